package app.compose

import kotlinx.coroutines.CoroutineScope

// Collects every interaction of the source into the given list.
internal suspend fun CoroutineScope.ItemLoader(
  state: x.l_2,
  source: X.u_2,
) {
  // Throws ClassCastException unless state is an x.m_2; the cast is what gives access to its
  // interaction flow.
  val interactions = (state as x.m_2).a
  // Suspends until that flow completes or the calling scope is cancelled.
  interactions.collect(J.z_2(source, 1))
}
