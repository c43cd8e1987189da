package app.content.ui

/**
 * A model whose click ClickDispatchAction hands on: the model itself, or the action of a
 * DownloadIndicatorWithTextModel or IconWithTextButtonModel (written from ClickDispatchAction).
 */
interface ClickableModel
