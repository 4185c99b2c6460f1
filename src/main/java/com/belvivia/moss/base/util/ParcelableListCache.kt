/*
 * Keeps a list of Parcelable items in memory and persists it as one parceled byte array in
 * PreferenceStore, under the subclass's cacheKey. load reads storage once and caches the list,
 * save writes the loaded list back, and clear empties the list and removes the key. Each instance
 * registers a CacheClearingListener, which resets items when an admin is added.
 */
package com.belvivia.moss.base.util

import android.os.Parcel
import android.os.Parcelable
import com.belvivia.moss.base.manager.UserManager
import app.kv.PreferenceStore

abstract class ParcelableListCache<T : Parcelable> {

	var items: ArrayList<T>? = null

	abstract fun getCreator(): Parcelable.Creator<T>

	abstract fun cacheKey(): String

	fun load(): ArrayList<T> {
		// A null items means the list is not loaded yet. Both found and absent bytes leave items
		// non-null, which is why the !! below holds.
		if (items == null) {
			val bytes = PreferenceStore.getNormalKv().getBytes(cacheKey())
			if (bytes != null) {
				val creator = getCreator()
				val items = ArrayList<T>()
				val parcel = Parcel.obtain()
				try {
					parcel.unmarshall(bytes, 0, bytes.size)
					parcel.setDataPosition(0)
					parcel.readTypedList(items, creator)
				} catch (e: Exception) {
					e.printStackTrace()
				} finally {
					parcel.recycle()
				}
				this.items = items
				return items
			}
			items = ArrayList()
		}
		return items!!
	}

	fun save() {
		PreferenceStore.getNormalKv().putBytes(cacheKey(), run {
			// Going through load means an unloaded cache is read first, so the list written is
			// never null.
			val items = load()
			var bytes: ByteArray? = null
			try {
				val parcel = Parcel.obtain()
				parcel.writeTypedList(items)
				bytes = parcel.marshall()
				parcel.recycle()
			} catch (e: Exception) {
				e.printStackTrace()
			}
			return@run bytes
		})
	}

	fun clear() {
		items?.clear()
		PreferenceStore.getNormalKv().store.remove(cacheKey())
	}

	init {
		UserManager.listeners.add(CacheClearingListener(this))
	}

}
