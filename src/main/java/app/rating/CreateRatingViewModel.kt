/*
 * Backs the screen where a user gives an item star ratings and may add a name and a review.
 * Compose state holds the ratings and text fields, and derived states turn them into labels, error
 * flags and whether submit is allowed. The init block restores each value from the
 * SavedStateHandle and then starts collectors that write every later change back, so the form
 * survives process recreation. submitRating sends the request and, on success, posts a
 * confirmation dialog and marks the rated item outdated in the store.
 */
package app.rating

import app.ui.fragment.BaseViewModel
import app.usecase.CreateRatingUseCase
import app.usecase.GetContentItemUseCase
import ui.state.ColorPalette
import app.download.indicator.TextFieldModel
import app.network.StringResource
import app.ui.fragment.AlertDialogConfig as UiState
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.CreateRatingRequestWrapper
import com.quadevo.voxa.data.models.UseCaseResult
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class CreateRatingViewModel(
    private val contentItemIdArg: String,
    val contentItemName: String?,
    private val contentItemTypeArg: ContentType,

    val savedStateHandle: SavedStateHandle,

    val getContentItemUseCase: GetContentItemUseCase,
    private val createRatingUseCase: CreateRatingUseCase,
) : BaseViewModel() {
    // Written from the form's callers (LoadContentJob, ReviewActionRef, RatingStateLambda): the
    // rated item's id and type, the item cache that the content page filled before opening the
    // form (onLeaveRating), the syncer that refetches a rated item, the screen's events and the
    // stored profile.
    val contentItemId get() = contentItemIdArg
    val contentType get() = contentItemTypeArg
    val contentItemCache get() = getRecommender()
    val contentItemStore get() = getSessionManagerState()
    val navigationEvents get() = events
    fun userSession() = getProfileManager()

    /** The name field is shown only while the stored profile has no name. */
    val showNameField = derivedStateOf { RatingStateLambda(this, 11)() as Boolean }

    /**
     * Read from the cache once at construction. It may be null, and then a successful submit skips
     * marking the item outdated.
     */
    val contentItem = mutableStateOf(contentItemCache.get(contentItemIdArg))

    // UI
    val screenTitle = StringResource(R.string.title_rating)
    /**
     * derivedStateOf computes on read, so referring to fields declared below works as long as
     * nothing reads these during construction. This label shows the name field's current
     * supporting text, such as the validation message.
     */
    val nameFieldLabel = derivedStateOf { nameField.supportingText.value }
    val nameFieldHint = derivedStateOf { nameField.getText().isEmpty() }
    /**
     * Zero means no stars chosen yet, and submit stays disabled until it is above zero.
     */
    val contentRating = mutableStateOf(0)
    /**
     * Only audiobooks have a narrator rating: they start at 0, meaning unrated, while other types
     * hold null.
     */
    val narratorRating = mutableStateOf(if (contentItemTypeArg != ContentType.AUDIOBOOK) null else 0)
    /**
     * Shows the full review text, falling back to the one-line preview text when the full text is
     * blank.
     */
    val reviewFieldLabel = derivedStateOf { reviewFullField.getText().ifBlank { reviewPreviewField.getText() } }
    val reviewPreviewField = TextFieldModel(
        maxLines = 1,
        placeholder = StringResource(2132017383),
        textColor = ColorPalette.textSecondary,
    )
    @JvmField val nameField = TextFieldModel(
        maxLines = 1,
        label = StringResource(2132018171),
        placeholder = StringResource(2132018170),
    )
    @JvmField val reviewFullField = TextFieldModel(
        label = StringResource(2132018174),
        placeholder = StringResource(2132018173),
        isMultiline = true,
    )

    val discardDialogVisible = mutableStateOf(false)

    /**
     * A null narrator rating passes the check. A book with content rating 3 and a null narrator
     * rating can be submitted, but an audiobook with narrator rating 0 stays disabled until a
     * narrator star is chosen. An invalid name also blocks submit.
     */
    val submitEnabled = derivedStateOf {
        contentRating.value > 0 && narratorRating.value != 0 && !nameField.isError.value
    }

    val nameError = derivedStateOf { nameField.isError.value }
    val reviewError = derivedStateOf { reviewFullField.isError.value }

    var savedName: String? = null
    var savedReview: String? = null

    // Names may only contain letters and spaces
    fun onNameChanged(value: String) {
        // Input longer than 30 characters is cut to its first 30 before validation.
        nameField.setText(value.take(30))

        val text = nameField.getText()
        // all() is true for an empty string, so clearing the name removes the error, while "Ann 2"
        // fails on the digit and shows the name error.
        if (!text.all { it.isLetter() || it == ' ' }) {
            nameField.supportingText.value = StringResource(R.string.star_rating_name_error)
            nameField.isError.value = true
        } else {
            nameField.supportingText.value = null
            nameField.isError.value = false
        }
    }

    /**
     * Saved values are restored before the collectors below start, so the first value each
     * collector writes back is the restored one rather than a default.
     */
    init {
        // Init restore state
        savedStateHandle.get<Int>(SAVE_STATE_KEY_STATE_RATING)?.let { rating ->
            contentRating.value = rating.coerceIn(0, 5)
        }
        // As with the content rating, a stored value out of range is clamped, so 7 becomes 5 and
        // -1 becomes 0.
        savedStateHandle.get<Int>(SAVE_STATE_KEY_NARRATOR_RATING)?.let { rating ->
            narratorRating.value = rating.coerceIn(0, 5)
        }
        savedStateHandle.get<String>(SAVE_STATE_KEY_REVIEW_PREVIEW)?.let { reviewPreviewField.setText(it) }
        // Goes through onNameChanged, so a restored name is truncated and validated just like
        // typed input.
        savedStateHandle.get<String>(SAVE_STATE_KEY_REVIEW_NAME)?.let { onNameChanged(it) }
        // The 800-character limit on the full review is applied here, on restore.
        savedStateHandle.get<String>(SAVE_STATE_KEY_REVIEW_FULL)?.let { reviewFullField.setText(it.take(800)) }
        savedStateHandle.get<String>(SAVE_STATE_KEY_SAVED_NAME)?.let { name ->
            this@CreateRatingViewModel.savedName = name
            savedStateHandle[SAVE_STATE_KEY_SAVED_NAME] = name
        }

        savedStateHandle.get<String>(SAVE_STATE_KEY_SAVED_REVIEW)?.let { review ->
            this@CreateRatingViewModel.savedReview = review
            savedStateHandle[SAVE_STATE_KEY_SAVED_REVIEW] = review
        }

        // Each collector runs in viewModelScope until the view model is cleared and emits the
        // current value at start and again on every change.
        snapshotFlow { contentRating.value }
            .onEach { savedStateHandle[SAVE_STATE_KEY_STATE_RATING] = it }
            .launchIn(viewModelScope)

        snapshotFlow { nameField.getText() }
            .onEach { savedStateHandle[SAVE_STATE_KEY_REVIEW_NAME] = it }
            .launchIn(viewModelScope)

        snapshotFlow { narratorRating.value }
            .onEach { savedStateHandle[SAVE_STATE_KEY_NARRATOR_RATING] = it }
            .launchIn(viewModelScope)

        snapshotFlow { reviewFullField.getText() }
            .onEach { savedStateHandle[SAVE_STATE_KEY_REVIEW_FULL] = it }
            .launchIn(viewModelScope)

        // Fires once at start and whenever the name switches between blank and non-blank, clearing
        // the supporting text each time.
        snapshotFlow { nameField.getText().isBlank() }
            .onEach {
                nameField.supportingText.value = null
            }
            .launchIn(viewModelScope)

        snapshotFlow { reviewPreviewField.getText() }
            .onEach { savedStateHandle[SAVE_STATE_KEY_REVIEW_PREVIEW] = it }
            .launchIn(viewModelScope)
    }

    /**
     * A back press while the discard dialog is shown only closes the dialog; otherwise the base
     * class handles it.
     */
    override fun navigateBack() {
        if (discardDialogVisible.value) {
            discardDialogVisible.value = false
            return
        }

        super.navigateBack()
    }

    fun submitRating(request: CreateRatingRequestWrapper) {
        viewModelScope.launch {
            // Failures are ignored: no event is posted and the form keeps its state.
            when (val result = createRatingUseCase.createRating(request)) {
                is UseCaseResult.Success -> {
                    // The message depends on savedReview, not on the current text of the review
                    // field.
                    val message = if (savedReview.isNullOrBlank()) {
                        R.string.create_rating_submit_message_default
                    } else {
                        R.string.create_rating_submit_message_review
                    }
                    // The posted value is an AlertDialogConfig whose positive action calls
                    // navigateBack, which leaves the screen unless the discard dialog is open.
                    events.postValue(
                        UiState(
                            message = StringResource(message),
                            onPositiveClick = { navigateBack() }
                        )
                    )

                    val item = contentItem.value
                    if (item != null) {
                        // Marks the rated item outdated in the store after a successful rating,
                        // passing false as the second argument.
                        contentItemStore.onContentItemOutdated(item, false)
                    }
                }

                is UseCaseResult.Error -> Unit
            }
        }
    }

    /**
     * Keys under which the form's values are kept in the SavedStateHandle. Renaming one means
     * values saved under the old key are no longer restored.
     */
    companion object {
        private const val SAVE_STATE_KEY_STATE_RATING = "create-rating-content-rating"
        private const val SAVE_STATE_KEY_NARRATOR_RATING = "create-rating-narrator-rating"
        private const val SAVE_STATE_KEY_REVIEW_PREVIEW = "create-rating-review-preview-field"
        private const val SAVE_STATE_KEY_REVIEW_NAME = "create-rating-name-field"
        private const val SAVE_STATE_KEY_REVIEW_FULL = "create-rating-review-full-field"
        private const val SAVE_STATE_KEY_SAVED_NAME = "create-rating-saved-name"
        private const val SAVE_STATE_KEY_SAVED_REVIEW = "create-rating-saved-review"
    }
}
