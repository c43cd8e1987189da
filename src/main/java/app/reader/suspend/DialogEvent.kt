package app.reader.suspend

import com.revenuecat.purchases.models.SubscriptionOption

/** What the consumption-limit dialog asks its fragment to do (EventDispatcher kind 1). */
abstract class DialogEvent

/** Change to the plan of subscriptionOption. */
class SubscriptionSelected(@JvmField val subscriptionOption: SubscriptionOption) : DialogEvent()

/** Go to the free audiobooks instead, closing the dialog. */
object NavigateBack : DialogEvent()

/** Open url in the browser. */
class OpenLink(@JvmField val url: String) : DialogEvent()

/** Close the dialog. */
object CloseSheet : DialogEvent()
