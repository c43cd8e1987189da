package app.content.items

import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action

/** A list item with a download action; a click hands its action on (ItemClickDispatcher, written from that call). */
interface ActionItemModel {
    val action: Action
}
