package app.system

import android.content.Context

/**
 * The holder whose context SystemServiceProvider asks for the activity, connectivity, power and
 * usage-stats services (context is the one member its caller reads). Written from its caller.
 */
class SystemServices(@JvmField val context: Context)
