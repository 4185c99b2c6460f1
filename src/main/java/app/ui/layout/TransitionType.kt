/*
 * Enumerates five transitions: alpha, scale and three slide directions.
 */
package app.ui.layout

enum class TransitionType {
    ALPHA,
    SCALE,
    SLIDE_BOTTOM,
    SLIDE_LEFT,
    SLIDE_RIGHT,
}
