/*
 * Hand-on for kotlinx.coroutines' combine of two flows, under the shortened name the recovered
 * code uses (ReaderLazyProvider): the flow of transform's result for the latest values of both.
 * kind numbers the library's merged flow classes; only kind 1, the combine, is called.
 */
package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class PreferenceFlow<T1, T2, R>(flow: Flow<T1>, flow2: Flow<T2>, transform: suspend (T1, T2) -> R, kind: Int) :
    Flow<R> by combine(flow, flow2, transform)
