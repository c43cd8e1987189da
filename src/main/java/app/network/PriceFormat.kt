package app.network

import android.content.Context
import com.quadevo.voxa.data.models.TimeStructure

/**
 * Text for the UI that is resolved against a Context only when it is shown: a string resource,
 * a plural resource or plain text.
 */
abstract class PriceFormat {
    abstract fun format(context: Context): String

    /** The same text under UiText's name for it (the onboarding's summary and titles call it). */
    fun resolve(context: Context): String = format(context)

    /** The same text under the paywall body's names for it (PaywallContent, ContextContent). */
    fun get(context: Context): String = format(context)
    fun asString(context: Context): String = format(context)
    fun getString(context: Context): String = format(context)

    /** Format arguments, with any PriceFormat or TimeStructure (its own text) among them resolved first. */
    protected fun resolveArgs(context: Context, args: List<Any?>): Array<Any?> =
        args.map { if (it is PriceFormat) it.format(context) else if (it is TimeStructure) it.getFormattedTime(context) else it }.toTypedArray()
}
