package spacing

/**
 * One shared instance a [kind] of a class R8 made of merged lambdas, under a shortened name
 * (app/onboarding's Dimens, kind 29; R8's second argument is unused). Written from that constructor
 * call only: nothing calls a member, and no file holds the bodies.
 */
class Spacing(@JvmField val kind: Int, @Suppress("UNUSED_PARAMETER") unused: Int)
