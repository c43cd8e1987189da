package myprofile.sections;

/**
 * Config for a row with a switch. value is mutable and part of equals and hashCode, so changing it
 * alters an item's hash while it sits in a hashed collection.
 */
public final class SwitchableItem extends hb.d_2 {

    public boolean value;

    public final lc.k_2 onSwitchChanged;
    
    public SwitchableItem(lc.k_2 onSwitchChanged, boolean value) {
        this.value = value;
        this.onSwitchChanged = onSwitchChanged;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if(!(other instanceof SwitchableItem)) return false;
        return value == ((SwitchableItem)other).value 
                && hb.d_2.u(onSwitchChanged, ((SwitchableItem)other).onSwitchChanged);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (value ? 1 : 0);
        // Example: value true gives 31*1 = 31, then 31*31 = 961 plus the callback's hash.
        // onSwitchChanged must be non-null.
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
