/*
 * Offers two lookups: the current rotation of the default display through DisplayManager, and the
 * screen orientation from the resource configuration reduced to portrait or landscape.
 */
package com.belvivia.moss.toolkit.camera.utils

import android.content.Context
import android.content.res.Configuration
import android.hardware.display.DisplayManager
import android.view.Display
import android.view.Surface

/**
 * Rotation of the default display, as a Surface.ROTATION_* value (0 to 3).
 */
object RotationUtils {
    fun displayRotation(context: Context): Int {
        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        // Falls back to ROTATION_0 when the default display is not found.
        return displayManager.getDisplay(Display.DEFAULT_DISPLAY)?.rotation ?: Surface.ROTATION_0
    }
}

/** The screen orientation, Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE. */
fun getScreenOrientation(context: Context): Int =
    if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        Configuration.ORIENTATION_LANDSCAPE
    } else {
        // Any configuration value other than landscape, undefined included, maps to portrait.
        Configuration.ORIENTATION_PORTRAIT
    }
