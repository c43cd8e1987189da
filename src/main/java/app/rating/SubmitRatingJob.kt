package app.rating

import com.quadevo.voxa.data.models.CreateRatingRequestWrapper
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The rating form's submit block (ReviewActionRef), run by the view model's runWithLoading: it
 * sends [request] through the view model's submitRating. Written from its caller, which passes
 * no continuation (a block's own is made when it runs).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SubmitRatingJob(
    viewModel: CreateRatingViewModel,
    request: CreateRatingRequestWrapper,
    completion: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = { viewModel.submitRating(request) }
