/*
 * Navigation directions to the category page that carry one Category in the argument bundle under
 * the key "category". Equality, hash and string form depend only on that category, so two actions
 * built from equal categories compare equal.
 */
package app.categorypage

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.Category
import java.io.Serializable

class CategoryPageNavAction(val category: Category) : NavDirections {
    override val actionId = R.id.action_categoryPageFragment_to_navCategoryPage
    override val arguments: Bundle
        get() = Bundle().also {
            // The type check runs every time arguments is read, and each read builds a fresh
            // Bundle. Parcelable is preferred when Category implements both interfaces. If it
            // implements neither, reading arguments throws instead of returning a bundle.
            if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
                it.putParcelable("category", category as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
                it.putSerializable("category", category as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Category::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

        }

    /**
     * Two actions are equal when they are the same instance or their categories are equal;
     * actionId is a constant and is not compared.
     */
    override fun equals(other: Any?): Boolean {

        // 2. Same instance
        if (this === other) {
            return true
        }

        // 3. Check instance type
        if (other !is CategoryPageNavAction) {
            return false
        }

        // 4. Cast to correct type
        val classObj: CategoryPageNavAction = other

        // 5. Compare properties
        if (category != classObj.category) {
            return false
        }

        // 6. Passed all checks
        return true
    }

    override fun hashCode(): Int {
        return category.hashCode()
    }

    override fun toString(): String {
        return "ActionCategoryPageFragmentToNavCategoryPage(category=$category)"
    }


}
