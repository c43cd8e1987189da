package app.usecase

import com.quadevo.voxa.data.models.UseCaseResult
import kotlin.coroutines.cancellation.CancellationException

/**
 * A use case that runs in a coroutine: params in, one result out. R names what a successful result
 * carries; each use case declares the exact type that execute returns. Failures become error
 * results through UseCaseErrorMapper.handleError.
 */
abstract class SuspendUseCase<in P, out R> : UseCaseErrorMapper() {
    abstract suspend fun execute(params: P): Any?

    /** UseCaseErrorMapper's entry runs execute. */
    @Suppress("UNCHECKED_CAST")
    final override suspend fun run(params: Any?): Any? = execute(params as P)

    /** The API's error body is read only with parseApiError; the failure is logged unless shouldLog is false. */
    fun Throwable.toUseCaseError(parseApiError: Boolean = false, shouldLog: Boolean = true): UseCaseResult.Error =
        handleError(this@SuspendUseCase, this, parseApiError, if (shouldLog) 4 else 0)

    fun toUseCaseError(e: Throwable) = e.toUseCaseError()

    /** The block's value as a success, or its failure as an error result. */
    protected suspend fun <T> safeCall(block: suspend () -> T): UseCaseResult<T> = try {
        UseCaseResult.Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        e.toUseCaseError()
    }
}
