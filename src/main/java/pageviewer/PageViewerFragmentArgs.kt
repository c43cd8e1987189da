package pageviewer

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quadevo.voxa.data.models.PageViewerParams

/**
 * The page viewer's navigation arguments (PageViewerFragment): one required page, the graphs'
 * "params" argument (MainActivityEventHandler's OpenPageViewer navigates with it), read as [args].
 */
data class PageViewerFragmentArgs(val args: PageViewerParams) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PageViewerFragmentArgs {
            bundle.classLoader = PageViewerFragmentArgs::class.java.classLoader
            require(bundle.containsKey("params")) { "Required argument \"params\" is missing and does not have an android:defaultValue" }
            @Suppress("DEPRECATION")
            val params = requireNotNull(bundle.getParcelable<PageViewerParams>("params")) {
                "Argument \"params\" is marked as non-null but was passed a null value."
            }
            return PageViewerFragmentArgs(params)
        }
    }
}
