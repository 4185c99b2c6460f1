package list.item

/**
 * Interface for providing position information
 */
interface PositionProvider {
    fun getPosition(): Int
}
