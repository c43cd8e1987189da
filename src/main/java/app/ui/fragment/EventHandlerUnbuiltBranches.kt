// Branches of EventHandler (kind 0) for base commands that no code posts and whose targets exist
// nowhere (a main view model task and config, a secondary flow, a fragment task, screens of the
// home, settings and subscriptions): they can't compile, so they stay out of the build (README).
// Moved here as written.

                if (e is StartViewModelTask) {
                    val viewModel = host.mainViewModel
                    // Launched in the view model's scope, unlike ProcessModel, which uses the
                    // fragment's lifecycle scope.
                    Launcher.launch(
                        AppExtensions.viewModelScopeOf(viewModel),
                        null,
                        0,
                        MainViewModelTask(viewModel, null),
                        3,
                    )
                    return
                }
                if (e is OpenPdfDocument) {
                    val viewModel = host.mainViewModel
                    // The PDF url is read from the config's current value when the event arrives.
                    val documentUrl = viewModel.config.current().documentUrl
                    viewModel.openPageViewer(PageViewerParams(documentUrl, PageTypes.PDF))
                    return
                }
                if (e is OpenConfiguredPage) {
                    val viewModel = host.mainViewModel
                    val config = viewModel.config
                    val url = config.urlFor(config.pages.main)
                    viewModel.events.post(ConfiguredPageEvent(url))
                    return
                }
                if (e is CloseSecondaryFlow) {
                    val secondary = host.secondaryViewModel
                    // The secondary view model is notified before the main one.
                    secondary.actions.j(SecondaryFlowClosed)
                    host.mainViewModel.events.post(SecondaryFlowClosedEvent)
                    return
                }
                if (e is ProcessModel) {
                    val model = e.model
                    Launcher.launch(
                        ContinuationUtils.lifecycleScopeOf(host),
                        null,
                        0,
                        ModelTask(host, model, null),
                        3,
                    )
                    return
                }
                if (e is OpenSubscriptions) {
                    host.mainViewModel.events.post(SubscriptionsScreenEvent)
                    return
                }
                if (e is OpenSettings) {
                    host.mainViewModel.events.post(SettingsScreenEvent)
                    return
                }
                if (e is OpenHome) {
                    host.mainViewModel.events.post(HomeScreenEvent)
                    return
                }
                if (e is FragmentCommand) {
                    AppExtensions.applyToFragment(host, e.payload)
                    return
                }
