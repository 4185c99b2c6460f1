/*
 * Holds system memory figures in megabytes, a low-memory flag, a usage percentage and a threshold,
 * defaulting to zero or false; toString prints them with units.
 */
package unnamed

data class SystemMemoryInfo(
    val total: Int = 0,
    val used: Int = 0,
    val available: Int = 0,
    val low: Boolean = false,
    val usage: Int = 0,
    val threshold: Int = 0
) {
    override fun toString(): String {
        return "System Memory - Total: ${total}MB, Used: ${used}MB, " +
                "Available: ${available}MB, Usage: ${usage}%, " +
                "Low Memory: $low, Threshold: ${threshold}MB"
    }
}
