/*
 * Enumerates three layout arrangements: vertical, horizontal and grid.
 */
package app.ui.layout

enum class LayoutType {
    VERTICAL,
    HORIZONTAL,
    GRID,
}
