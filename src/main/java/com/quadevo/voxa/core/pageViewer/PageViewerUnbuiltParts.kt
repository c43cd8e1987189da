// PageViewerFragment's onPageResult (PageViewerFragment.kt): it hands a page's result to
// BannerViewModel.handlePageResult, which exists nowhere, and nothing calls it. It can't compile, so
// it stays out of the build (README). Moved here as written.

    fun onPageResult(url: String) {
        // Launched on mainViewModel's scope, so the result is handled even though this fragment is
        // popped on the next line.
        mainViewModel.viewModelScope.launch { mainViewModel.handlePageResult(url) }
        findNavControllerOrNull()?.navigateUp()
        // Set even when there is no nav controller and nothing was popped.
        navigatedBack = true
    }
