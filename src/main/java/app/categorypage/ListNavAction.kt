/*
 * Navigation directions from the category page to a list screen that carry ListViewModelParams in
 * the argument bundle under the key "params". Equality, hash and string form depend only on those
 * params, so two actions built from equal params compare equal.
 */
package app.categorypage

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.ListViewModelParams
import java.io.Serializable

class ListNavAction(val params: ListViewModelParams) : NavDirections {
    override val actionId = R.id.action_categoryPageFragment_to_navList
    override val arguments: Bundle
        get() = Bundle().also {
            // The type check runs on every read of arguments and builds a new Bundle each time.
            // Parcelable is tried before Serializable. If the params type implements neither,
            // reading arguments throws.
            if (Parcelable::class.java.isAssignableFrom(ListViewModelParams::class.java)) {
                it.putParcelable("params", params as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ListViewModelParams::class.java)) {
                it.putSerializable("params", params as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ListViewModelParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

        }

    /**
     * Two actions are equal when they are the same instance or their params are equal; actionId is
     * constant and is not compared.
     */
    override fun equals(other: Any?): Boolean {

        // 2. Same instance
        if (this === other) {
            return true
        }

        // 3. Check instance type
        if (other !is ListNavAction) {
            return false
        }

        // 4. Cast to correct type
        val classObj: ListNavAction = other

        // 5. Compare properties
        if (params != classObj.params) {
            return false
        }

        // 6. Passed all checks
        return true
    }

    override fun hashCode(): Int {
        return params.hashCode()
    }

    override fun toString(): String {
        return "ActionCategoryPageFragmentToNavList(params=$params)"
    }
}
