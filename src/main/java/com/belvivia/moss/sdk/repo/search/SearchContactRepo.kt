/*
 * Gathers the contact-search helpers. highlightMatches and splitCodePoints turn a query into
 * HTML-highlighted text. The save calls queue writes on SearchExecutorHolder.runner and return at
 * once. searchMessages blocks on a SearchGroupJob query and turns any failure into null.
 * fixSearchContacts first queues a SwitchValueSupplier task, then collects team server metadata
 * and queues each non-empty batch through saveContacts.
 */
package com.belvivia.moss.sdk.repo.search

import android.widget.Toast
import com.belvivia.moss.base.manager.DispatchTask
import com.belvivia.moss.base.manager.SearchContactWriter
import com.belvivia.moss.moments.util.SwitchValueSupplier
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.dto.SearchConversationDto
import com.belvivia.moss.sdk.model.schema.SearchContact
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.Language
import app.repo.ServerMetadataRepo
import app.repo.ServerMetadataSearchFlow
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.coroutineScope
import com.belvivia.moss.sdk.model.dto.GroupContactItemDto

object SearchContactRepo : SearchQueryHelper() {
        // 获取匹配关键字的高光文本
        fun highlightMatches(
            content: String?, // 原始文本
            queryList: ArrayList<String>, // 拆分 code point 后需要匹配的字符集合
        ): String? {
            // A null content returns null at once. With an empty queryList the text comes back
            // unchanged.
            var result: String? = content ?: return null
            if (queryList.isNotEmpty()) {
                // Pattern.quote makes each code point match literally, so "." or "*" in the query
                // is not a regex operator. The (?i) flag makes the match case-insensitive.
                val pattern =
                    queryList.joinToString("|") { Pattern.quote(it) }
                val regex = "(?i)($pattern)".toRegex()
                run {
                    if (queryList.isNotEmpty()) {
                        // Only the first code point decides the cut. Example: in "The quick brown
                        // fox jumps over abc" the first part "a" sits at index 31, so the text
                        // restarts at 15 as "... fox jumps over abc". At index 10 the start clamps
                        // to 0 and no "..." is added.
                        val firstPart = queryList[0] // 只匹配输入的第一个字符
                        val firstPartAppearIndex = result!!.indexOf(firstPart, ignoreCase = true)
                        if (firstPartAppearIndex != -1) {
                            // 如果出现了 输入的第一个字符串，并且出现在了 16 偏移之后，才做剪裁, substringIndex 最小值是 0
                            var substringIndex = firstPartAppearIndex - 16
                            if (substringIndex < 0) {
                                substringIndex = 0
                            }
                            var preffix = ""
                            if (substringIndex > 0) {
                                preffix = "..."
                            }
                            result = preffix + result!!.substring(
                                substringIndex,
                                result!!.length
                            )
                        }
                    }
                }
                result?.let {
                    // The match value is reused, so highlighted letters keep their case from the
                    // content. The "..." prefix is part of the text being matched.
                    result = regex.replace(result!!) { matchResult ->
                        // 替换为 红色 标识的被高光文字
                        "<font color=\"#D54941\">${matchResult.value}</font>"
                    }
                }
            }
            return result
        }

        fun splitCodePoints(str: String): ArrayList<String> {
            val chars = ArrayList<String>()
            // Iterating code points keeps surrogate pairs together: "a" followed by an emoji gives
            // two entries, not three UTF-16 units.
            for (codePoint in str.codePoints().toArray()) {
                chars.add(String(Character.toChars(codePoint)))
            }
            return chars
        }

        fun hasHtmlTags(input: String?): Boolean {
            if (input == null || input.isEmpty()) return false
            // At least one character is needed between < and >, so "<>" or "a<b" count as having
            // no tag.
            val regex = "<[^>]+>".toRegex()
            return regex.containsMatchIn(input)
        }

        val instance: SearchContactRepo
            get() = this

    fun saveContacts(contacts: ArrayList<SearchContact>) {
        // Returns before the write happens; the SearchContactWriter task runs later on the runner.
        SearchExecutorHolder.runner.execute(
            SearchContactWriter(contacts, this)
        )
    }


    fun saveContact(contact: SearchContact) {
        SearchExecutorHolder.runner.execute(
            DispatchTask(this,contact)
        )
    }

    /**
     * 全文检索消息
     */
    fun searchMessages(
        query: String,
        chatId: String?,
        limit: Long?,
        content: String
    ): List<GroupContactItemDto>? {
        // Doubling single quotes keeps the id inside the SQL literal: "a'b" becomes " = 'a''b'". A
        // null chatId gives "IS NOT NULL", which matches rows of any group.
        val chatIdStr = if (chatId != null) " = '${chatId.replace("'", "''")}'" else "IS NOT NULL"
        try {
            // runBlocking holds the calling thread until the query finishes.
            return runBlocking { searchMessagesQuery(chatId, limit, this@SearchContactRepo, content, chatIdStr, query) }
        } catch (e: Throwable) {
            L.e(e)
            if (MossSdk.isDebug) {
                Toast.makeText(
                    MossSdk.app,
                    "DBException: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
            return null
        }
    }



    suspend fun fixSearchContacts() {
        SearchExecutorHolder.runner.execute(
            SwitchValueSupplier(this, 7)
        )
        // The flow runs upstream on Dispatchers.IO. An error is caught and ends collection
        // quietly, so this function returns normally.
        ServerMetadataSearchFlow(
            ServerMetadataRepo.DEFAULT,
            Language.exportLanguage,
            ConversationRoomType.TEAM.value.toString()
        ).searchByType()
            .flowOn(Dispatchers.IO)
            .catch {
                L.d(it)
            }
            .collect { teams ->
                if (!teams.isNullOrEmpty()) {
                    saveContacts(ArrayList(teams))
                }
            }
    }

    /**
     * Group chats (and, with chatId, members of that group) whose search index entries match
     * content; chatIdStr is the SQL condition on group_id built by searchMessages.
     */
    private suspend fun searchMessagesQuery(
        chatId: String?,
        limit: Long?,
        repo: SearchContactRepo,
        content: String,
        chatIdStr: String,
        selfPubkey: String
    ): List<GroupContactItemDto>? = coroutineScope {
        // coroutineScope returns only after coroutines launched in this scope finish, and a
        // failure in one of them is rethrown to searchMessages.
        SearchGroupJob(chatId, limit, repo, content, chatIdStr, selfPubkey).invoke(this)
    }
}
