package app.network

import android.content.Context
import androidx.annotation.PluralsRes

/** A plural resource picked by quantity; with no args the quantity is the format argument. */
class PluralText(@PluralsRes val resId: Int, val quantity: Int, val args: Array<Any?> = arrayOf()) : PriceFormat() {
    override fun format(context: Context): String =
        context.resources.getQuantityString(
            resId, quantity, *(if (args.isEmpty()) arrayOf(quantity) else resolveArgs(context, args.asList()))
        )
}
