/*
 * Given a request id, passes it, the client's native handle and the proxy URL to
 * nativeSetProxyUrl.
 */
package co.torvavel

import co.torvavel.model.RequestId

internal class SetProxyUrlAction(
  private val client: CallClient,
  private val proxyUrl: String,
) : Function1<RequestId, Unit> {
  override fun invoke(requestId: RequestId) {
    nativeSetProxyUrl(client.requireNativeHandle(), requestId.id, proxyUrl)
  }
}
