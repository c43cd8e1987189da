/*
 * Holds a ContentItemModelList state, created fresh for each instance.
 */
package app.coupons;

import lists.ContentItemModelList;

public final class SharedStateHolder extends KeyStatusCallback {
    public final ContentItemModelList state = new ContentItemModelList();
}
