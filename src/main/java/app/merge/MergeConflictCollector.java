/*
 * Gathers callable members into a caller-supplied list and links conflicting dispatchers:
 * onConflict binds the base into the current dispatcher only when that is a UiEvent, and addMember
 * prepares each member before appending it.
 */
package app.merge;

import checks.Checks;
import descriptors.CallableMember;
import descriptors.DescriptorToken;
import app.dispatch.BindingAdapters;
import impl.UiEvent;
import overrides.OverrideHelper;

import java.util.ArrayList;
import java.util.List;

public final class MergeConflictCollector extends BindingAdapters {

    /**
     * Holds the constructor's list itself, so the caller sees every addition.
     */
    public final List items;

    public MergeConflictCollector(ArrayList items) {
        this.items = items;
    }

    @Override
    public final void onConflict(CallableMember baseDispatcher, CallableMember currentDispatcher) {
        Checks.checkNotNullParameter(currentDispatcher, "fromCurrent");
        if (currentDispatcher instanceof UiEvent) {
            ((UiEvent) currentDispatcher).bindOverride(DescriptorToken.INSTANCE, baseDispatcher);
        }
    }

    @Override
    public final void addMember(CallableMember fakeOverride) {
        Checks.checkNotNullParameter(fakeOverride, "fakeOverride");
        OverrideHelper.prepare(fakeOverride, null);
        this.items.add(fakeOverride);
    }

}
