/*
 * Process-wide singleton that tracks whether the app is in the foreground and notifies registered
 * listeners on each start and stop of the process lifecycle.
 */
package com.belvivia.moss.base.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.belvivia.moss.sdk.util.L
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object AppLifecycleObserver :
	DefaultLifecycleObserver {

	var isForeground = LifecycleStates.isAppForeground()
		private set


	val listeners: MutableSet<AppLifecycleListener> =
		CopyOnWriteArraySet()

	init {

		// addObserver must run on the main thread, so registration is posted there. If the app is
		// already started when it runs, the registry replays onStart, which sets the flag and
		// notifies listeners.
		MainScope().launch {
			ProcessLifecycleOwner.get().lifecycle.addObserver(this@AppLifecycleObserver)
		}

	}

	override fun onStart(owner: LifecycleOwner) {
		super.onStart(owner)
		isForeground = true
		L.i("AppLifecycleObserver App moved to foreground")
		for (listener in listeners) {
			listener.onForeground()
		}
	}

	override fun onStop(owner: LifecycleOwner) {
		super.onStop(owner)
		isForeground = false
		L.i("AppLifecycleObserver App moved to background")
		for (listener in listeners) {
			listener.onBackground()
		}
	}

	interface AppLifecycleListener {

		fun onForeground(){}

		fun onBackground(){}

	}

}
