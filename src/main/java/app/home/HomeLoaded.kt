package app.home

/** Posted on HomeViewModel's uiEvents each time a home load has applied the profile's state. */
object HomeLoaded
