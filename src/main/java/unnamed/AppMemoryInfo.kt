/*
 * Holds app memory figures in whole megabytes plus a usage percentage; toString prints them with
 * MB and % units.
 */
package unnamed

data class AppMemoryInfo(
    val used: Int,
    val max: Int,
    val available: Int,
    val allocated: Int,
    val usage: Int
) {
    override fun toString(): String {
        return "App Memory - Used: ${used}MB, Max: ${max}MB, " +
                "Available: ${available}MB, Allocated: ${allocated}MB, Usage: ${usage}%"
    }
}
