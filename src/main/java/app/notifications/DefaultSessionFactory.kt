/*
 * Returns a new TrialOptions built with its default constructor on every call.
 */
package app.notifications

import myprofile.sections.TrialOptions

object DefaultSessionFactory : () -> TrialOptions {
    override fun invoke() = TrialOptions()
}
