/*
 * Lists consumable offers, each paired with its API string value.
 */
package com.quadevo.voxa.data.models

enum class ConsumableOffer(val apiValue: String) {
    CANCEL_FLOW_1_MONTH_FREE("cancel_flow_1_month_free")
}
