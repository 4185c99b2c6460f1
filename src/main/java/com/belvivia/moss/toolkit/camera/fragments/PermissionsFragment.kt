/*
 * Checks both permissions on creation. If all are granted, it navigates to capture once the
 * fragment is started; otherwise it launches the system request, whose answer goes to
 * PermissionsResultCallback.
 */
package com.belvivia.moss.toolkit.camera.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import orzs.faawt.ckj_20260322175801.R

/**
 * First screen of the capture flow: asks for the camera and microphone, then moves on to capture.
 */
class PermissionsFragment : Fragment() {

    /**
     * Registered in a property initializer because an activity result launcher has to be
     * registered before the fragment is started.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionsResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (permissions.all { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }) {
            // launchWhenStarted holds the navigate call until the lifecycle reaches STARTED.
            lifecycleScope.launchWhenStarted {
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main)
                    .navigate(PermissionsFragmentDirections.actionNavigateToCapture())
            }
        } else {
            permissionLauncher.launch(permissions)
        }
    }

    companion object {
        /**
         * Both must already be granted to skip the request; if either is missing, the pair is
         * asked for again.
         */
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }
}
