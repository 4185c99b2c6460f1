/*
 * Reports whether the process lifecycle is in the STARTED state or later.
 */
package com.belvivia.moss.base.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

object LifecycleStates {

	fun isAppForeground(): Boolean {
		return ProcessLifecycleOwner.get().lifecycle.currentState >= Lifecycle.State.STARTED
	}

}
