/*
 * Given a request id, passes the native handle, the message and the recipient's UUID string to
 * nativeSendAppMessage.
 */
package co.torvavel

import co.torvavel.model.ParticipantId
import co.torvavel.model.RequestId

internal class SendAppMessageAction(
  private val client: CallClient,
  private val message: String,
  private val recipient: ParticipantId?,
) : Function1<RequestId, Unit> {
  override fun invoke(requestId: RequestId) {
    nativeSendAppMessage(
      client.requireNativeHandle(),
      requestId.id,
      message,
      recipient?.uuid?.toString(),
    )
  }
}
