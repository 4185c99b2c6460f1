package app.geometry

/** A width and a height, as read from a [Rect2]. */
class Size(val width: Float, val height: Float)
