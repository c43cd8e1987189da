package app.compose

/**
 * The receiver of app.contentpage.NoOpBuilderLambda's empty content block (its one caller, which
 * calls no member of it). Written from its caller.
 */
interface BuilderScope
