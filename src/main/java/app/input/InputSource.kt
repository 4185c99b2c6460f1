/*
 * Wraps an input-type code whose toString reports 1 as Touch, 2 as Keyboard, else Error.
 */
package app.input

@JvmInline
value class InputSource(private val type: Int) {

    override fun toString(): String {
        return when (type) {
            1 -> "Touch"
            2 -> "Keyboard"
            else -> "Error"
        }
    }

    companion object
}
