package app.util

import Ad.d0_2
import Ad.l0_2
import Ad.l_2
import Fd.s_2
import coroutines.context.j_2

/*
 * Library code that R8 merged into SpanInserter (its modes other than 0): the context check of
 * kotlinx.coroutines' SafeCollector, which counts the elements of an emission's context against the
 * collector's and rejects an emission from another coroutine. It stands here as written, on
 * kotlinx.coroutines' internal classes under shortened names, and stays out of the build; the
 * library has it itself.
 */
internal fun safeCollectorCheckContext(target: Any, value: Any?, value1: Any?): Any? {
    run {
            run {
                val index = (value as Number).toInt()
                val element = value1 as j_2
                val elementKey = element.key
                val existing = (target as Ed.x_2).L.n(elementKey)

                // For the job key, the emitting job must reach the collector's job by climbing
                // only through s_2 jobs.
                if (elementKey === Ad.x_2.L) {
                    var scopedJob = existing as d0_2?
                    var childJob: d0_2? = element as d0_2
                    // Walk up through scoped coroutines until the collector's job is reached
                    while (true) {
                        // Stops at null, at the collector's job, or at the first job that is not
                        // an s_2.
                        if (childJob == null || childJob === scopedJob || childJob !is s_2) break
                        val handle = l0_2.L.get(childJob as l0_2) as l_2?
                        childJob = handle?.parent
                    }

                    check(childJob === scopedJob) { "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $childJob, expected child of $scopedJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'" }

                    // The job element counts only when the collector's context has a job.
                    return if (scopedJob != null) index + 1 else index
                } else {
                    // Other keys must be the very same instance as in the collector's context. A
                    // mismatch yields Int.MIN_VALUE instead of a count.
                    return if (element === existing) index + 1 else Int.MIN_VALUE
                }
            }
    }
}
