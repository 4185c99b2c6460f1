/*
 * Given a request id, passes it, the client's native handle and the ICE config string to
 * nativeSetIceConfig.
 */
package co.torvavel

import co.torvavel.model.RequestId

internal class SetIceConfigAction(
  private val client: CallClient,
  private val iceConfig: String,
) : Function1<RequestId, Unit> {
  override fun invoke(requestId: RequestId) {
    nativeSetIceConfig(client.requireNativeHandle(), requestId.id, iceConfig)
  }
}
