/*
 * Returns to the previous screen by popping the fragment's navigation back stack.
 */
package com.belvivia.moss.toolkit.camera.fragments

import androidx.navigation.fragment.findNavController

private suspend fun VideoViewerFragment.videoViewerBackCoroutine() {
    findNavController().popBackStack()
}
