// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.support

import android.os.Bundle
import android.os.Parcelable
import org.json.JSONArray
import java.io.Serializable

/**
 * Reads route parameters. Values from the url's query (kept as string lists in the nested
 * query bundle) are read first, then the plain extras.
 */
object ParameterSupport {

    const val KEY_QUERY_BUNDLE = "_componentQueryBundle"

    private fun queryValues(bundle: Bundle, key: String): List<String>? {
        return bundle.getBundle(KEY_QUERY_BUNDLE)?.getStringArrayList(key)
    }

    private fun query(bundle: Bundle, key: String): String? = queryValues(bundle, key)?.firstOrNull()

    @JvmStatic
    fun containsKey(bundle: Bundle, key: String): Boolean {
        return queryValues(bundle, key) != null || bundle.containsKey(key)
    }

    @JvmStatic
    fun getQueryString(bundle: Bundle, key: String, defaultValue: String?): String? {
        return query(bundle, key) ?: defaultValue
    }

    @JvmStatic
    fun getQueryLong(bundle: Bundle, key: String, defaultValue: Long): Long? {
        val value = query(bundle, key) ?: return defaultValue
        return value.toLongOrNull() ?: defaultValue
    }

    @JvmStatic
    fun getString(bundle: Bundle, key: String): String? {
        return query(bundle, key) ?: bundle.getString(key)
    }

    @JvmStatic
    fun getInt(bundle: Bundle, key: String): Int? {
        query(bundle, key)?.let { return it.toIntOrNull() }
        return bundle.get(key) as? Int
    }

    @JvmStatic
    fun getLong(bundle: Bundle, key: String): Long? {
        query(bundle, key)?.let { return it.toLongOrNull() }
        return when (val value = bundle.get(key)) {
            is Long -> value
            is Int -> value.toLong()
            else -> null
        }
    }

    @JvmStatic
    fun getBoolean(bundle: Bundle, key: String): Boolean? {
        query(bundle, key)?.let { return it.toBooleanStrictOrNull() }
        return bundle.get(key) as? Boolean
    }

    @JvmStatic
    fun getStringArray(bundle: Bundle, key: String): Array<String>? {
        queryValues(bundle, key)?.let { values ->
            val single = values.singleOrNull()
            if (single != null && single.startsWith("[")) {
                val json = JSONArray(single)
                return Array(json.length()) { json.getString(it) }
            }
            return values.toTypedArray()
        }
        return bundle.getStringArray(key)
    }

    @JvmStatic
    fun getIntArray(bundle: Bundle, key: String): IntArray? {
        queryValues(bundle, key)?.let { values -> return values.map { it.toInt() }.toIntArray() }
        return bundle.getIntArray(key)
    }

    @JvmStatic
    fun <T : Parcelable> getParcelable(bundle: Bundle, key: String): T? {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        return bundle.getParcelable<Parcelable>(key) as T?
    }

    @JvmStatic
    fun <T : Parcelable> getParcelableArrayList(bundle: Bundle, key: String): ArrayList<T>? {
        @Suppress("DEPRECATION")
        return bundle.getParcelableArrayList(key)
    }

    @JvmStatic
    fun getSerializable(bundle: Bundle, key: String): Serializable? {
        @Suppress("DEPRECATION")
        return bundle.getSerializable(key)
    }
}
