/*
 * Runs prefix full-text searches on the search_message table through the search database. It
 * shapes the hits in one of two ways: per chat with a match count, or, for a single chat, as a
 * page of messages keyed by id. highlightMatch trims text to start near the first word's match and
 * wraps each word match in a font tag. Any exception during a search yields an empty set and an
 * empty map.
 */
package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.model.dto.DBSearchConversationDto
import com.belvivia.moss.sdk.model.dto.SearchConversationDto

object ConversationSearch : SearchQueryHelper() {
  fun highlightMatch(original: String?, words: ArrayList<String>): String? {
    // When the text is null or there are no words, the input is returned unchanged.
    if (original == null || words.isEmpty()) return original

    val trimmed = when {
      words.isNotEmpty() -> {
        // Only the first word decides the trim. If it is found at index 50, start is 30 and the
        // result is "..." followed by the text from index 30. If it is found at index 5, start is
        // 0 and no prefix is added. If the first word is absent, nothing is highlighted, even when
        // other words occur.
        val idx = original.indexOf(words[0], ignoreCase = true)
        if (idx != -1) {
          val start = maxOf(0, idx - 20)
          val prefix   = if (start > 0) "..." else ""
          prefix + original.substring(start)
        } else null
      }
      else -> null
    }

    if (trimmed != null) {
      // Each word is quoted literally and the words are joined with | inside one case-insensitive
      // group, so regex characters in a word match as plain text.
      val pattern = words.joinToString(
          separator = "|",
          prefix = "(?i)(",
          postfix = ")",
      ) { word -> Regex.escape(word) }

      val regex = Regex(pattern)
      // Each match keeps its original casing inside the tag.
      return regex.replace(trimmed) { "<font color=\"#D54941\">${it.value}</font>" }
    }
    return original
  }
  fun String.splitCodePoints(): ArrayList<String> {
    val words = ArrayList<String>()
    // codePoints keeps surrogate pairs together, so an emoji becomes one element rather than two
    // chars.
    for (codePoint in this.codePoints().toArray()) {
      words.add(String(Character.toChars(codePoint)))
    }
    return words
  }

  fun searchConversations(keyword: String, location: Pair<String,Number?>?): Pair<Set<String>, Map<String, SearchConversationDto>> {
    try {
      var whereClause = ""
      var limitClause = ""

      if (location != null) {
        whereClause = " AND chat_id = '${location.component1().replace("'", "''")}' ORDER BY create_at DESC"
        // The second component is a 1-based page of 20 rows, so page 3 gives OFFSET 40. A null
        // page throws here and ends in the empty result below.
        limitClause = "LIMIT 20 OFFSET ${(location.component2()!!.toLong() - 1) * 20}"
      }

      // An empty keyword skips the query entirely and yields empty results.
      val messages: List<SearchConversationDto> = if (keyword.isNotEmpty()) {
        // 单引号转义后再拼接搜索条件
        queryBackup("SELECT id,snippet(search_message, 1, '', '', '...', 30) AS name,chat_id,create_at FROM search_message WHERE search_message MATCH 'content:${keyword.replace("'", "''")}*' $whereClause $limitClause", DBSearchConversationDto.allFields()) as List<SearchConversationDto>
      } else {
        emptyList()
      }

      // 提取所有消息ID
      val chatIds = messages.map { "'${it.id.replace("'", "''")}'" }.toSet()

      // 按聊天ID分组并统计匹配数
      return Pair(chatIds, when (location) {
        // Without a location, the map has one entry per chat. associateBy on the reversed list
        // keeps each chat's earliest message in query order. For example, m1(c1), m2(c2), m3(c1)
        // gives c1 mapped to m1 with count 2 and c2 mapped to m2 with count 1.
        null -> {
          messages
            .groupBy { it.chatId }
            .mapValues { it.value.size }
            .let { countMap ->
              messages.asReversed().associateBy {it.chatId }.apply {
                // The count is written onto the same DTO objects that the messages list holds.
                values.forEach { conv ->
                  conv.count = countMap[conv.chatId] ?: 0
                }
              }
            }
        }
        else -> {
          // With a location, messages are keyed by their own id and keep query order, which is
          // newest first.
          val resultMap: LinkedHashMap<String, SearchConversationDto> = LinkedHashMap()
          messages.forEach { resultMap[it.id] = it }
          resultMap
        }
      })
    } catch (e: Exception) {
      return Pair(emptySet(), emptyMap())
    }
  }
}
