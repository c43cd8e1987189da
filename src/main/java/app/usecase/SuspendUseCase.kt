package app.usecase

/**
 * A use case that runs in a coroutine: params in, one result out. R names what a successful result
 * carries; each use case declares the exact type that execute returns.
 */
abstract class SuspendUseCase<in P, out R> {
    abstract suspend fun execute(params: P): Any?

    protected fun toUseCaseError(e: Throwable) = e.toUseCaseError()
}
