package com.belvivia.moss.base.util

import com.belvivia.moss.sdk.MossSdk
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Decides whether features that depend on Google Play can be used.
 */
object GooglePlayUtils {

	/**
	 * 检查 Google Play 服务是否可用，并且当前应用包名是否匹配
	 *
	 * @return true 如果 Google Play 服务可用且包名匹配，否则 false
	 */
	fun isGooglePlayAvailable(): Boolean {
		val context = MossSdk.getContext()
		// Both checks must pass. On a device with Play services, any other package name still
		// returns false.
		return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS && MossSdk.getContext().packageName == "io.example.android"
	}

}
