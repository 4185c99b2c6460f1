/*
 * Holds the state of a suspended one-argument setSubscriptionProfile call so it can resume later.
 * The file suppresses visibility checks so that it can extend the library's internal
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package co.torvavel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ContinuationSetSubscriptionProfileSingle(
  private val wrapper: CallClientCoroutineWrapper,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  var savedWrapper: CallClientCoroutineWrapper? = null
  var savedArgument: String? = null
  var result: Result<Any?> = Result.success(null)
  var label = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Flag the call as a resumption of the suspended call
    label = label or Integer.MIN_VALUE
    // Re-enters the one-argument overload; with only one argument it resolves differently from the
    // two-argument form.
    return wrapper.setSubscriptionProfile(null, this)
  }
}
