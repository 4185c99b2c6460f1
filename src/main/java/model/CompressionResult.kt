package model

import java.io.File

/**
 * A compressed video: the output file and its duration in milliseconds.
 */
data class CompressionResult(val file: File, val duration: Long)
