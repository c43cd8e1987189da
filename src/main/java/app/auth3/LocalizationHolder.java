/*
 * Holds one StoreLocaleManager, checked for null at construction and fixed afterwards.
 */
package app.auth3;

import app.locale2.StoreLocaleManager;

import kotlin.jvm.internal.Intrinsics;

public final class LocalizationHolder {
  public final StoreLocaleManager localizationManager;

  public LocalizationHolder(StoreLocaleManager localizationManager) {
    super();
    Intrinsics.checkNotNullParameter(localizationManager, "localizationManager");

    this.localizationManager = localizationManager;
  }
}
