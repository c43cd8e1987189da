package app.start

internal suspend fun loadLocalizedTitle(viewModel: StartViewModel) {
    // If either locale call throws, uiState stays in LoadingState.
    viewModel.uiState.value = UIState.LoadingState
    viewModel.localizedTitle = viewModel.localizationManager.fetchLocale()
    viewModel.localizationManager.updateLocale(null, false)
    viewModel.uiState.value = UIState.ContentState
}
