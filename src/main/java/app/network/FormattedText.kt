package app.network

import android.content.Context

/** Parts shown one after another: text as it is, UI text resolved first. */
class FormattedText(vararg val parts: Any?) : PriceFormat() {
    override fun format(context: Context): String =
        parts.joinToString("") { if (it is PriceFormat) it.format(context) else it.toString() }

    override fun equals(other: Any?): Boolean = other is FormattedText && parts.contentEquals(other.parts)

    override fun hashCode(): Int = parts.contentHashCode()

    override fun toString(): String = "FormattedText(parts=${parts.contentToString()})"
}
