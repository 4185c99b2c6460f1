/*
 * Captures the MutableMap<String, Int> type so that Moshi can build the adapter for the
 * version-count map.
 */
package com.belvivia.moss.toolkit.upgrade

import com.belvivia.moss.sdk.util.TypeToken

class VersionMapToken : TypeToken<MutableMap<String, Int>>()
