/*
 * Runs a prefix contact search over two full-text index tables in the backup database, then loads
 * the matching users from the main database and returns them highlighted and sorted. Ids from both
 * tables are merged into one IN list. The contact query can be limited to blocked users. With
 * teamOnly, the first type-5 row of each table is replaced or added from server metadata.
 * search_contact hits are highlighted in Kotlin, search_contact_py hits arrive pre-highlighted by
 * snippet, and team names get a second color. Null means neither table matched.
 */
package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.DBContactItemDto
import com.belvivia.moss.sdk.model.schema.DBSearchContact
import com.belvivia.moss.sdk.model.schema.DBSearchPyContact
import com.belvivia.moss.sdk.model.schema.ServerMetadata
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.Language
import app.repo.BaseRepo
import app.repo.ServerMetadataQueryTask
import app.repo.ServerMetadataRepo

class SearchContactsCallable(
    searchContactRepo: SearchContactRepo,
    val query: String,
    val limit: Long?,
    val blockedOnly : Boolean,
    val teamOnly : Boolean
) : () -> List<ContactItemDto>? {
    override fun invoke(): List<ContactItemDto>? {
        // 两张表都是已经分词了，这里做 前缀检索的匹配
        val query = this.query.replace("'", "''") + "*"
        // group_id IS NULL keeps standalone contact rows. The bm25 order is later replaced by the
        // final sort.
        val sql =
            "SELECT * FROM search_contact WHERE group_id IS NULL AND search_contact MATCH '$query' ORDER BY bm25(search_contact)"
        // snippet() wraps matched tokens of columns 1 to 3 in the highlight tag, so these rows
        // reach the mapping below already highlighted.
        val sql2 =
            "SELECT id,snippet(search_contact_py, 1, '<font color=\"#D54941\">', '</font>', '...', 16) AS name,snippet(search_contact_py, 2, '<font color=\"#D54941\">', '</font>', '...', 16) AS alias,snippet(search_contact_py, 3, '<font color=\"#D54941\">', '</font>', '...', 16) AS group_alias,group_id,type FROM search_contact_py WHERE group_id IS NULL AND search_contact_py MATCH '$query' ORDER BY bm25(search_contact_py)"

        val searchContactResult = SearchQueryHelper.queryBackup(sql, DBSearchContact.allBindingFields())
        val searchContrackPyResult = SearchQueryHelper.queryBackup(sql2, DBSearchPyContact.allBindingFields())

        // With duplicate ids, associateBy keeps the last row.
        val searchContactMap = searchContactResult.associateBy { it.id }
        val pubkeyKeys = searchContactResult.map {
            "'${it.id}'"
        }.toMutableList()

        val searchPyContactMap = searchContrackPyResult.associateBy { it.id }
        pubkeyKeys.addAll(searchContrackPyResult.map {
            "'${it.id}'"
        })

        // When both tables return nothing, the main query is skipped and the result is null, not
        // an empty list.
        if (pubkeyKeys.isNotEmpty()) {
            // toSet removes ids found in both tables.
            val pubkeys = pubkeyKeys.toSet().joinToString(",")
            val limitStr = limit?.let { "LIMIT $it" }.orEmpty()
            // This inner join keeps only users with a non-deleted blocked relation.
            val joinBlockedSiteStr = if(blockedOnly){
                "JOIN contact_relation_ship AS cr ON cr.target_key = um.pubkey AND cr.deleted = false AND cr.blocked = true "
            }else{
                ""
            }
            // LEFT JOIN keeps users without a contact row, and GROUP BY gives one row per pubkey.
            // LIMIT applies before team entries are added, so the list can grow by up to two
            // beyond it.
            val contactSql =
                """SELECT um.pubkey,um.name,um.display_name,um.picture,c.type,um.alias,c.name_latin FROM user_metadata AS um LEFT JOIN contact AS c ON c.pubkey = um.pubkey ${joinBlockedSiteStr}WHERE um.pubkey IN ($pubkeys) GROUP BY um.pubkey $limitStr"""
            val contacts = SearchQueryHelper.queryMain(contactSql, DBContactItemDto.allFields()).toMutableList()
            // The last team lookup that runs sets the color for all team names.
            var teamColor = "#14D282"
            if(teamOnly){
                val serverPubkey = searchContactResult?.find { it.type == 5 }
                val serverPyPubkey = searchContrackPyResult?.find { it.type == 5 }
                if (serverPubkey != null || serverPyPubkey != null) {
                    if(serverPubkey != null){
                        // indexOfFirst returns -1 when the id is absent. That fails the range
                        // check below, and the team entry is put first.
                        val existIndex = contacts.indexOfFirst {
                            it?.pubkey == serverPubkey.id
                        }
                        val serverResult = BaseRepo.runSafely {
                            ServerMetadataQueryTask(
                                ServerMetadataRepo.DEFAULT,
                                serverPubkey.id,
                                Language.exportLanguage,
                                1
                            ).invoke()
                        } as ServerMetadata?
                        val contactDto = ContactItemDto().apply {
                            // If the lookup yields null, the entry has a null pubkey, name and
                            // picture.
                            pubkey = serverResult?.id
                            name = serverResult?.name
                            picture = serverResult?.avatarUrl
                            alias = ""
                            type = ConversationRoomType.TEAM.value.toString()
                            nameLatin = serverResult?.nameLatin
                        }
                        teamColor = serverResult?.nameColor ?: "#14D282"
                        if (existIndex in 0..<contacts.size) {
                            contacts[existIndex] = contactDto
                        } else {
                            contacts.add(0, contactDto)
                        }
                    }
                    // When both tables hold the same team id, this block finds the entry added
                    // above and replaces it, so the team is not listed twice.
                    if(serverPyPubkey != null){
                        val existIndex = contacts.indexOfFirst {
                            it?.pubkey == serverPyPubkey.id
                        }
                        val serverResult = BaseRepo.runSafely {
                            ServerMetadataQueryTask(
                                ServerMetadataRepo.DEFAULT,
                                serverPyPubkey.id,
                                Language.exportLanguage,
                                1
                            ).invoke()
                        } as ServerMetadata?
                        val contactDto = ContactItemDto().apply {
                            pubkey = serverResult?.id
                            name = serverResult?.name
                            picture = serverResult?.avatarUrl
                            alias = ""
                            type = ConversationRoomType.TEAM.value.toString()
                            nameLatin = serverResult?.nameLatin
                        }
                        teamColor = serverResult?.nameColor ?: "#14D282"
                        if (existIndex in 0..<contacts.size) {
                            contacts[existIndex] = contactDto
                        } else {
                            contacts.add(0, contactDto)
                        }
                    }
                }
            }
            // 移除 *，并且拆分 code point
            val queryList = SearchContactRepo.splitCodePoints(this.query)

            // map 上需要高光标色的文字
            contacts.map {
                val searchContact = searchContactMap[it?.pubkey]
                if (searchContact != null) {
                    it?.apply {
                        // Plain index hits are highlighted from the index row's name and alias,
                        // which replace the main database values.
                        name = SearchContactRepo.highlightMatches(searchContact.name, queryList)
                        alias = SearchContactRepo.highlightMatches(searchContact.alias, queryList)
                    }
                }
                val searchPyContact = searchPyContactMap[it?.pubkey]
                // A py hit overwrites name and alias, even after the plain highlighting above.
                if (searchPyContact != null) {
                    it?.apply {
                        name = searchPyContact.name
                        alias = searchPyContact.alias
                    }
                }
                try {
                    // Only word runs touching a highlight tag are recolored. With team color T,
                    // Ab<font color="#D54941">c</font>de becomes <font color="T">Ab</font><font
                    // color="#D54941">c</font><font color="T">de</font>. The first closing tag is
                    // followed by "<", so the second pattern skips it.
                    if(teamOnly && it?.type == ConversationRoomType.TEAM.value.toString()){
                        (it?.name ?: "").let { nameParam ->
                            val team = "([\\w\\u4e00-\\u9fa5]+)(?=<font color=\"#D54941\">)"
                            var name = nameParam
                            name = name.replace(Regex(team)){ matchResult ->
                                "<font color=\"$teamColor\">${matchResult.value}</font>"
                            }
                            val basic = "(?<=</font>)([\\w\\u4e00-\\u9fa5]+)"
                            name = name.replace(Regex(basic)){ matchResult ->
                                "<font color=\"$teamColor\">${matchResult.value}</font>"
                            }
                            it?.name = name
                        }
                    }
                }catch (e : Exception){
                    // A failed recolor is caught per item, so the rest of the list is still
                    // returned.
                    L.e(e)
                }
            }
            // The comparator receives a copy of the py map.
            return contacts.sortedWith(
                ContactItemOrderComparator(
                    LinkedHashMap(searchPyContactMap)
                )
            )
        }
        return null
    }
}
