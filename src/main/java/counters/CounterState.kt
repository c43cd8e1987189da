package counters

import kotlinx.coroutines.flow.StateFlow

/**
 * A count that may not be known yet (null): app.core.dispatch.SwitchLambda's case 18 shows it as
 * share_referral_available_titles, and no text while it is null.
 */
class CounterState(val count: StateFlow<Int?>)
