package app.pageviewer

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import com.quadevo.voxa.data.models.PageViewerParams

/**
 * The view model that Koin's kind 8 (ViewModelFactories.pageViewerFactory) builds for a page's
 * params. It exists nowhere else and nothing asks for it or calls a member of it: it holds what its
 * definition gives it. The page viewer screen's view model is pageviewer.PageViewerViewModel
 * (ViewModelDefinitions), whose PDF and profile fetches are what app.pageviewer2 calls.
 */
internal class PageViewerViewModel(
    val params: PageViewerParams,
    val authenticatedUrlLauncher: AuthenticatedUrlLauncher,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel()
