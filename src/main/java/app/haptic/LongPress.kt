/*
 * Stateless marker: any two LongPress instances are equal and share hash code zero.
 */
package app.haptic

class LongPress {
    override fun equals(other: Any?): Boolean {
        if (other !is LongPress) return false
        return true
    }

    override fun hashCode(): Int = 0.hashCode()

    override fun toString(): String = "LongPress"

    companion object
}
