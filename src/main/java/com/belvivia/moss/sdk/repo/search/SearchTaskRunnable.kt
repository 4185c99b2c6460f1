/*
 * Packs three search jobs into one callable, picked by kind; first, second and id mean different
 * things for each kind. Kind 0 blocks on a SearchGroupJob. Kind 1 writes a new name and alias into
 * both search index tables. Any other kind fills temp_ids4, joins it with messages, users and
 * groups, highlights single hits, fills empty names and passes the rows to a SearchRefreshAction.
 * Every kind other than 0 returns Unit.
 */
package com.belvivia.moss.sdk.repo.search

import androidx.camera.core.impl.SwitchingCallback
import com.belvivia.moss.search.SearchRefreshAction
import com.belvivia.moss.sdk.model.dto.DBSearchConversionResultDto
import com.belvivia.moss.sdk.model.dto.SearchConversationDto
import com.belvivia.moss.sdk.model.dto.SearchConversionResultDto
import com.belvivia.moss.sdk.model.schema.DBSearchContact
import com.belvivia.moss.sdk.model.schema.SearchContact
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.repo.DB
import kotlinx.coroutines.runBlocking

class SearchTaskRunnable(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val id: String?
) : () -> Any? {

    /**
     * Builds a kind 1 task, with name in first and alias in second.
     */
    constructor(id: String?, name: String?, alias: String?, searchContactRepo: SearchContactRepo) :
        this(1, name, alias, id)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // For kind 0, first is the query and second goes into SearchGroupJob's
                // SQL-condition slot. A null query or id becomes "", while second stays nullable.
                val query = first as String?
                val searchTeamAlias = second as String?
                return runBlocking {
                    // runBlocking holds the calling thread until the job returns.
                    SearchGroupJob(null, null, SearchContactRepo, query.orEmpty(), searchTeamAlias, id.orEmpty()).invoke(this)
                }
            }
            1 -> {
                val name = first as String?
                val id = this.id
                val alias = second as String?
                if(!id.isNullOrEmpty()){
                    val contact = SearchContact()
                    contact.name = name
                    contact.id = id
                    contact.alias = alias

                    val repo = DB.searchDb
                    repo.updateObject(
                        contact,
                        arrayOf(DBSearchContact.name, DBSearchContact.alias),
                        "search_contact",
                        DBSearchContact.id.eq(contact.id)
                    )
                    // The same columns go to search_contact_py, so both index tables hold the same
                    // name and alias for the id.
                    DB.searchDb.updateObject(
                        contact,
                        arrayOf(DBSearchContact.name, DBSearchContact.alias),
                        "search_contact_py",
                        DBSearchContact.id.eq(contact.id)
                    )
                }
                return Unit
            }

            else -> {
                // A payload of the wrong type throws ClassCastException here.
                val action = first as SearchRefreshAction
                val deDuplication = second as List<Pair<String, SearchConversationDto?>>
                // A TEMP table lives as long as the database connection, so it may still hold rows
                // from an earlier run. The DELETE must therefore come before the insert.
                DB.db.execute("CREATE TEMP TABLE IF NOT EXISTS temp_ids4 (id TEXT,chat_id TEXT,count INTEGER)")
                DB.db.execute("DELETE FROM  temp_ids4")
                // 把 deDuplication 的结果填充到临时表
                DB.db.runTransaction(SwitchingCallback(deDuplication, 13))
                // 和 message 内连接，去查出 最终结果即可
                val messages =
                    SearchQueryHelper.queryMain(
                        "SELECT m.id,ti.count,m.plaintext,m.type AS msg_type,m.chat_id,m.created_at," +
                                "CASE WHEN gm.id IS NOT NULL THEN " +
                                ConversationRoomType.PRIVATE_GROUP.value + " ELSE " + ConversationRoomType.PRIVATE.value +
                                " END AS room_type," +
                                "c.pubkey," +
                                "CASE WHEN gm.name IS NOT NULL THEN CASE WHEN gm.remark != '' THEN gm.remark ELSE gm.name END ELSE um.name END AS name," +
                                "um.display_name," +
                                "CASE WHEN um.picture IS NOT NULL THEN um.picture ELSE gm.picture END AS picture," +
                                "c.type," +
                                "um.alias," +
                                "c.name_latin " +
                                "FROM temp_ids4 AS ti " +
                                "LEFT JOIN message AS m ON ti.id = m.id " +
                                "LEFT JOIN user_metadata AS um ON um.pubkey = m.chat_id " +
                                "LEFT JOIN contact AS c ON c.pubkey = um.pubkey " +
                                "LEFT JOIN group_metadata AS gm ON gm.id = m.chat_id " +
                                "WHERE um.pubkey = m.chat_id OR gm.id = m.chat_id " +
                                "GROUP BY ti.chat_id ORDER BY m.created_at DESC",
                        DBSearchConversionResultDto.allFields()
                    )
                // For this kind, id holds the search text; a null id throws here.
                val queryList = SearchContactRepo.splitCodePoints(id!!)
                messages.forEach { msgDto: SearchConversionResultDto ->
                    val (_, msg) = deDuplication.firstOrNull {
                        it.first == msgDto.chatId
                    } ?: (null to null)
                    // Only a chat with exactly one hit gets its plaintext from
                    // ConversationSearch.highlightMatch of the matched message. Other chats keep
                    // the plaintext from the join.
                    if (msg != null && msgDto.count == 1) {
                        val searchedMsg = ConversationSearch.highlightMatch(
                            msg.content,
                            queryList
                        )
                        msgDto.plaintext = searchedMsg
                    }
                    val name = msgDto.name
                    val display = msgDto.displayName
                    val alias = msgDto.alias
                    val chatId  = msgDto.chatId

                    // ① 显示优先级
                    val effectiveName =
                        name?.takeIf { it.isNotEmpty() }
                            ?: display?.takeIf { it.isNotEmpty() }
                            ?: alias?.takeIf { it.isNotEmpty() }

                    // ② 都为空时基于 chatId 生成短码
                    if (effectiveName == null) {
                        // The name is replaced by a short key from chatId only when name, display
                        // name and alias are all null or empty. Otherwise the fields stay as
                        // queried.
                        msgDto.name = EncodingUtils.pubkeyShortKey(chatId)
                    }
                }
                // The action runs on the thread executing this task, before Unit is returned.
                action.invoke(messages);
                return Unit
            }
        }
    }
}
