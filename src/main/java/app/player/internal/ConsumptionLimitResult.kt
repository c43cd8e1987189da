package app.player.internal

/** What the activity does when the subscription's listening limit is reached (basic or unlimited). */
interface ConsumptionLimitResult
