/*
 * Hands a REST-originated app message string to the listener it is applied to.
 */
package co.torvavel

internal class NotifyAppMessageFromRestApiAction(
    private val message: String,
) : (CallClientListener) -> Unit {

    override fun invoke(listener: CallClientListener) {
        listener.onAppMessageFromRestApi(message)
    }
}
