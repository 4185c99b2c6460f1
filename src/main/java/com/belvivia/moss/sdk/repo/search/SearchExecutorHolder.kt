package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.repo.SerialTaskRunner
import java.util.concurrent.ExecutorService

object SearchExecutorHolder {
    /**
     * One shared serial runner, so search database writes submitted through it run one at a time
     * in submission order.
     */
    val runner = SerialTaskRunner()

    /** The thread of [runner], for callers that submit tasks or shut it down directly. */
    @JvmField
    var executor: ExecutorService = runner.executor
}
