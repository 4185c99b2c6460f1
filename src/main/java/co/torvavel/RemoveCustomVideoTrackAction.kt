/*
 * Given a request id, passes it, the client's native handle and the track name to
 * nativeRemoveCustomVideoTrack.
 */
package co.torvavel

import co.torvavel.model.RequestId
import co.torvavel.model.customtrack.CustomTrackName

internal class RemoveCustomVideoTrackAction(
  private val client: CallClient,
  private val trackName: CustomTrackName,
) : Function1<RequestId, Unit> {
  override fun invoke(requestId: RequestId) {
    nativeRemoveCustomVideoTrack(
      client.requireNativeHandle(),
      requestId.id,
      trackName.name,
    )
  }
}
