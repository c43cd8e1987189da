package app.myaccount;

import androidx.databinding.ViewDataBinding;

import com.quadevo.voxa.R;
import app.databinding.MyAccountPageItemBinding;
import app.ui.fragment.BindingListAdapter;

/**
 * Binds a {@link MyAccountListItem} to the my account page item layout.
 */
public final class MyAccountListItemBinding extends BindingListAdapter {
    @Override
    public void bindItem(ViewDataBinding viewBinding, Object item) {
        MyAccountPageItemBinding binding = (MyAccountPageItemBinding) viewBinding;
        MyAccountListItem listItem = (MyAccountListItem) item;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listItem, "item");
        // data binding variable ids of the title and the text
        binding.setVariable(21, listItem.title);
        binding.setVariable(19, listItem.text);
    }

    public MyAccountListItemBinding() {
        super(R.layout.my_account_page_item);
    }
}
