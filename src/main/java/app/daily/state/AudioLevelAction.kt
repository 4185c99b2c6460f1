/*
 * Carries one local audio level and, when invoked, passes it to a listener's onLocalAudioLevel.
 */
package app.daily.state

import co.torvavel.CallClientListener

class AudioLevelAction(
    val audioLevel: Float,
) : (CallClientListener) -> Unit {

    override fun invoke(client: CallClientListener) {
        client.onLocalAudioLevel(audioLevel)
    }
}
