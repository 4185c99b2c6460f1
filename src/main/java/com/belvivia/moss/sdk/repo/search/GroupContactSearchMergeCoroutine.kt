/*
 * Runs two full-text group searches at the same time, one over search_contact and one over
 * search_contact_py, and waits for both deferreds to complete. The matched group ids go into a
 * temp table, which is joined against group metadata and membership to build one row per live
 * group the self user belongs to. Each row then takes highlighted name, alias and group alias text
 * from the search that matched it. The pinyin search is applied second, so its values win. Rows
 * come back in pinyin ranking order.
 */
package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.model.dto.DBGroupContactItemDto
import com.belvivia.moss.sdk.model.dto.GroupContactItemDto
import com.belvivia.moss.sdk.model.schema.SearchContact
import com.belvivia.moss.sdk.model.schema.SearchPyContact
import com.belvivia.moss.sdk.nostr.model.FriendType
import com.belvivia.moss.sdk.repo.DB
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * selfPubkey filters group membership in the join and is also passed to both query coroutines as
 * the id to exclude.
 */
internal class GroupContactSearchMergeCoroutine(
    private val selfPubkey: String,
    private val query: String,
    private val groupId: String
) {
    /**
     * Returns null when neither search yields a group id. Otherwise it returns the joined rows,
     * which can be empty if no id matches a live group the self user is in.
     */
    suspend fun run(scope: CoroutineScope):List<GroupContactItemDto>? {
        val searchContactDeferred = CompletableDeferred<List<SearchContact>>(null)
        val searchPyContactDeferred = CompletableDeferred<List<SearchPyContact>>(null)

        // Both queries are launched before either await, so they can run at the same time in the
        // caller's scope, and run suspends until both deferreds complete.
        scope.launch {
            GroupContactSearchQueryCoroutine(
                groupId, selfPubkey, query, searchContactDeferred
            ).run()
        }

        scope.launch {
            GroupPyContactSearchQueryCoroutine(
                groupId, selfPubkey, query, searchPyContactDeferred
            ).run()
        }

        val searchContacts = searchContactDeferred.await()
        val searchPyContacts = searchPyContactDeferred.await()
        val searchContactIndex = searchContacts.associateBy { it.groupId }
        // Ids found by both searches appear twice here, and the GROUP BY in the join collapses
        // them to one row per group.
        val pubkeys = searchContacts.mapNotNull { it.groupId }.toMutableList()
        val searchPyContactsIndex = searchPyContacts.associateBy { it.groupId }
        pubkeys.addAll(searchPyContacts.mapNotNull { it.groupId })
        if (pubkeys.isNotEmpty()) {
            // Stage the matched group ids in a temp table for the join below
            DB.db.q(
                "CREATE TEMP TABLE IF NOT EXISTS temp_uni_ids (id TEXT)"
            )
            // The temp table lasts across calls on the same connection, so it is emptied first to
            // keep ids from an earlier search out of this join.
            DB.db.q(
                "DELETE FROM temp_uni_ids"
            )

            DB.db.u(
                InsertUniIdsTransaction(
                    1, ArrayList(pubkeys)
                )
            )

            // Rows survive only if the group is not disbanded and the self user has a group_member
            // row for it, so pubkey always resolves to gmd.id. A NULL or empty remark falls back
            // to the group's name.
            val userSql =
                "SELECT gm.alias AS group_alias," + "CASE WHEN gmd.id IS NULL THEN um.pubkey " + "ELSE gmd.id " + "END AS pubkey," + "CASE WHEN gmd.remark != '' THEN gmd.remark " + "ELSE gmd.name " + "END AS name," + "um.name AS display_name," + "CASE WHEN gmd.id IS NULL THEN um.picture " + "ELSE gmd.picture " + "END AS picture," + "c.type,um.alias," + "c.name_latin " + "FROM temp_uni_ids AS tm " + "LEFT JOIN contact AS c ON c.pubkey = tm.id " + "LEFT JOIN user_metadata AS um ON um.pubkey = c.pubkey AND um.pubkey = tm.id " + "LEFT JOIN group_member AS gm ON gm.id = tm.id AND gm.pubkey = '${selfPubkey.replace("'", "''")}' " + "LEFT JOIN group_metadata AS gmd ON gmd.id = tm.id AND gmd.disbanded = 0 " + "WHERE gmd.id IS NOT NULL AND gm.id IS NOT NULL " + " GROUP BY gmd.id " + ""

            val queryResult = SearchQueryHelper.queryMain(userSql, DBGroupContactItemDto.allFields())
            val searchKeywords = SearchContactRepo.splitCodePoints(query)
            queryResult.forEach { item ->
                searchContactIndex[item.pubkey]?.let {
                    if (item.name.isNullOrEmpty()) {
                        item.name = it.name
                    }
                    item.name = SearchContactRepo.highlightMatches(item.name, searchKeywords)
                    if (it.type == 3) {
                        item.displayName = SearchContactRepo.highlightMatches(it.name, searchKeywords)
                        val alias = SearchContactRepo.highlightMatches(it.alias, searchKeywords)
                        // An unchanged alias means highlighting found no keyword in it, so the
                        // field is cleared and only matching aliases are shown.
                        if (alias == it.alias) {
                            item.alias = ""
                        }else{
                            item.alias = alias
                        }
                        val groupAlias = SearchContactRepo.highlightMatches(it.groupAlias, searchKeywords)
                        if (groupAlias == it.groupAlias) {
                            item.groupAlias = ""
                        }else{
                            item.groupAlias = groupAlias
                        }
                    }else{
                        item.displayName = ""
                        item.alias = ""
                        item.groupAlias = ""
                    }
                }

                // This runs after the search_contact block, so for an id found by both searches
                // these values replace the ones set above.
                searchPyContactsIndex[item.pubkey]?.let {
                    if (item.name.isNullOrEmpty()) {
                        item.name = it.name
                    }
                    if (it.type == 3) {
                        // Pinyin fields are snippets with matches wrapped in font tags, so a field
                        // without tags had no match and is blanked.
                        item.displayName = if (SearchContactRepo.hasHtmlTags(it.name)) it.name else ""
                        item.alias = if (SearchContactRepo.hasHtmlTags(it.alias)) it.alias else ""
                        item.groupAlias = if (SearchContactRepo.hasHtmlTags(it.groupAlias)) it.groupAlias else ""
                    }else{
                        // For hits that are not type 3, the snippet name overwrites the name, even
                        // one highlighted above.
                        item.name = it.name
                        item.displayName = ""
                        item.alias = ""
                        item.groupAlias = ""
                    }
                }

                item.type = FriendType.GROUP.value
            }
            // Order follows each id's first appearance in the bm25-ranked pinyin results, and
            // groups absent there get index -1 and sort first. For example, pinyin keys [g2, g1]
            // with rows g1, g2, g3 give g3, g2, g1.
            return queryResult.sortedWith(PubkeyIndexComparatorOne(searchPyContactsIndex))
        }
        return null
    }
}
