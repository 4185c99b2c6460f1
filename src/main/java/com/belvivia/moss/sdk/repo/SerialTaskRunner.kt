/*
 * Runs submitted blocks one at a time, in submission order, on a single background thread. Once
 * the executor is shut down, new blocks are dropped without notice.
 */
package com.belvivia.moss.sdk.repo

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SerialTaskRunner {
  var executor: ExecutorService

  init {
    executor = Executors.newSingleThreadExecutor()
  }

  fun execute(block: () -> Any?) {
    if (executor.isShutdown) {
      return
    }

    // The Future returned by submit is discarded, so callers never see the block's result or any
    // exception it throws.
    executor.submit(
        Runnable {
          block()
        },
    )
  }
}
