package list.item

/**
 * Interface for hover item state
 */
interface HoverItemState {
    val itemHover: Boolean
}
