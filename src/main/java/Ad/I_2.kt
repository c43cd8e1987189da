package Ad

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

/**
 * Task that resumes a dispatched continuation with the state taken from [i].
 */
abstract class I_2<T>(@JvmField var M: kotlin.Int) :
    Gd.h_2(0L, Gd.j_2.g) {

    /** Returns the exception held by a failed [state], or null. */
    open fun e(state: kotlin.Any?): kotlin.Throwable? {
        // Only r_2 states count as failed; any other state, including null, yields null.
        return (state as? r_2)?.a
    }

    /** Returns the value the continuation is resumed with when [state] did not fail. */
    open fun f(state: kotlin.Any?): kotlin.Any? {
        return state
    }

    /** Reports an exception thrown while resuming, or while finishing the task. */
    fun g(
        caughtException: kotlin.Throwable?,
        finallyException: kotlin.Throwable?,
    ) {
        // Nothing is reported when both resuming and the finish step completed normally.
        if (caughtException == null && finallyException == null) {
            return
        }

        if (caughtException != null && finallyException != null) {
            // With both failing, the finish exception is attached to the first so neither is lost.
            caughtException.addSuppressed(finallyException)
        }

        val cause = caughtException ?: finallyException
        val exception =
            Zb.f_2(
                "Fatal exception in coroutines machinery for $this. " +
                    "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
                cause!!,
            )
        hb.d_2.c1(d().context, exception)
    }

    /**
     * Resumes the continuation with the taken state, or with the job's cancellation
     * when the job is no longer active.
     */
    final override fun run() {
        val taskContext = L
        try {
            val delegate = d() as Fd.g_2<T>
            val continuation = delegate.O
            val countOrElement = delegate.Q
            val context = continuation.context
            // The update made here is undone in finally, on failure too, unless undispatched
            // exists and m0 returns false.
            val oldValue = Fd.a_2.e(context, countOrElement)
            val undispatched =
                if (oldValue !== Fd.a_2.f) v3.z_2.e1(continuation, context, oldValue) else null
            try {
                val jobContext = continuation.context
                val state = i()
                val cause = e(state)
                // Job cancellation is checked only when state did not fail and he.a_2.U(M) holds.
                val job =
                    if (cause == null && he.a_2.U(M)) jobContext[x_2.L] else null
                // An inactive job takes priority: c sees its cancellation before the continuation
                // resumes with that same exception.
                if (job != null && !job.isActive) {
                    val cancellationException = (job as l0_2).K()
                    c(cancellationException, state)
                    continuation.resumeWith(Result.failure(cancellationException))
                } else if (cause != null) {
                    continuation.resumeWith(Result.failure(cause))
                } else {
                    continuation.resumeWith(Result.success(f(state) as T))
                }
            } finally {
                if (undispatched == null || undispatched.m0()) {
                    Fd.a_2.b(context, oldValue)
                }
            }
        } catch (e: kotlin.Throwable) {
            // run never throws; a resume failure goes to g together with any finish error.
            g(e, runCatching { taskContext.javaClass }.exceptionOrNull())
            return
        }
        g(null, runCatching { taskContext.javaClass }.exceptionOrNull())
    }

    abstract fun c(
        cause: java.util.concurrent.CancellationException?,
        state: kotlin.Any?,
    )

    abstract fun d(): Continuation<T>

    abstract fun i(): kotlin.Any?
}
