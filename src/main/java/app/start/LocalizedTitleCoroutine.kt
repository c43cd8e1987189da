/*
 * Shows the loading state while the store name is resolved and the language is auto-set, then
 * shows the content.
 */
package app.start

internal suspend fun loadLocalizedTitle(viewModel: StartViewModel) {
    viewModel.uiState.value = LoadingState.INSTANCE
    viewModel.localizedTitle = viewModel.localizationManager.resolveStoreName()
    viewModel.localizationManager.autoSetLanguage(null, false)
    viewModel.uiState.value = ContentState.INSTANCE
}
