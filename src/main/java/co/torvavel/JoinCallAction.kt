/*
 * Given a request id, calls join with the call id, the meeting URL and the token string (or null).
 */
package co.torvavel

import co.torvavel.model.MeetingToken
import co.torvavel.model.RequestId
import kotlin.jvm.internal.Ref

internal class JoinCallAction(
  private val callId: Long,
  private val meetingUrl: String,
  private val token: MeetingToken?,
  private val extraRef: Ref.ObjectRef<*>,
) : Function1<RequestId, Unit> {
  override fun invoke(requestId: RequestId) {
    join(
      callId,
      requestId.id,
      meetingUrl,
      token?.token,
      extraRef.element as String?,
    )
  }
}
