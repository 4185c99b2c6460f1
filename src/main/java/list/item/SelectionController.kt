/*
 * Contract for a selection mode that can be queried, reset and read.
 */
package list.item

interface SelectionController {
    fun isActive(): Boolean
    fun reset()
    fun getSelectedItems(): List<*>
}
