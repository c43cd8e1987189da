package filtering

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.quadevo.voxa.core.mylibrary.filteredlist.MyLibraryFilteredListType

/**
 * Navigation arguments of My Library's filtered list (MyLibraryFilteredListFragment, under the name
 * its navArgs gives them): "type", which list it shows, as the root's cards
 * (ActionMyLibraryRootFragmentToMyLibraryFilteredListFragment) and MainActivity's downloads put it.
 */
data class FilterViewModel(val type: MyLibraryFilteredListType) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterViewModel =
            FilterViewModel(requireNotNull(BundleCompat.getSerializable(bundle, "type", MyLibraryFilteredListType::class.java)))
    }
}
