/*
 * Loading marker; its creation timestamp takes part in data class equality.
 */
package com.belvivia.moss.sdk.model

data class UiLoading(var type: Int = 0, val timestamp: Long = System.currentTimeMillis())
