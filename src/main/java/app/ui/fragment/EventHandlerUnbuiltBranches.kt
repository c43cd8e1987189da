// Branches of EventHandler (kind 0) that launch bodies no file shows: StartViewModelTask runs
// MainViewModelTask(viewModel, continuation) in the main view model's scope, ProcessModel runs
// ModelTask(host, model, continuation) in the fragment's lifecycle scope, and FragmentCommand calls
// AppExtensions.applyToFragment(host, payload). No file of the first commit (built or left out)
// holds a coroutine body of those constructor shapes or applyToFragment's steps, nor says what the
// commands carry (model, payload), and no code posts these commands: the bodies could only be
// guessed, so these branches stay out (README). Moved here as written.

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
                if (e is FragmentCommand) {
                    AppExtensions.applyToFragment(host, e.payload)
                    return
                }
