package app.format;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Money amounts as the plan cards show them (GoalUiState's yearly savings): two decimals. */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    public static String formatAmount(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
