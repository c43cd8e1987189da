/*
 * Builds the navigation request to the global ratings destination from a content item id and its
 * ContentType. Each read of arguments produces a new Bundle holding both values. Both equals and
 * hashCode use the two fields in the same order.
 */
package app.ui.binding2

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.ContentType
import java.io.Serializable

class NavRatingsAction(
  public val contentItemId: String,
  public val contentItemType: ContentType
) : NavDirections {
  public override val actionId: Int = R.id.action_global_nav_ratings

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The id is a String, so it goes in directly; only the type needs the Parcelable or
      // Serializable choice below.
      result.putString("contentItemId", this.contentItemId)
      if (Parcelable::class.java.isAssignableFrom(ContentType::class.java)) {
        result.putParcelable("contentItemType", this.contentItemType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ContentType::class.java)) {
        result.putSerializable("contentItemType", this.contentItemType as Serializable)
      } else {
        throw UnsupportedOperationException(ContentType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is NavRatingsAction) return false
    if (this.contentItemId != other.contentItemId) return false
    if (this.contentItemType != other.contentItemType) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = contentItemId.hashCode()
    // This is the usual 31-multiplier combination: with an id hash of 2 and a type hash of 5, the
    // result is 31 * 2 + 5 = 67.
    result = 31 * result + (contentItemType.hashCode())
    return result
  }

  public override fun toString(): String {
    return "ActionGlobalNavRatings(contentItemId=$contentItemId, contentItemType=$contentItemType)"
  }
}
