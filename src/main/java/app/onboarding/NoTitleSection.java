/*
 * A page that keeps every base default and reports no title.
 */
package app.onboarding;

import app.network.PriceFormat;

public final class NoTitleSection extends BaseSection {
    @Override
    public final PriceFormat getTitle() {
        return null;
    }
}
