package app.holders

/**
 * A value handed to StateSetterLambda's kinds 3 and 4, which store [value] in their state; written
 * from that caller, no file holds it.
 */
class ValueWrapper(val value: Any?)
