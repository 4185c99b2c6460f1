package list.item

/**
 * Action interface for item operations
 */
interface ItemAction {
    fun onDrop()
}
