/*
 * Sets the class-level ImagePreviewFragment.hideOnStart before making each fragment, so the value
 * stays until another factory sets it.
 */
package app.media2

import app.imagepreview.PreviewFactory

class ImagePreviewFactory(private val hideOnStart: Boolean) : PreviewFactory {
    override fun createFragment(): androidx.fragment.app.Fragment {
        ImagePreviewFragment.hideOnStart = this.hideOnStart
        return ImagePreviewFragment()
    }
}
