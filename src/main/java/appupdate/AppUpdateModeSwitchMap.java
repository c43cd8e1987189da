package appupdate;

import com.quadevo.voxa.core.appUpdate.AppUpdateMode;

// Maps AppUpdateMode ordinals to the case indices used when switching over the mode.
public abstract class AppUpdateModeSwitchMap {
    public static final int[] $SwitchMap$com$quadevo$voxa$core$appUpdate$AppUpdateMode;

    static {
        // Sized by the enum's run-time constant count; unmapped ordinals stay 0, which matches no
        // case.
        int[] mapping = new int[AppUpdateMode.values().length];
        try {
            // A constant missing at run time leaves its slot 0 instead of failing class
            // initialisation.
            mapping[AppUpdateMode.MANDATORY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[AppUpdateMode.OPTIONAL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$quadevo$voxa$core$appUpdate$AppUpdateMode = mapping;
    }
}
