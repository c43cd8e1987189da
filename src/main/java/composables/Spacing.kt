package composables

/**
 * One shared instance a [kind] of a class R8 made of merged lambdas, under a shortened name
 * (app/ui/binding2's ShareDefaults 8, PlayerDefaults 9, ProfileDefaults 10; R8's second argument is
 * unused). Written from those constructor calls only: nothing calls a member, and no file holds the
 * bodies.
 */
class Spacing(@JvmField val kind: Int, @Suppress("UNUSED_PARAMETER") unused: Int)
