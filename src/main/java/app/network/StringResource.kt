package app.network

import android.content.Context
import androidx.annotation.StringRes

/** A string resource, formatted with args when there are any. */
data class StringResource(@StringRes val resourceId: Int, val args: List<Any?>? = null) : PriceFormat() {
    override fun format(context: Context): String =
        if (args.isNullOrEmpty()) context.getString(resourceId)
        else context.getString(resourceId, *resolveArgs(context, args))
}
