/*
 * Drops a cache's in-memory list when an admin is added, so its next load rereads storage;
 * removals are ignored.
 */
package com.belvivia.moss.base.util

import com.belvivia.moss.base.manager.UserChangeListener
import com.belvivia.moss.sdk.model.req.account.User

class CacheClearingListener(private val cache: ParcelableListCache<*>) :
	UserChangeListener {

	override fun onAdminAdded(user: User) {
		cache.items = null
	}

	override fun onAdminRemoved(user: User) {

	}

}
