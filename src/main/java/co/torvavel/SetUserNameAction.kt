/*
 * Given a request id, passes it, the client's native handle and the user name to
 * nativeSetUserName.
 */
package co.torvavel

import co.torvavel.model.RequestId

internal class SetUserNameAction(
  private val client: CallClient,
  private val userName: String,
) : Function1<RequestId, Unit> {
  override fun invoke(requestId: RequestId) {
    nativeSetUserName(client.requireNativeHandle(), requestId.id, userName)
  }
}
