/*
 * Stands for kotlin.jvm.functions.Function0 (a Kotlin function of no arguments), under the
 * shortened name that app/ui3's DialogDismissListener holds its action as; invoke() is Function0's.
 */
package functions;

import kotlin.jvm.functions.Function0;

public interface Factory0 extends Function0<Object> {
}
