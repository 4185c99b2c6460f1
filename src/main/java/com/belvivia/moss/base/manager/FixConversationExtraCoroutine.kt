/*
 * Loads conversations through a repository query. For official-account articles and official
 * accounts, it copies article_info or account_info from the extra entry of the tags JSON into the
 * local extra JSON, but only when that key is empty there. Each changed conversation has its write
 * submitted to the database executor, and nothing waits for that write. A failure on one
 * conversation is logged and the loop moves on. The fix_conversation_extra flag is set to true
 * after the pass.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.repo.DbDispatch
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.CoroutineScope
import app.kv.PreferenceStore
import org.json.JSONArray
import org.json.JSONObject
import app.repo.ConversationQueryTask
import app.repo.ConversationRepository
import app.repo.ConversationTask
import app.repo.DatabaseExecutor

internal class FixConversationExtraCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast is unchecked. A null result skips the loop, but the flag is still set.
        @Suppress("UNCHECKED_CAST")
        val list = DbDispatch.awaitOnExecutor(ConversationQueryTask(ConversationRepository, 1)) as List<Conversation>?
        list?.forEach { item ->
            try {
                // Conversations with null tags are skipped.
                val tags = item.tags ?: return@forEach
                val localExtra = item.extra
                if(item.type == MessageType.OFFICIAL_ACCOUNT_ARTICLE.value) {
                    var articleInfo : String? = null
                    // tags must be a JSON array of arrays, such as
                    // [["extra","{\"article_info\":\"x\"}"]]. If several extra entries exist, the
                    // last one wins.
                    val array = JSONArray(tags)
                    for(i in 0 until array.length()) {
                        val arr = array.getJSONArray(i)
                        if(arr.getString(0) == "extra") {
                            val extra = arr.optString(1)
                            val extraJson = JSONObject(extra)
                            // Throws when the key is absent, or when the extra text is not a JSON
                            // object. The catch then abandons this conversation.
                            articleInfo = extraJson.getString("article_info")
                        }
                    }
                    // A null local extra starts from an empty object, so the write holds only the
                    // copied key.
                    val localJson = if (localExtra != null) JSONObject(localExtra) else JSONObject()
                    if(!articleInfo.isNullOrEmpty()) {
                        val localInfo = localJson.optString("article_info")
                        // optString gives an empty string for a missing key, so an existing
                        // non-empty value is never overwritten.
                        if(localInfo.isEmpty()) {
                            localJson.put("article_info", articleInfo)
                            item.id?.let {
                                DatabaseExecutor.executor.execute(
                                    ConversationTask(it, localJson.toString(), ConversationRepository, 2)
                                )
                            }
                        }
                    }
                    // Moves to the next conversation, so the account branch below is never reached
                    // for articles.
                    return@forEach
                }
                // Same steps as the article branch, using account_info.
                if(item.type == MessageType.OFFICIAL_ACCOUNT.value) {
                    var accountInfo : String? = null
                    val array = JSONArray(tags)
                    for(i in 0 until array.length()) {
                        val arr = array.getJSONArray(i)
                        if(arr.getString(0) == "extra") {
                            val extra = arr.optString(1)
                            val extraJson = JSONObject(extra)
                            accountInfo = extraJson.getString("account_info")
                        }
                    }
                    val localJson = if (localExtra != null) JSONObject(localExtra) else JSONObject()
                    if(!accountInfo.isNullOrEmpty()) {
                        val localInfo = localJson.optString("account_info")
                        if(localInfo.isEmpty()) {
                            localJson.put("account_info", accountInfo)
                            item.id?.let {
                                DatabaseExecutor.executor.execute(
                                    ConversationTask(it, localJson.toString(), ConversationRepository, 2)
                                )
                            }
                        }
                    }
                    return@forEach
                }
            }catch (ignore: Exception){
                L.e(ignore)
            }
        }
        // Written after every conversation was tried, even if some failed or their writes are
        // still pending.
        PreferenceStore.getNormalKv().putBoolean("fix_conversation_extra", true)
    }

}
