/*
 * Configures a row with a switch. value is the stored on/off state that FieldSectionViewHolder
 * applies to the switch, and onSwitchChanged is a one-argument callback. Both take part in
 * equality.
 */
package myprofile.sections;

import kotlin.jvm.functions.Function1;

public final class SwitchableItem extends FieldConfig {

    /**
     * Mutable and included in equals and hashCode; for example, with the same callback, true and
     * false give hashes that differ by 31.
     */
    public boolean value;

    public final Function1 onSwitchChanged;
    
    public SwitchableItem(Function1 onSwitchChanged, boolean value) {
        this.value = value;
        this.onSwitchChanged = onSwitchChanged;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if(!(other instanceof SwitchableItem)) return false;
        return value == ((SwitchableItem)other).value 
                && kotlin.jvm.internal.Intrinsics.areEqual(onSwitchChanged, ((SwitchableItem)other).onSwitchChanged);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (value ? 1 : 0);
        return (31 * result) + onSwitchChanged.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Switchable(value=");
        stringBuilder.append(value);
        stringBuilder.append(", onSwitchChanged=");
        stringBuilder.append(onSwitchChanged);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

}
