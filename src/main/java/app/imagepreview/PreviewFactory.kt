package app.imagepreview

import androidx.fragment.app.Fragment

/** Builds the fragment that shows one previewed image. */
interface PreviewFactory {
    fun createFragment(): Fragment
}
