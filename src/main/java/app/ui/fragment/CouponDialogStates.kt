package app.ui.fragment

/** The discount coupons view model's names for the coupons screen's states (app.coupons). */
typealias DialogState = app.coupons.KeyStatusCallback

typealias CouponListDialogState = app.coupons.SharedStateHolder

typealias CouponEmptyDialogState = app.coupons.WrappedStateHolder

/** The no-internet state's second button (NoInternetActionRef): the downloaded titles. */
typealias ShowDownloadedContent = OpenDownloads
