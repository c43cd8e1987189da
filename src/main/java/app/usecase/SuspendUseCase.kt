package app.usecase

/** A use case that runs in a coroutine: one input, one result. */
abstract class SuspendUseCase<in I, out O> {
    abstract suspend fun execute(input: I): O

    protected fun toUseCaseError(e: Throwable) = e.toUseCaseError()
}
