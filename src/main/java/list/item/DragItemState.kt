package list.item

/**
 * Interface for drag item state
 */
interface DragItemState {
    val itemOrientationDrag: Int
}
