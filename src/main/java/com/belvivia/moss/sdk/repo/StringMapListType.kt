/*
 * Supplies the List<Map<String, String>> type that DB passes to Moshi for the pinyin dictionary
 * adapter.
 */
package com.belvivia.moss.sdk.repo

import com.belvivia.moss.sdk.util.TypeToken

class StringMapListType : TypeToken<List<Map<String, String>>>()
