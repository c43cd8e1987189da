// The branches of PlayerFragmentObserver's player actions (case 1) that open the options dialogs,
// moved out as written: PlaybackSpeedSelector and SleepOptionsDialogViewModel wait for the
// OptionsDialog contract they extend (README). Not built (not-yet-built.txt).
                    is OpenPlaybackSpeed -> {
                        // When nothing is stored, the dialog opens with SPEED_10X preselected.
                        val currentOption =
                            fragment.secondaryViewModel.sleepOptionObservable.value as PlaybackSpeedOptions?
                                ?: PlaybackSpeedOptions.SPEED_10X

                        PlaybackSpeedSelector(
                            DrmCallback(4, fragment.secondaryViewModel)
                        ).apply {
                            arguments =
                                bundleOf("selected_option" to currentOption)
                        }.show(
                            fragment.childFragmentManager,
                            PlaybackSpeedSelector::class.java.name
                        )
                    }

                    is OpenSleepOptions -> {
                        // When nothing is stored, the dialog opens with NONE preselected.
                        val currentOption =
                            fragment.secondaryViewModel.errorStateObservable.value as ScheduleSleepOptions?
                                ?: ScheduleSleepOptions.NONE
                        SleepOptionsDialogViewModel(
                            DrmCallback(5, fragment.secondaryViewModel)
                        ).apply {
                            arguments =
                                bundleOf("selected_option" to currentOption)
                        }.show(
                            fragment.childFragmentManager,
                            SleepOptionsDialogViewModel::class.java.name
                        )
                    }

