/*
 * Given a request id, calls nativeLeave with it and the client's native handle.
 */
package co.torvavel

import co.torvavel.model.RequestId

internal class LeaveCallAction(
  private val client: CallClient,
) : Function1<RequestId, Unit> {
  override fun invoke(requestId: RequestId) {
    nativeLeave(client.requireNativeHandle(), requestId.id)
  }
}
