/*
 * Holds a text range as start and end offsets together with a box given by left, top, right and
 * bottom.
 */
package text.model

data class Segment(
    val startOffset: Int,
    val endOffset: Int,
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
)
