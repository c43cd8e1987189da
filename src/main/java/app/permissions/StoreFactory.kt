/*
 * Returns a new ProfileSectionsAdapter on every invoke.
 */
package app.permissions

import myprofile.sections.ProfileSectionsAdapter

internal object StoreFactory : () -> Any {
    override fun invoke(): Any = ProfileSectionsAdapter()
}
