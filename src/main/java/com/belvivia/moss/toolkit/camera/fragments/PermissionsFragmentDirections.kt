/*
 * Gives the permissions screen a single direction to the capture screen.
 */
package com.belvivia.moss.toolkit.camera.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import orzs.faawt.ckj_20260322175801.R

public class PermissionsFragmentDirections private constructor() {
  public companion object {
    /**
     * ActionOnlyNavDirections has only an action id and an empty argument Bundle, so capture
     * receives no arguments.
     */
    public fun actionNavigateToCapture(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigate_to_capture)
  }
}
