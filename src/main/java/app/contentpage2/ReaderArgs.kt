package app.contentpage2

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.quadevo.voxa.R
import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragmentInternalParams

/** From an ebook's page to its reader, which loads it first (ReaderLoadingFragment's arguments). */
class ReaderArgs(val internalParams: ContentPageContainerFragmentInternalParams) : NavDirections {
    override val actionId: Int = R.id.readerLoadingFragment

    override val arguments: Bundle
        get() = bundleOf("internalParams" to internalParams)
}
