/*
 * Gives the same content page navigation as NavContentPageAction through the ListViewDestination
 * alias of NavDirections, with the same action id. Each read of arguments builds a new Bundle that
 * holds internalParams under the key "internalParams".
 */
package app.ui.binding2

import androidx.navigation.NavDirections as ListViewDestination
import android.os.Bundle
import android.os.Parcelable
import com.quadevo.voxa.R
import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragmentInternalParams
import java.io.Serializable

class NavContentPageFourthAction(
  public val internalParams: ContentPageContainerFragmentInternalParams
) : ListViewDestination {
  public override val actionId: Int = R.id.action_global_nav_content_page

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The tested class is fixed at compile time, so the branch taken never changes between
      // calls. The cast that follows relies on this test passing.
      if (Parcelable::class.java.isAssignableFrom(ContentPageContainerFragmentInternalParams::class.java))
          {
        result.putParcelable("internalParams", this.internalParams as Parcelable)
      } else
          if (Serializable::class.java.isAssignableFrom(ContentPageContainerFragmentInternalParams::class.java))
          {
        result.putSerializable("internalParams", this.internalParams as Serializable)
      } else {
        throw UnsupportedOperationException(ContentPageContainerFragmentInternalParams::class.java.name
                + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Equality leaves out actionId, which is a constant, and compares only internalParams, in line
    // with hashCode below.
    if (other == null || other !is NavContentPageFourthAction) return false
    if (this.internalParams != other.internalParams) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = internalParams.hashCode()
    return result
  }

  public override fun toString(): String {
    return "ActionGlobalNavContentPage(internalParams=$internalParams)"
  }
}
