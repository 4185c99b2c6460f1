// Stand-in for androidx.media3:media3-transformer (not on Maven Central): only the members this app calls.
package androidx.media3.transformer

/** What an export produced. */
class ExportResult(
    val durationMs: Long,
    val fileSizeBytes: Long,
)
