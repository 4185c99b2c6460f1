/*
 * Keeps one process-wide concurrent map from page id to page object, which JavascriptBridge reads
 * and prunes.
 */
package com.belvivia.moss.office_account.web

import java.util.concurrent.ConcurrentHashMap

/**
 * Activity注册表，用于管理分配给每个Activity的ID
 */
object ActivityRegistry {
	val activities = ConcurrentHashMap<String, Any>()
}
