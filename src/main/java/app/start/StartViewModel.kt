package app.start

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.locale2.StoreLocaleManager
import app.ui.fragment.BaseViewModel
import app.usecase.SocialMediaLoginUseCase
import app.ui.fragment.EventChannel

class StartViewModel(
    val socialMediaAuthUseCase: SocialMediaLoginUseCase,
    val localizationManager: StoreLocaleManager,
) : BaseViewModel() {

    val errorState: MutableState<String?> = mutableStateOf(null)
    val loadingState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Null until loadLocalizedTitle first sets LoadingState, then ContentState.
     */
    val uiState: MutableState<UIState?> = mutableStateOf(null)
    val uiEvents = EventChannel<StartStep>()

    // Same channel as uiEvents, exposed for observers
    val observableUiEvents = uiEvents

    /**
     * Written only by loadLocalizedTitle; null until its fetch returns.
     */
    var localizedTitle: String? = null
}
