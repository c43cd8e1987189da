/*
 * Navigation directions from the home screen to the list screen, passing ListViewModelParams under
 * the "params" key; reading arguments builds a new Bundle each time, preferring Parcelable when
 * the type implements both interfaces.
 */
package app.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quadevo.voxa.data.models.ListViewModelParams
import java.io.Serializable

data class ActionHomeFragmentToListFragment(val params: ListViewModelParams) : NavDirections {
    override val actionId = 2131361898
    override val arguments: Bundle
        get() = Bundle().apply {
            // Reading arguments throws UnsupportedOperationException if the params type implements
            // neither interface.
            when {
                Parcelable::class.java.isAssignableFrom(ListViewModelParams::class.java) -> putParcelable("params", params as Parcelable)
                Serializable::class.java.isAssignableFrom(ListViewModelParams::class.java) -> putSerializable("params", params as Serializable)
                else -> throw UnsupportedOperationException(ListViewModelParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
