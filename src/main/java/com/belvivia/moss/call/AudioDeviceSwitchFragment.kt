/*
 * Dialog fragment that lets the user pick an audio device, using the "devices" and "active_device"
 * values from its arguments. onViewCreated turns each device code into a label and wraps it in a
 * SelectWrapper, marking the entry that equals the active device as selected. It hands that list
 * to AudioDeviceAdapterSetup and also sets it as the list's models. When the view is destroyed,
 * after a row click or cancel, the current "active_device" argument is posted to the parent
 * fragment manager under "REQUEST_KEY".
 */
package com.belvivia.moss.call

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import bindings.FragmentAudioDeviceSwitchBinding
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import dialog.BaseBindingDialogFragment
import com.belvivia.moss.base.model.SelectWrapper
import com.belvivia.moss.call.model.AudioDevice
import com.belvivia.moss.sdk.util.L
import orzs.faawt.ckj_20260322175801.R

class AudioDeviceSwitchFragment :
    BaseBindingDialogFragment<FragmentAudioDeviceSwitchBinding>() {
    override fun createBinding(): ViewBinding {
        return FragmentAudioDeviceSwitchBinding.inflate(layoutInflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val bundle = Bundle()
        // Reads the argument at destroy time, so an id written by a row click is reported. After
        // cancel, the original value is reported, and null if arguments are missing.
        bundle.putString("active_device", arguments?.getString("active_device"))
        parentFragmentManager.setFragmentResult("REQUEST_KEY", bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val devices = arguments?.getStringArrayList("devices")
        L.i("CallApp AudioDeviceSwitchPopFragment onViewCreated() devices: $devices")
        val pairs = devices?.map {
            // Unknown codes get the generic other-device label, while the raw code is still kept
            // as the device id.
            val name = when (it) {
                "SPEAKERPHONE" -> getString(R.string.video_call_speaker_on)
                "EARPIECE" -> getString(R.string.video_call_earpiece)
                "WIRED" -> getString(R.string.video_call_wired_headset)
                "BLUETOOTH" -> getString(R.string.video_call_bluetooth)
                else -> getString(R.string.video_call_other_device)
            }
            SelectWrapper(
                data = AudioDevice(it, name),
                selected = it == arguments?.getString("active_device"),
            )
        }

        // If arguments hold no "devices", pairs is null for both the click handler and the list
        // models.
        binding.audioDeviceRecycler.divider(R.drawable.bg_divider).linear()
            .setup(AudioDeviceAdapterSetup(pairs, this)).setDifferModels(pairs)

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

    }
}
