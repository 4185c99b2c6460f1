/*
 * Runs a full-text search over messages, groups the hits by chat, caches that list in the view
 * model under the search text, then serves one 20-item page from the cache. An empty or failed
 * result emits an EmptyItem through uiState on the main thread, and a page past the end emits an
 * empty list. A non-empty page goes with a SearchRefreshAction to a SearchTaskRunnable on the
 * database executor. A miss clears the whole cache before storing the new result.
 */
package com.belvivia.moss.search

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.dto.DBSearchConversationDto
import com.belvivia.moss.sdk.model.dto.SearchConversationDto
import com.belvivia.moss.sdk.repo.search.SearchQueryHelper
import com.belvivia.moss.sdk.repo.search.SearchTaskRunnable
import com.belvivia.moss.sdk.util.L
import app.repo.DatabaseExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchConversationTask(val vm:SearchVM,val content: String, val page: Long) {
    suspend fun run() {

        val safeContent = content

        // 创建结果列表
        val results = ArrayList<Any>()
        val cachedMap = vm.resultCache[content] as List<*>?

        // 🚀 核心：如果缓存未命中，直接、线性地执行数据库查询和组合
        if (vm.resultCache.isEmpty() || cachedMap == null || cachedMap.isEmpty()) {
            vm.resultCache.clear()

            // --- 步骤 A：线性执行原始查询 ---
            try {
                // Empty text skips the database and yields an empty list, which later shows
                // EmptyItem(0).
                val rawMessageList: List<SearchConversationDto> = if (safeContent.isNotEmpty()) {
                    // 转义单引号，避免破坏 SQL 字符串
                    val escapedContent = safeContent.replace("'", "''")
                    // snippet() returns up to 30 tokens of column 1 around the match as name, and
                    // the trailing * makes the last term a prefix match. Rows come newest first,
                    // which the grouping below relies on.
                    SearchQueryHelper.queryBackup(
                        "SELECT id,snippet(search_message, 1, '', '', '...', 30) AS name,chat_id,create_at FROM search_message WHERE search_message MATCH 'content:$escapedContent*' ORDER BY create_at DESC",
                        DBSearchConversationDto.allFields()
                    )
                } else emptyList()

                val orArray = rawMessageList.map { "'${it.id}'" }.toSet()

                // 创建并添加新的计数
                val conversationIdCountMap = rawMessageList.groupBy { it.chatId }.mapValues { it.value.size }
                // distinctBy keeps one entry per chatId, its newest hit, so chats stay newest-first,
                // and its count is set to how many messages matched in that chat.
                val finalList = rawMessageList.distinctBy { it.chatId }.associateBy { it.chatId }.onEach { (chatId, conversation) ->
                    // 记录该会话命中的消息条数
                    conversation.count = conversationIdCountMap[chatId] ?: 0
                }

                // --- 步骤 B：将结果存入缓存 ---
                vm.resultCache[safeContent] = finalList.toList()

            } catch (e: Exception) {
                L.e(e)
                // 查询失败时缓存空结果
                vm.resultCache[safeContent] = mapOf<String, DBSearchConversationDto>().toList()
            }
        }

        // --- 步骤 C：获取缓存列表，执行分页和显示 ---
        @Suppress("UNCHECKED_CAST")
        val messageList = vm.resultCache[content] as List<Pair<String, SearchConversationDto?>>?

        if (messageList.isNullOrEmpty()) {
            // 无数据
            results.add(EmptyItem(0))
            vm.viewModelScope.launch(Dispatchers.Main) {
                EmitConversationSuccess(vm,results).run()
            }
        } else {
            // 使用线性分页逻辑
            val startIndex = (page - 1).toInt() * 20
            val clampedStart = startIndex.coerceIn(0, messageList.size)
            val clampedEnd = (startIndex + 20).coerceIn(clampedStart, messageList.size)

            val paginatedList = messageList.subList(clampedStart, clampedEnd)

            // 执行分页并发送
            if (paginatedList.isEmpty()) {
                // 分页后无数据
                vm.viewModelScope.launch(Dispatchers.Main) {
                    EmitConversationSuccessFinal(vm,results).run()
                }
            } else {
                // 查询完成后的结果回调
                val refreshAction = SearchRefreshAction(vm,
                    page, results, safeContent
                )

                // --- 数据库操作（try-catch）---
                try {
                    if (paginatedList.isNotEmpty()) {
                        // The slice and refreshAction are handed to the database executor thread,
                        // so this method returns before that work finishes, and exceptions thrown
                        // there are not caught by the handler below.
                        val taskRunnable = SearchTaskRunnable(2, refreshAction, paginatedList, safeContent)

                        DatabaseExecutor.executor.execute(taskRunnable)
                    } else {
                        // 如果分页后无数据，直接调用更新UI 明确什么都没有
                        refreshAction.invoke(null)
                    }

                } catch (ex: Throwable) {
                    L.e(ex)
                    if (MossSdk.isDebug) {
                        Toast.makeText(MossSdk.app, "DBException: $ex", Toast.LENGTH_SHORT).show()
                    }
                }
            }

        }
    }
}
