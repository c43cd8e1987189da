/*
 * Adapter for the profile screen. It keeps its own list of entries, maps each entry's type to a
 * view type, inflates the matching data-binding layout and view holder for that type, and asks the
 * holder to bind the entry. submitItems replaces the whole list and redraws every row, and
 * recycling a row calls the holder's unbind.
 */
package myprofile.sections;

import app.ui.binding.ComposeViewBindingBase6;
import app.ui.binding.SettingRowBindingBase;
import app.ui.binding.SingleTextBindingBase;
import app.ui.binding.StringTextBindingBase;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevo.voxa.core.myprofile.ProfileSectionEntryType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * The view type is the entry type's ordinal, and onCreateViewHolder maps it back through values().
 * Both sides use the same enum, so reordering constants is harmless, but a new constant needs its
 * own case below.
 */
public final class ProfileSectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows are read from this list by position for the count, the view type and binding;
     * submitItems refills it.
     */
    public final ArrayList items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a FIELD entry returns FIELD.ordinal(), which onCreateViewHolder turns back into
        // FIELD and builds a FieldSectionViewHolder.
        return ((ProfileSectionEntry)this.items.get(position)).type.ordinal();
    }

    /**
     * Every holder built by onCreateViewHolder is a SectionViewHolder, so this cast holds, and the
     * holder's own bind casts the entry to its concrete type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SectionViewHolder)holder).bind((ProfileSectionEntry)this.items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // A view type outside the enum's range makes the array lookup throw, and a type without a
        // case here falls through to NoWhenBranchMatchedException.
        switch (ProfileSectionEntryType.values()[viewType]) {
            case REFERRAL_CALL_TO_ACTION_CARD: {
                // Each case inflates its layout without attaching it to the parent, because
                // RecyclerView attaches row views itself.
                ComposeViewBindingBase6 binding = (ComposeViewBindingBase6)DataBindingUtil.inflate(layoutInflater, 2131558545, parent, false);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new ReferralSectionViewHolder(binding);
            }
            case TITLE: {
                StringTextBindingBase binding = (StringTextBindingBase)DataBindingUtil.inflate(layoutInflater, 2131558546, parent, false);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new TitleSectionViewHolder(binding);
            }
            case FIELD: {
                SettingRowBindingBase binding = (SettingRowBindingBase)DataBindingUtil.inflate(layoutInflater, 2131558543, parent, false);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new FieldSectionViewHolder(binding);
            }
            case FOOTER: {
                SingleTextBindingBase binding = (SingleTextBindingBase)DataBindingUtil.inflate(layoutInflater, 2131558544, parent, false);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new FooterSectionViewHolder(binding);
            }
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Lets FieldSectionViewHolder detach its switch listener; the other holders keep the empty
     * default unbind.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        ((SectionViewHolder)holder).unbind();
    }

    /**
     * Clears before copying, so the adapter ends up with exactly the new entries, and
     * notifyDataSetChanged then rebinds every visible row instead of animating single changes. An
     * empty list leaves the adapter with no rows.
     */
    public void submitItems(List newItems) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)newItems, "newItems");
        this.items.clear();
        this.items.addAll((Collection)newItems);
        this.notifyDataSetChanged();
    }

}
