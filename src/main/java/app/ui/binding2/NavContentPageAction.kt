/*
 * Builds the navigation request to the global content page destination, carrying one
 * ContentPageContainerFragmentInternalParams value. The argument Bundle is created fresh on every
 * read of arguments. Equality and hashing rest on that value alone, because the action id never
 * varies.
 */
package app.ui.binding2

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.quadevo.voxa.R
import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragmentInternalParams
import java.io.Serializable

class NavContentPageAction(
  public val internalParams: ContentPageContainerFragmentInternalParams
) : NavDirections {
  public override val actionId: Int = R.id.action_global_nav_content_page

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check looks at the declared class, not the runtime object, so every call takes the
      // same branch. An enum type would pass the Serializable test, since Java enums implement
      // Serializable.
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
    // Instances of the other content page action classes never equal this one, even with the same
    // params, because of this type check.
    if (other == null || other !is NavContentPageAction) return false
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
