package app.network

import android.content.Context
import androidx.annotation.PluralsRes

/** A plural resource for [count], with the count as its argument. */
data class PluralFormat(@PluralsRes val resourceId: Int, val count: Int) : PriceFormat() {
    override fun format(context: Context): String = context.resources.getQuantityString(resourceId, count, count)
}
