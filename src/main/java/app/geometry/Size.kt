package app.geometry

/** A width and a height, as read from a [Rect]. */
class Size(val width: Float, val height: Float)
