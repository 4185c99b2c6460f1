/*
 * Orders search results by the position of each result's id among the key order of rankOrder. An
 * id missing from the keys gets index -1, so it sorts before every id that is present.
 */
package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.model.dto.SearchConversionResultDto

class ConversationComparator<T>(val rankOrder: Map<String, T>) : Comparator<SearchConversionResultDto> {
  override fun compare(a: SearchConversionResultDto, b: SearchConversionResultDto): Int {
    return compareValues(rankOrder.keys.indexOf(a.id), rankOrder.keys.indexOf(b.id))
  }
}
