/*
 * Navigation action from the library root to the filtered list, packing the list type into a new
 * bundle under the key "type" each time arguments is read.
 */
package app.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quadevo.voxa.R
import com.quadevo.voxa.core.mylibrary.filteredlist.MyLibraryFilteredListType
import java.io.Serializable

data class ActionMyLibraryRootFragmentToMyLibraryFilteredListFragment(
        val type: MyLibraryFilteredListType,
    ) : NavDirections {
    override val actionId: Int = R.id.actionMyLibraryRootFragmentToMyLibraryFilteredListFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The branch is chosen by the type's class at runtime: Parcelable comes first, then
            // Serializable, and any other type throws when arguments is read.
            if (Parcelable::class.java.isAssignableFrom(MyLibraryFilteredListType::class.java)) {
                result.putParcelable("type", type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MyLibraryFilteredListType::class.java)) {
                result.putSerializable("type", type as Serializable)
            } else {
                throw UnsupportedOperationException(MyLibraryFilteredListType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
