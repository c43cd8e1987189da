package results

/**
 * The data app.callback.SignInListener.onDataReady receives once it is ready (its one caller,
 * which reads no member of it). Written from its caller.
 */
class ResultData
