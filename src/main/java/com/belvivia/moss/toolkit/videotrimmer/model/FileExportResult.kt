/*
 * Pairs a Media3 export result with the path of the written file.
 */
package com.belvivia.moss.toolkit.videotrimmer.model

import androidx.media3.common.util.UnstableApi
import androidx.media3.transformer.ExportResult

@UnstableApi
data class FileExportResult(
    val exportResult: ExportResult,
    val outputPath: String
)
