package app.reader.suspend

import app.ui.fragment.BaseViewModel
import org.koin.java.KoinJavaComponent
import visits.VisitTracker

/**
 * The basic plan's consumption-limit dialog: the visit tracker that knows the plan's soft limit and
 * the limit details (drmCallback) the dialog shows; events carry the dialog's actions.
 */
class SubscriptionLimitViewModel : BaseViewModel() {

    val downloadPolicy: Lazy<VisitTracker> = KoinJavaComponent.inject(VisitTracker::class.java)

    /** The soft limit and renewal date shown; null until the dialog has both. */
    var drmCallback: DrmCallback? = null
}
