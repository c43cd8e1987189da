/*
 * Suspending wrapper that animates the given sheet to its peek height.
 */
package app.home

import app.layout.SheetState

class SheetStateSuspendLambda(private val sheetState: SheetState) { suspend operator fun invoke() { sheetState.animatePeekHeight() } }
