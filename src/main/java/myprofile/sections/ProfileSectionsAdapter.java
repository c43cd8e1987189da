package myprofile.sections;

import app.ui.binding.ComposeViewBindingBase6;
import app.ui.binding.SettingRowBindingBase;
import app.ui.binding.SingleTextBindingBase;
import app.ui.binding.StringTextBindingBase;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.quadevo.voxa.core.myprofile.ProfileSectionEntryType;

import g3.V_2;
import g3.s0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * The view type is the entry type's ordinal, and g() maps it back through values(). Both sides use
 * the same enum, so reordering constants is harmless, but a new constant needs its own case below.
 */
public final class ProfileSectionsAdapter extends V_2 {

    public final ArrayList items = new ArrayList<>();

    @Override
    public int a() {
        return this.items.size();
    }

    @Override
    public int c(int position) {
        // Example: a FIELD entry returns FIELD.ordinal(), which g() turns back into FIELD and
        // builds a FieldSectionViewHolder.
        return ((ProfileSectionEntry)this.items.get(position)).type.ordinal();
    }

    @Override
    public void f(s0_2 holder, int position) {
        ((SectionViewHolder)holder).bind((ProfileSectionEntry)this.items.get(position));
    }

    @Override
    public s0_2 g(RecyclerView parent, int viewType) {
        hb.d_2.G(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // each branch reads the binding's static field before inflating its layout
        switch (ProfileSectionEntryType.values()[viewType]) {
            case REFERRAL_CALL_TO_ACTION_CARD: {
                int marker = ComposeViewBindingBase6.initMarker;
                ComposeViewBindingBase6 binding = (ComposeViewBindingBase6)androidx.databinding.c_2.c(layoutInflater, 2131558545, parent, false);
                hb.d_2.F(binding, "inflate(...)");
                return new ReferralSectionViewHolder(binding);
            }
            case TITLE: {
                int marker = StringTextBindingBase.initMarker;
                StringTextBindingBase binding = (StringTextBindingBase)androidx.databinding.c_2.c(layoutInflater, 2131558546, parent, false);
                hb.d_2.F(binding, "inflate(...)");
                return new TitleSectionViewHolder(binding);
            }
            case FIELD: {
                int marker = SettingRowBindingBase.initMarker;
                SettingRowBindingBase binding = (SettingRowBindingBase)androidx.databinding.c_2.c(layoutInflater, 2131558543, parent, false);
                hb.d_2.F(binding, "inflate(...)");
                return new FieldSectionViewHolder(binding);
            }
            case FOOTER: {
                int marker = SingleTextBindingBase.initMarker;
                SingleTextBindingBase binding = (SingleTextBindingBase)androidx.databinding.c_2.c(layoutInflater, 2131558544, parent, false);
                hb.d_2.F(binding, "inflate(...)");
                return new FooterSectionViewHolder(binding);
            }
        }
        // Reached only for an enum constant that has no case above.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void k(s0_2 holder) {
        // Lets a holder release its listeners when its view is recycled.
        hb.d_2.G(holder, "holder");
        ((SectionViewHolder)holder).unbind();
    }

    /**
     * Replaces the contents wholesale. Elements are copied into items, so later changes to the
     * caller's list do not reach the adapter. Passing the adapter's own items list would clear it
     * first and leave it empty.
     */
    public void submitItems(List newItems) {
        hb.d_2.G((Object)newItems, "newItems");
        this.items.clear();
        this.items.addAll((Collection)newItems);
        this.d();
    }

}
