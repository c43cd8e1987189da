package app.network

/** A string resource with its format arguments (the paywall's texts). */
fun Int.asResource(vararg args: Any?): StringResource = StringResource(this, args.toList())
