/*
 * Moves the image viewer's navigation back one step through the fragment's nav controller.
 */
package com.belvivia.moss.toolkit.camera.fragments

import androidx.navigation.fragment.findNavController

fun navigateUp(fragment: ImageViewerFragment) {
  fragment.findNavController().navigateUp()
}
