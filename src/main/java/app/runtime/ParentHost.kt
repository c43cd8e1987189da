package app.runtime

/**
 * The host a ParentRef belongs to (ParentRef, its one caller, only holds it). Written from its
 * caller.
 */
class ParentHost
