package interests

/** Whether the interests screen may continue: at least one interest is picked. */
data class ContinueEnabled(val enabled: Boolean)
