package layout

import androidx.annotation.LayoutRes

/** The layout resource an activity shows. */
data class ContentLayout(@LayoutRes val layoutId: Int)
