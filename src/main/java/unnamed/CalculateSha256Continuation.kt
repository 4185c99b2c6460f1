/*
 * Hashes the content behind a Uri with SHA-256 on the default dispatcher, streaming it in
 * 8192-byte chunks, and returns the digest as lowercase hex.
 */
package unnamed

import android.net.Uri
import com.belvivia.moss.media_preview.uploader.FileUploadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.security.MessageDigest

private suspend fun FileUploadService.calculateSha256(uri: Uri): String {
    return withContext(Dispatchers.Default) {
        val digest = MessageDigest.getInstance("SHA-256")
        // When openInputStream returns null, no bytes reach the digest and the empty-input hash is
        // returned.
        contentResolver.openInputStream(uri)?.use { input ->
            val buffer = ByteArray(8192)
            var read: Int
            while (input.read(buffer).also { read = it } != -1) {
                digest.update(buffer, 0, read)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    }
}
