package extensions

import android.content.Context

/** A large screen (smallest width 600dp and up): screens centre their content and tabs there. */
fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600
