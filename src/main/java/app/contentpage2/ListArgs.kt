package app.contentpage2

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.ListViewModelParams

/**
 * From a content page to the list of an author, narrator, bookstore, publisher, collection, tag
 * or subcategory (the list screen's "params"). Written from its callers.
 */
class ListArgs(val params: ListViewModelParams) : NavDirections {
    override val actionId: Int = R.id.listFragment

    override val arguments: Bundle
        get() = bundleOf("params" to params)
}
