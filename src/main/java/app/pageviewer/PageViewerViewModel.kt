package app.pageviewer

/**
 * The name Koin's kind 8 (ViewModelFactories.pageViewerFactory) gives the page viewer screen's view
 * model, which PageViewerFragment resolves for its page (parametersOf(args.args)): the class is
 * pageviewer.PageViewerViewModel, as the fragment names it.
 */
internal typealias PageViewerViewModel = pageviewer.PageViewerViewModel
