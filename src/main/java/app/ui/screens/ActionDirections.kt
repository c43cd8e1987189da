package app.ui.screens

/** Navigation by an action id alone (the coupons' empty state's get-coupons button). */
typealias ActionDirections = androidx.navigation.ActionOnlyNavDirections
