/*
 * Sets up a BRV BindingAdapter for the audio device list. It maps SelectWrapper<AudioDevice> rows
 * to a layout, attaches a bind handler and handles row clicks. A click clears the selection on
 * every wrapper in devices, selects the clicked one and writes its deviceId into the fragment's
 * arguments under "active_device". It then dismisses the fragment, whose onDestroyView reports
 * that id.
 */
package com.belvivia.moss.call

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.manager.ActionDispatcher
import com.belvivia.moss.base.model.SelectWrapper
import com.belvivia.moss.call.model.AudioDevice
import orzs.faawt.ckj_20260322175801.R
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class AudioDeviceAdapterSetup(
    private val devices: List<SelectWrapper<AudioDevice>>?,
    private val fragment: AudioDeviceSwitchFragment,
) : (BindingAdapter, RecyclerView) -> Unit {

    override fun invoke(ba: BindingAdapter, recyclerView: RecyclerView) {
        ba.run {
            // interface model types are registered in a separate pool
            if (Modifier.isInterface(SelectWrapper::class.java.modifiers)) {
                interfacePool[typeOf<SelectWrapper<AudioDevice>>()] = AudioDeviceItemBinder
            } else {
                typePool[typeOf<SelectWrapper<AudioDevice>>()] = AudioDeviceItemBinderAlt
            }
            onBind(ActionDispatcher(19))

            onClick(R.id.audio_device_item) { _ ->
                val model = getModel<SelectWrapper<AudioDevice>>()
                // devices is the same list the fragment passes to setDifferModels, so clearing it
                // leaves only the clicked row selected. If devices is null, only the clicked model
                // changes.
                devices?.forEach { it.selected = false }
                model.selected = true
                fragment.arguments?.putString(
                    "active_device",
                    (model.data as AudioDevice).deviceId
                )
                fragment.dismiss()
            }
        }
    }
}
