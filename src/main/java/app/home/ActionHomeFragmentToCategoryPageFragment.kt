/*
 * Navigation directions from the home screen to the category page, carrying one Category under the
 * "category" key. A new Bundle is built each time arguments is read.
 */
package app.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quadevo.voxa.data.models.Category
import java.io.Serializable

data class ActionHomeFragmentToCategoryPageFragment(val category: Category) : NavDirections {
    override val actionId = 2131361896
    override val arguments: Bundle
        get() = Bundle().apply {
            // The branch depends only on Category's declared class, so every instance takes the
            // same path, with Parcelable checked first; if Category implements neither interface,
            // reading arguments throws.
            when {
                Parcelable::class.java.isAssignableFrom(Category::class.java) -> putParcelable(
                    "category",
                    category as Parcelable
                )
                Serializable::class.java.isAssignableFrom(Category::class.java) -> putSerializable(
                    "category",
                    category as Serializable
                )
                else -> throw UnsupportedOperationException(Category::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
