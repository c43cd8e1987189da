package app.reader.suspend

/** What the consumption-limit dialog shows: the plan's soft limit in hours and its renewal date. */
data class DrmCallback(val softLimitHours: Int, val renewalDate: String?)
