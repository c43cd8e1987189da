/*
 * Abstract HitData subclass that declares no members of its own.
 */
package app.analytics2;

import data.HitData;

public abstract class ScreenParamsBase extends HitData {
}
