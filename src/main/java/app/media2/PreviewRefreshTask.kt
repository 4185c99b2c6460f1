/*
 * Runnable posted to the UI thread after a save attempt. Both listenerType branches only hide the
 * fragment's loading view.
 */
package app.media2

class PreviewRefreshTask(
    private val fragment: ImagePreviewFragment,
    private val listenerType: Int
) : Runnable {

    override fun run() {
        when (listenerType) {
            0 -> {
                fragment.hideLoading(fragment.binding.loadingView)
            }

            else -> {
                fragment.hideLoading(fragment.binding.loadingView)
            }
        }
    }
}
