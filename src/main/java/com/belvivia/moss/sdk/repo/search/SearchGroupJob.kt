/*
 * Searches for groups, or for group members when a pubkey is given, that match a keyword. It runs
 * two full-text queries on the backup database in parallel and pools the ids they return in a
 * temporary table in the main database. It then joins that table against the contact, user, member
 * and group tables. Each joined row gets highlighted name and alias fields from whichever query
 * matched it, and the rows come back in the order of the search_contact_py results.
 */
package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.model.dto.DBGroupContactItemDto
import com.belvivia.moss.sdk.model.dto.GroupContactItemDto
import com.belvivia.moss.sdk.model.schema.SearchContact
import com.belvivia.moss.sdk.model.schema.SearchPyContact
import com.belvivia.moss.sdk.nostr.model.FriendType
import com.belvivia.moss.sdk.repo.DB

import java.util.LinkedHashMap

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchGroupJob(
    val pubkey: String?,
    val limit: Long?,
    val repo: SearchContactRepo,
    val keyword: String,
    val groupId: String?,
    val pubkeyForQuery: String
) {
    /**
     * Returns null when neither query yields an id; otherwise returns the joined rows, decorated
     * and reordered.
     */
    suspend fun invoke(scope: CoroutineScope): List<GroupContactItemDto>? {
        val searchContactTask: CompletableDeferred<List<SearchContact>> = CompletableDeferred()
        val searchPyContactTask: CompletableDeferred<List<SearchPyContact>> = CompletableDeferred()

        // Both runners start concurrently in the given scope, and each completes its own deferred;
        // the two awaits below suspend until both lists are ready.
        scope.launch {
            SearchContactQueryRunner(repo, groupId, pubkeyForQuery, keyword, searchContactTask).invoke()
        }
        scope.launch {
            SearchPyContactQueryRunner(repo, groupId, pubkeyForQuery, keyword, searchPyContactTask).invoke()
        }

        val searchContactResult = searchContactTask.await()
        val searchPyContactResult = searchPyContactTask.await()

        // key: id (groupId when no pubkey is given), value: SearchContact
        val searchContactMap: Map<String?, SearchContact> = if (pubkey != null) {
            // With a pubkey, only type 3 rows count and are keyed by id; if a key repeats, the
            // last row wins.
            searchContactResult
                .filter { it.type == 3 }
                .associateBy { it.id }
        } else {
            // Without a pubkey, every row is keyed by its group id.
            searchContactResult.associateBy { it.groupId }
        }

        // key: groupId, value: SearchPyContact
        val searchContactPyResult = LinkedHashMap(searchPyContactResult.associateBy { it.groupId })

        // Ids from both queries are joined into one list, so an id can appear twice; the GROUP BY
        // in the join query folds such repeats into one row.
        val uniIds = if (pubkey != null) {
            searchContactResult
                .filter { it.type == 3 }
                .mapNotNull { it.id }
        } else {
            searchContactResult
                .mapNotNull { it.groupId }
        }.toMutableList().also { it.addAll(searchPyContactResult.mapNotNull { s -> s.groupId }) }

        if (uniIds.isEmpty()) {
            return null
        }
        // The temp table outlives this call, so it is emptied before this call's ids go in, and
        // rows left from an earlier search cannot leak into this one.
        DB.db.refresh("CREATE TEMP TABLE IF NOT EXISTS temp_uni_ids (id TEXT)")
        DB.db.refresh("DELETE FROM temp_uni_ids")
        DB.db.transaction(InsertUniIdsTransaction(0, ArrayList(uniIds)))
        // Without a pubkey, the query keeps only ids found in group_metadata and groups them by
        // group id; with a pubkey, it keeps only rows that found user metadata and groups them by
        // user pubkey.
        val uniIdConstraint = when (pubkey) {
            null -> "WHERE gmd.id IS NOT NULL GROUP BY gmd.id "
            else -> "WHERE um.pubkey IS NOT NULL GROUP BY um.pubkey "
        }
        // The CASE columns prefer the group's id and picture when the temp id matched a group, and
        // a non-empty group remark beats the group name. LIMIT is added only when limit is
        // non-null, and it relies on the trailing space of the constraint.
        val rawSql = "SELECT " +
                "gm.alias AS group_alias," +
                "CASE WHEN gmd.id IS NULL THEN um.pubkey ELSE gmd.id END AS pubkey," +
                "CASE WHEN gmd.remark != '' THEN gmd.remark ELSE gmd.name END AS name," +
                "um.name AS display_name," +
                "CASE WHEN gmd.id IS NULL THEN um.picture ELSE gmd.picture END AS picture," +
                "c.type," +
                "um.alias," +
                "c.name_latin " +
                "FROM temp_uni_ids AS tm " +
                "LEFT JOIN contact AS c ON c.pubkey = tm.id " +
                "LEFT JOIN user_metadata AS um ON um.pubkey = c.pubkey AND um.pubkey = tm.id " +
                "LEFT JOIN group_member AS gm ON gm.pubkey = um.pubkey " +
                "LEFT JOIN group_metadata AS gmd ON gmd.id = tm.id " +
                uniIdConstraint +
                "${limit?.let { "LIMIT $it" } ?: ""}"

        val groupResult = SearchQueryHelper.queryMain(
            sql = rawSql,
            fields = DBGroupContactItemDto.allFields()
        )
        // The keyword is split once here and reused for every highlightMatches call below.
        val searchWords = repo.splitCodePoints(keyword)
        groupResult.forEach { contactDto ->
            val matchContact: SearchContact? = searchContactMap[contactDto.pubkey]
            matchContact?.let {
                // 群聊名
                if (contactDto.name.isNullOrEmpty()) {
                    contactDto.name = it.name
                }
                // The name is highlighted whether it came from the joined row or from the match.
                contactDto.name = repo.highlightMatches(contactDto.name, searchWords)

                // For type 3, alias and group alias survive only if highlighting changed them,
                // meaning they held a search word; unchanged text becomes "", so only the fields
                // that matched are shown.
                if (it.type == 3) {
                    // 群内昵称
                    contactDto.displayName = repo.highlightMatches(it.name, searchWords)
                    // 普通备注
                    repo.highlightMatches(it.alias, searchWords).let { highlighted ->
                        contactDto.alias = if (highlighted == it.alias) "" else highlighted
                    }
                    // 群备注
                    repo.highlightMatches(it.groupAlias, searchWords).let { highlighted ->
                        contactDto.groupAlias = if (highlighted == it.groupAlias) "" else highlighted
                    }
                } else {
                    // 群内昵称
                    contactDto.displayName = ""
                    // 普通备注
                    contactDto.alias = ""
                    // 群备注
                    contactDto.groupAlias = ""
                }
            }

            // This lookup runs second, so for the same row its values overwrite what the first
            // lookup set.
            val matchPyContact: SearchContact? = searchContactPyResult[contactDto.pubkey]
            matchPyContact?.let {
                // 群聊名
                if (contactDto.name.isNullOrEmpty()) {
                    contactDto.name = it.name
                }

                // snippet inserts tags only around matched tokens, so a field without tags did not
                // match and is blanked.
                if (it.type == 3) {
                    // 群内昵称
                    contactDto.displayName = if (repo.hasHtmlTags(it.name)) it.name else ""
                    // 普通备注
                    contactDto.alias = if (repo.hasHtmlTags(it.alias)) it.alias else ""
                    // 群备注
                    contactDto.groupAlias = if (repo.hasHtmlTags(it.groupAlias)) it.groupAlias else ""
                } else {
                    // For types other than 3, the snippet name replaces the name, even one already
                    // highlighted above.
                    contactDto.name = it.name
                    // 群内昵称
                    contactDto.displayName = ""
                    // 普通备注
                    contactDto.alias = ""
                    // 群备注
                    contactDto.groupAlias = ""
                }
            }

            contactDto.type = FriendType.GROUP.value
        }
        // Rows sort by their pubkey's position among the keys of the search_contact_py map, which
        // keep that query's result order; a pubkey missing from the map gets index -1 and sorts
        // first. For example, keys [g1, g2] and rows g2, x, g1 give indices 1, -1, 0, so the
        // result is x, g1, g2.
        return groupResult.sortedWith(GroupContactOrderComparator(searchContactPyResult))
    }
}
