package app.repo

import com.belvivia.moss.sdk.repo.SerialTaskRunner

/**
 * One shared serial runner so database writes from all repositories run one at a time in
 * submission order.
 */
object DatabaseExecutor {
    val executor: SerialTaskRunner = SerialTaskRunner()

    /** Queues the block on [executor]; it runs after the work already queued. */
    fun execute(block: () -> Any?) {
        executor.execute(block)
    }

    /** Queues the block on [executor]; it runs after the work already queued. */
    fun asyncOnExecutor(block: () -> Unit) {
        executor.execute(block)
    }

    /** Queues the block on [executor]; it runs after the work already queued. */
    fun run(block: () -> Unit) {
        executor.execute(block)
    }
}
