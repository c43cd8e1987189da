package app.layout

import app.coroutines.ScopeRunner

// Suspending callback shared by the sheet's drag-stop handler (case 0) and a plain suspend block (case 1).
internal class SuspendCallWrapper(
    private val captured: Any?,
    private val caseId: Int
) : suspend (Any?, Any?) -> Unit {

    /**
     * caseId 0 requires captured to be a SheetState; any other caseId casts it to a suspend block,
     * so a mismatched pair throws ClassCastException.
     */
    override suspend fun invoke(p1: Any?, p2: Any?) {
        when (caseId) {
            0 -> {
                val sheetState = captured as SheetState
                ScopeRunner.runInScope(SheetStateScopeBlock(sheetState, null))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val block = captured as suspend () -> Any?
                block.invoke()
            }
        }
    }
}
