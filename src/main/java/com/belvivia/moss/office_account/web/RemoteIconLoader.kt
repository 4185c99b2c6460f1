/*
 * Downloads an icon from the URL in iconName on the caller's dispatcher and caches it in
 * toolbar.drawableCache under that string. It then hands the drawable to onDrawableReady on the
 * main thread. On any exception it falls back to toolbar.resolveIconDrawable and skips the
 * callback if that returns null.
 */
package com.belvivia.moss.office_account.web

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RemoteIconLoader(
	iconName: String,
	toolbar: ToolbarView,
	onDrawableReady: (Drawable) -> Unit
) {
	try {
		// A name that is not a URL throws MalformedURLException here, which sends it straight to
		// the fallback.
		val url = URL(iconName)
		val connection = url.openConnection()
		val bitmap = connection.getInputStream().use { BitmapFactory.decodeStream(it) }
		val drawable = BitmapDrawable(toolbar.resources, bitmap)
		
		// 缓存结果
		toolbar.drawableCache.put(iconName, drawable)
		
		Log.d("ToolbarView", "Successfully loaded remote image: $iconName")
		withContext(Dispatchers.Main) {
			onDrawableReady(drawable)
		}
	} catch (e: Exception) {
		Log.e("ToolbarView", "Failed to load remote image: $iconName, error: ${e.message}")
		withContext(Dispatchers.Main) {
			val defaultDrawable = toolbar.resolveIconDrawable(iconName)
			if (defaultDrawable != null) onDrawableReady(defaultDrawable)
		}
	}
}
