package com.welrezo.apiclientkotlin.requests

/**
 * Stand-in (see WelrezoClient): a request to a Welrezo database's API: its path under the
 * database, its JSON body and how long it may take (ms).
 */
abstract class Request(val path: String, val timeout: Long) {
    abstract fun bodyParameters(): Map<String, Any?>
}

/**
 * Stand-in (see WelrezoClient): one thing a user did with an item ([interaction], e.g. a detail
 * view), under the recommendation ([recommId]) that showed the item, if any.
 */
class AddInteraction(
    val userId: String,
    val itemId: String,
    val interaction: String,
    val recommId: String? = null,
) : Request("/interactions/", 3000) {
    override fun bodyParameters(): Map<String, Any?> =
        mapOf("userId" to userId, "itemId" to itemId, "interaction" to interaction, "recommId" to recommId)
}
