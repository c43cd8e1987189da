package app.coupons

/**
 * What the discount coupons screen shows (the view model's dialogState, ToolbarContentLambda's
 * screenState): the loaded list (SharedStateHolder) or the empty state (WrappedStateHolder); null
 * before the first page.
 */
abstract class KeyStatusCallback
