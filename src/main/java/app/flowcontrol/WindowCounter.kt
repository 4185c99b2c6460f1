/*
 * Counts a running total and an acknowledged amount for one stream, with their difference as the
 * unacknowledged amount. getUnacknowledged and the update extension lock on the counter instance.
 */
package app.flowcontrol

internal class WindowCounter(
    internal val streamId: Int,
) {
    internal var total = 0L
    internal var acknowledged = 0L

    @Synchronized
    internal fun getUnacknowledged(): Long {
        return total - acknowledged
    }

    override fun toString(): String {
        return "WindowCounter(streamId=$streamId, total=$total, " +
                "acknowledged=$acknowledged, unacknowledged=${getUnacknowledged()})"
    }
}

/**
 * Adds non-negative deltas under the counter's lock. If acknowledged would exceed total, for
 * example total 10, acknowledged 8 and update(plusAck = 3) giving 11, it throws
 * IllegalStateException after both fields have changed.
 */
internal fun WindowCounter.update(
    plusTotal: Long = 0L,
    plusAck: Long = 0L,
) {
    synchronized(this) {
        // A negative delta throws IllegalStateException before any field changes.
        check(plusTotal >= 0)
        check(plusAck >= 0)

        total += plusTotal
        val t = total

        acknowledged += plusAck
        val a = acknowledged
        check(a <= t)
    }
}
