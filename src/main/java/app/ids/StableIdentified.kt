/*
 * Contract for any object that exposes a stableId as a Long.
 */
package app.ids

interface StableIdentified {
    val stableId: Long
}
