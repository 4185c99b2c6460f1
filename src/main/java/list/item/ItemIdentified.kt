package list.item

/**
 * Interface for items that can be identified
 */
interface ItemIdentified {
    val itemId: Long
}
