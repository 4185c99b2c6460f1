/*
 * Collects every status, passing each inside a fixed message to L.d; returns only once the flow
 * completes.
 */
package unnamed

import com.belvivia.moss.media_preview.uploader.UploadStatus
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.Flow

private suspend inline fun <reified T: UploadStatus> Flow<T>.testsss() {
    collect { status ->
        L.d("Uploader UploadTask observeStatus() status: $status")
    }
}
