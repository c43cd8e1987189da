package app.myaccount

/** What the subscription details screen is told about payment (SetupPaymentDetails). */
abstract class PaymentDetailsState
