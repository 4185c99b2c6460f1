/*
 * An error callback that discards every throwable it receives, with no logging or rethrow.
 */
package com.belvivia.moss.call

object NoOpErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
    }
}
