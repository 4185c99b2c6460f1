/*
 * Handles the result of a multi-permission request made by the permissions fragment. If none of
 * the fragment's listed permissions came back denied, it navigates to capture once the fragment is
 * started. Otherwise it asks again through ActivityUtils, checking camera before audio.
 */
package com.belvivia.moss.toolkit.camera.fragments

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.util.ActivityUtils
import kotlinx.coroutines.launch

class PermissionsResultCallback(val fragment: PermissionsFragment) :
  ActivityResultCallback<Map<String, Boolean>> {
  override fun onActivityResult(permissions: Map<String, Boolean>) {
    // An empty result map causes neither navigation nor a new request.
    if (permissions.isEmpty())
      return

    // Only keys listed in PermissionsFragment.permissions count; a denial of any other permission
    // is ignored.
    val anyOverallDenied = permissions.entries.any {
      // 只要请求的权限中有任何一个被拒绝就算失败
      it.key in PermissionsFragment.permissions && !it.value
    }
    if (!anyOverallDenied && permissions.isNotEmpty()) {
      fragment.lifecycleScope.launch {
        // The block waits until the fragment is at least STARTED and runs again each time it
        // re-enters that state.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
          val navController = fragment.requireActivity().findNavController(R.id.nav_host_fragment_content_main)
          navController.navigate(PermissionsFragmentDirections.actionNavigateToCapture())
        }
      }
    } else {
      // `!= true` treats a missing key like a denial. Camera is checked first, so audio is asked
      // for only once camera is granted.
      if (permissions[Manifest.permission.CAMERA] != true) {
        // 摄像头权限提示
        fragment.activity?.let { activity ->
          ActivityUtils.requestPermissions(
            activity,
            1,
            PermissionResultHandler(fragment, 0)
          )
        }
      } else if (permissions[Manifest.permission.RECORD_AUDIO] != true) {
        // 录音权限提示
        fragment.activity?.let { activity ->
          ActivityUtils.requestPermissions(
            activity,
            3,
            PermissionResultHandler(fragment, 1)
          )
        }
      }
    }
  }
}
