package app.search

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.ListViewModelParams

/** From the search screen to the list of an author's or narrator's titles. */
data class OpenListDirections(val params: ListViewModelParams) : NavDirections {
    override val actionId = R.id.action_searchFragment_to_listFragment

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("params", params) }
}
