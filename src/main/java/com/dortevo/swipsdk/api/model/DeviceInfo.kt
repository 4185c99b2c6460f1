/*
 * Describes the device and app through five strings, all non-null in Kotlin.
 */
package com.dortevo.swipsdk.api.model

data class DeviceInfo(
    val device_id: String,
    val platform: String,
    val os_version: String,
    val app_version: String,
    val device_model: String
)
