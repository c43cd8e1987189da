/*
 * Base for cancel flow offerings that stores their title, subtitle and footer. Subclasses pass
 * StringResource values, which are kept under the wider PriceFormat type.
 */
package app.compose.player;

import app.network.PriceFormat;
import app.network.StringResource;

public abstract class CancelFlowOfferingBase {
    public final PriceFormat footer;
    public final PriceFormat subtitle;
    public final PriceFormat title;

    public CancelFlowOfferingBase(final StringResource title, final StringResource subtitle, final StringResource footer) {
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }
}
