package app.content.ui

/**
 * An action of a content card, handed back to the card's handler as a no-argument callback
 * (ActionInvoker, written from that call: the handler reads nothing of it there).
 */
interface CardAction
