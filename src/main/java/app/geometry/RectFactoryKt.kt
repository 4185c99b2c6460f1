package app.geometry

/**
 * Create a [Rect] whose top-left corner is [offset] and whose width and
 * height are those of [size].
 */
fun fromOffsetAndSize(
    offset: Offset,
    size: Size
) = Rect(
    left = offset.x,
    top = offset.y,
    right = size.width + offset.x,
    bottom = size.height + offset.y
)
