/*
 * Holds a Uri together with a triggersForDescendants flag as an immutable value. Equality and
 * hashing cover both fields, so two triggers match only when both agree.
 */
package app.work

import android.net.Uri

public class UriTrigger(
    triggersForDescendants: Boolean,
    uri: Uri
) {
    @JvmField
    public val uri: Uri = uri

    @JvmField
    public val triggersForDescendants: Boolean = triggersForDescendants

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Null or an object of any other class returns false before the cast below.
        if (other?.javaClass != UriTrigger::class.java) {
            return false
        }
        other as UriTrigger
        if (uri != other.uri) {
            return false
        }
        return triggersForDescendants == other.triggersForDescendants
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal triggers hash alike.
        return uri.hashCode() * 31 + triggersForDescendants.hashCode()
    }
}
