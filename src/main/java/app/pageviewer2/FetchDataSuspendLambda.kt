/*
 * Extension on KeyStatusCallback that fetches bytes for pdfSource.url and, on a Success result,
 * publishes them through bytes.
 */
package app.pageviewer2

import com.quadevo.voxa.data.models.UseCaseResult
import pageviewer.PageViewerViewModel as KeyStatusCallback

suspend fun KeyStatusCallback.fetchData() {
    val result = fetchBytesUseCase.execute(pdfSource.url)
    if (result is UseCaseResult.Success) {
        bytes.setValue(result.data)
    } else if (result is UseCaseResult.Error) {
    }
}
