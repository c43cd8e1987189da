/*
 * Builds a lookup table, indexed by ScheduleSleepOptions ordinal, that maps NONE to 1 and
 * CHAPTER_END to 2; every other constant keeps the default 0.
 */
package app.player.sleep;

import com.quadevo.voxa.core.player.optionsDialog.sleepDialog.ScheduleSleepOptions;

// Ordinal-to-case table for switches over ScheduleSleepOptions.
public abstract class SleepOptionsOrdinalMapNoneFirst {
    public static final int[] $SwitchMap$com$quadevo$voxa$core$player$optionsDialog$sleepDialog$ScheduleSleepOptions;

    static {
        int[] table = new int[ScheduleSleepOptions.values().length];
        // Each entry has its own try, so a constant missing at run time (NoSuchFieldError) leaves
        // only its own slot at 0.
        try {
            table[ScheduleSleepOptions.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            table[ScheduleSleepOptions.CHAPTER_END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$quadevo$voxa$core$player$optionsDialog$sleepDialog$ScheduleSleepOptions = table;
    }
}
