package app.ui.theme;

import style.PlanResult;

import util.RuntimeUtils;

/**
 * Each style copies defaultTextStyle and sets a font size (third argument) and a line height
 * (fifth argument). In a name, the first number is the size and the second is the line-height
 * value brought to a whole number: 16.38 gives Line16, 17.64 gives Line18, and 39.6 gives Line40.
 * The name does not say whether sp or em was used.
 */
public abstract class TextStyles {
    public static final PlanResult textSize10Line14;
    public static final PlanResult textSize11Line15;
    public static final PlanResult textSize11Line16;
    public static final PlanResult textSize12Line14;
    public static final PlanResult textSize12Line15;
    public static final PlanResult textSize12Line16;
    public static final PlanResult textSize12Line17;
    public static final PlanResult textSize13Line16;
    public static final PlanResult textSize13Line19;
    public static final PlanResult textSize13Line20;
    public static final PlanResult textSize14Line17;
    public static final PlanResult textSize14Line18;
    public static final PlanResult textSize14Line18Alt;
    public static final PlanResult textSize14Line19;
    public static final PlanResult textSize14Line20;
    public static final PlanResult textSize14Line19Alt;
    public static final PlanResult textSize14Line21;
    public static final PlanResult textSize14Line24;
    public static final PlanResult textSize14Line37;
    public static final PlanResult textSize15Line19;
    public static final PlanResult textSize15Line20;
    public static final PlanResult textSize16Line20;
    public static final PlanResult textSize16Line20Alt;
    public static final PlanResult textSize16Line20Wide;
    public static final PlanResult textSize16Line21;
    public static final PlanResult textSize16Line22;
    public static final PlanResult textSize16Line22Alt;
    public static final PlanResult textSize16Line24;
    public static final PlanResult textSize18Line22;
    public static final PlanResult textSize18Line23;
    public static final PlanResult textSize18Line27;
    public static final PlanResult textSize20Line24;
    public static final PlanResult textSize20Line28;
    public static final PlanResult textSize21Line23;
    public static final PlanResult textSize22Line26;
    public static final PlanResult textSize22Line28;
    public static final PlanResult textSize22Line28Alt;
    public static final PlanResult textSize22Line29;
    public static final PlanResult textSize23Line28;
    public static final PlanResult textSize26Line34;
    public static final PlanResult textSize36Line36;
    public static final PlanResult textSize36Line40;

    static {
        // Reading this field initializes ThemeTypography first, so defaultTextStyle is already set
        // when the styles below are built.
        PlanResult defaultTextStyle = ThemeTypography.defaultTextStyle;
        // Every style here passes mask 16646141 and 0L in the fourth argument. Only the size and
        // line height change between them.
        textSize10Line14 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(10), 0L, RuntimeUtils.sp(14), null, defaultTextStyle, null, null, null, null);
        textSize11Line15 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(11), 0L, RuntimeUtils.em(15.4d), null, defaultTextStyle, null, null, null, null);
        // textSize11Line15 and textSize11Line16 differ in unit as well as value: em(15.4) against
        // sp(16).
        textSize11Line16 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(11), 0L, RuntimeUtils.sp(16), null, defaultTextStyle, null, null, null, null);
        textSize12Line14 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(12), 0L, RuntimeUtils.sp(14), null, defaultTextStyle, null, null, null, null);
        textSize12Line15 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(12), 0L, RuntimeUtils.em(15.12d), null, defaultTextStyle, null, null, null, null);
        textSize12Line16 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(12), 0L, RuntimeUtils.sp(16), null, defaultTextStyle, null, null, null, null);
        textSize12Line17 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(12), 0L, RuntimeUtils.em(16.8d), null, defaultTextStyle, null, null, null, null);
        textSize13Line16 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(13), 0L, RuntimeUtils.em(16.38d), null, defaultTextStyle, null, null, null, null);
        // 19.5 is named Line19, not Line20. textSize13Line20 is the sp(20) style just below.
        textSize13Line19 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(13), 0L, RuntimeUtils.em(19.5d), null, defaultTextStyle, null, null, null, null);
        textSize13Line20 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(13), 0L, RuntimeUtils.sp(20), null, defaultTextStyle, null, null, null, null);
        PlanResult.create(16646141, 0L, RuntimeUtils.sp(14), 0L, RuntimeUtils.sp(14), null, defaultTextStyle, null, null, null, null);
        textSize14Line17 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(14), 0L, RuntimeUtils.em(16.8d), null, defaultTextStyle, null, null, null, null);
        textSize14Line18 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(14), 0L, RuntimeUtils.em(17.64d), null, defaultTextStyle, null, null, null, null);
        // Alt marks a second style whose value maps to the same name: textSize14Line18 uses 17.64
        // em and this one uses 18.2 em.
        textSize14Line18Alt = PlanResult.create(16646141, 0L, RuntimeUtils.sp(14), 0L, RuntimeUtils.em(18.2d), null, defaultTextStyle, null, null, null, null);
        textSize14Line19 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(14), 0L, RuntimeUtils.sp(19), null, defaultTextStyle, null, null, null, null);
        textSize14Line20 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(14), 0L, RuntimeUtils.sp(20), null, defaultTextStyle, null, null, null, null);
        // Differs from textSize14Line19, which uses sp(19), by using em(19.39).
        textSize14Line19Alt = PlanResult.create(16646141, 0L, RuntimeUtils.sp(14), 0L, RuntimeUtils.em(19.39d), null, defaultTextStyle, null, null, null, null);
        textSize14Line21 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(14), 0L, RuntimeUtils.sp(21), null, defaultTextStyle, null, null, null, null);
        PlanResult.create(16646141, 0L, RuntimeUtils.sp(14), 0L, RuntimeUtils.sp(22), null, defaultTextStyle, null, null, null, null);
        textSize14Line24 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(14), 0L, RuntimeUtils.sp(24), null, defaultTextStyle, null, null, null, null);
        textSize14Line37 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(14), 0L, RuntimeUtils.sp(37), null, defaultTextStyle, null, null, null, null);
        textSize15Line19 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(15), 0L, RuntimeUtils.em(18.9d), null, defaultTextStyle, null, null, null, null);
        textSize15Line20 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(15), 0L, RuntimeUtils.sp(20), null, defaultTextStyle, null, null, null, null);
        PlanResult.create(16646141, 0L, RuntimeUtils.sp(15), 0L, RuntimeUtils.sp(24), null, defaultTextStyle, null, null, null, null);
        textSize16Line20 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(16), 0L, RuntimeUtils.sp(20), null, defaultTextStyle, null, null, null, null);
        // Three 16 sp styles are named Line20: the plain one uses sp(20), Alt uses 20.16 em, and
        // Wide uses 20.3 em.
        textSize16Line20Alt = PlanResult.create(16646141, 0L, RuntimeUtils.sp(16), 0L, RuntimeUtils.em(20.16d), null, defaultTextStyle, null, null, null, null);
        textSize16Line20Wide = PlanResult.create(16646141, 0L, RuntimeUtils.sp(16), 0L, RuntimeUtils.em(20.3d), null, defaultTextStyle, null, null, null, null);
        textSize16Line21 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(16), 0L, RuntimeUtils.em(20.8d), null, defaultTextStyle, null, null, null, null);
        textSize16Line22 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(16), 0L, RuntimeUtils.sp(22), null, defaultTextStyle, null, null, null, null);
        // Shares its name prefix with textSize16Line22, which uses sp(22), but this one uses 22.16
        // em.
        textSize16Line22Alt = PlanResult.create(16646141, 0L, RuntimeUtils.sp(16), 0L, RuntimeUtils.em(22.16d), null, defaultTextStyle, null, null, null, null);
        textSize16Line24 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(16), 0L, RuntimeUtils.sp(24), null, defaultTextStyle, null, null, null, null);
        // Both 18 sp styles that follow take the next whole number up: 21.6 becomes 22 and 22.84
        // becomes 23.
        textSize18Line22 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(18), 0L, RuntimeUtils.em(21.6d), null, defaultTextStyle, null, null, null, null);
        textSize18Line23 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(18), 0L, RuntimeUtils.em(22.84d), null, defaultTextStyle, null, null, null, null);
        textSize18Line27 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(18), 0L, RuntimeUtils.sp(27), null, defaultTextStyle, null, null, null, null);
        textSize20Line24 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(20), 0L, RuntimeUtils.sp(24), null, defaultTextStyle, null, null, null, null);
        textSize20Line28 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(20), 0L, RuntimeUtils.sp(28), null, defaultTextStyle, null, null, null, null);
        textSize21Line23 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(21), 0L, RuntimeUtils.em(23.1d), null, defaultTextStyle, null, null, null, null);
        textSize22Line26 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(22), 0L, RuntimeUtils.em(26.4d), null, defaultTextStyle, null, null, null, null);
        textSize22Line28 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(22), 0L, RuntimeUtils.em(27.92d), null, defaultTextStyle, null, null, null, null);
        // Unlike textSize22Line28, which uses em(27.92), this one uses sp(28).
        textSize22Line28Alt = PlanResult.create(16646141, 0L, RuntimeUtils.sp(22), 0L, RuntimeUtils.sp(28), null, defaultTextStyle, null, null, null, null);
        textSize22Line29 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(22), 0L, RuntimeUtils.em(28.6d), null, defaultTextStyle, null, null, null, null);
        textSize23Line28 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(23), 0L, RuntimeUtils.em(27.6d), null, defaultTextStyle, null, null, null, null);
        textSize26Line34 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(26), 0L, RuntimeUtils.em(33.8d), null, defaultTextStyle, null, null, null, null);
        textSize36Line36 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(36), 0L, RuntimeUtils.sp(36), null, defaultTextStyle, null, null, null, null);
        textSize36Line40 = PlanResult.create(16646141, 0L, RuntimeUtils.sp(36), 0L, RuntimeUtils.em(39.6d), null, defaultTextStyle, null, null, null, null);
    }
}
