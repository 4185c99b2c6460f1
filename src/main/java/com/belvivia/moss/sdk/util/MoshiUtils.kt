/*
 * Extension helpers run any value through MoshiUtil's shared Moshi, and flatten an object's
 * properties into a string map by reflection.
 */
package com.belvivia.moss.sdk.util

import androidx.annotation.Keep
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

@Keep
fun Any.toJson(): String {
    return try {
        // Requesting the adapter for Any makes Moshi choose an adapter from the value's runtime
        // class; any failure returns "".
        MoshiUtil.moshiBuild.adapter<Any>(object : TypeToken<Any>() {}.type).toJson(this) ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
        L.e(e)
        ""
    }
}

@Keep
inline fun <reified T> String.fromJson(): T? {
    return try {
        MoshiUtil.moshiBuild.adapter<T>(object : TypeToken<T>() {}.type).fromJson(this)
    } catch (e: Exception) {
        L.e(e)
        null
    }
}

@Keep
fun Any.toQueryMap(ignoreNull: Boolean = true): Map<String, String?> {
    return this::class.memberProperties.fold(mutableMapOf()) { map, prop ->
        val value = prop.apply { isAccessible = true }.getter.call(this)
        when {
            value != null -> map[prop.name] = value.toString()
            !ignoreNull -> map[prop.name] = null
        }
        return@fold map
    }
}
