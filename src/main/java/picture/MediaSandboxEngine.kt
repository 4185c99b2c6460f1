package picture

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Gives picked media a file path the app may read: content:// items are copied into the app's
 * cache; file paths pass unchanged.
 */
class MediaSandboxEngine {

    /** Calls [onResult] with the source and its readable path (null when it could not be copied). */
    fun transform(context: Context, source: String, mimeType: String?, onResult: (source: String, path: String?) -> Unit) {
        if (!source.startsWith("content://")) {
            onResult(source, source)
            return
        }
        val extension = mimeType?.substringAfter('/', "")?.takeIf { it.isNotEmpty() } ?: "tmp"
        val target = File(context.cacheDir, "sandbox_${source.hashCode()}.$extension")
        val copied = try {
            context.contentResolver.openInputStream(Uri.parse(source))?.use { input ->
                target.outputStream().use { output -> input.copyTo(output) }
            } != null
        } catch (e: Exception) {
            false
        }
        onResult(source, if (copied) target.absolutePath else null)
    }
}
