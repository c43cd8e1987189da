/*
 * Builds the navigation action to a category page. Each read of `arguments` creates a new Bundle
 * holding the category under the key "category": as a Parcelable when Category implements it,
 * otherwise as a Serializable, and an exception is thrown when it is neither. Equality depends
 * only on the category.
 */
package app.categories

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.Category
import java.io.Serializable

/**
 * Navigation action from the categories list to the page of one category.
 */
class CategoryPageArgs(
  val category: Category,
) : NavDirections {
  override val actionId: Int = R.id.action_categoriesFragment_to_categoryPageFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked first, so a Category that implements both interfaces is stored as a
      // Parcelable.
      if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
        result.putParcelable("category", this.category as Parcelable)
      } else {
        if (!Serializable::class.java.isAssignableFrom(Category::class.java)) {
          // Raised each time `arguments` is read, not when the action is constructed.
          throw UnsupportedOperationException(
            "${Category::class.java.name} must implement Parcelable or Serializable or " +
              "must be an Enum."
          )
        }
        result.putSerializable("category", this.category as Serializable)
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CategoryPageArgs) return false
    if (category != other.category) return false
    return true
  }

  /**
   * Hashes only the category, so it stays consistent with equals.
   */
  override fun hashCode(): Int = category.hashCode()

  override fun toString(): String = "ActionCategoriesFragmentToCategoryPageFragment(category=" +
    "$category)"
}
