/*
 * Function1 whose behavior is picked by switchId. When switchId is 0, it runs a
 * VoicePlaybackAction on the main dispatcher; any other value makes the payload ImageView the
 * target of the input builder.
 */
package com.belvivia.moss.base.util

import android.widget.ImageView
import coil.request.ImageRequest
import com.belvivia.moss.home.adapter.VoicePlaybackAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SwitchFunction(
	private val payload: Any,
	private val switchId: Int
) : Function1<Any?, Any?> {


	override fun invoke(input: Any?): Any? {
		return when (switchId) {
			0 -> {
				val exception: VoicePlaybackAction = payload as VoicePlaybackAction
				// The input must be a Throwable and the payload a VoicePlaybackAction, or the
				// casts throw a ClassCastException; this branch returns the launched Job.
				val throwable: Throwable = input as Throwable
				CoroutineScope(Dispatchers.Main).launch {
					exception.invoke()
				}
			}

			else -> {
				val imageView: ImageView = payload as ImageView
				(input as ImageRequest.Builder).target(imageView)
				Unit
			}
		}
	}
}
