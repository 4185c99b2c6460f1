/*
 * Forwards the captured local audio level to a listener on invocation.
 */
package co.torvavel

internal class LocalAudioLevelNotifier(
    private val level: Float
) : Function1<CallClientListener, Unit> {
    override fun invoke(listener: CallClientListener) { listener.onLocalAudioLevel(level) }
}
