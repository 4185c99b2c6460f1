/*
 * Reacts only to the boot-completed broadcast, by launching startServiceCoroutine on the IO
 * dispatcher.
 */
package com.belvivia.moss.base.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BootReceiver : BroadcastReceiver() {

	override fun onReceive(
		context: Context?,
		intent: Intent?
	) {
		if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
			// A fresh scope is created for each broadcast, and onReceive returns without waiting
			// for the coroutine.
			CoroutineScope(Dispatchers.IO).launch { startServiceCoroutine() }
		}
	}

}
