/*
 * Runs one full-text query for type 2 or type 3 contacts against the backup database and hands the
 * rows to a waiting caller through a CompletableDeferred.
 */
package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.model.schema.DBSearchContact
import com.belvivia.moss.sdk.model.schema.SearchContact

import kotlinx.coroutines.CompletableDeferred

class SearchContactQueryRunner(
    val repo: SearchContactRepo,
    val groupId: String?,
    val pubkey: String,
    val keyword: String,
    val deferred: CompletableDeferred<List<SearchContact>>
) {
    /**
     * groupId is spliced in raw after group_id, so it must bring its own operator and value; the
     * keyword is a prefix match, and rows come out in ascending FTS5 bm25 score, which puts the
     * best matches first.
     */
    fun invoke() {
        // Single quotes are doubled so the values stay inside their SQL string literals
        val result: List<SearchContact> = SearchQueryHelper.queryBackup(
            sql = "SELECT * FROM search_contact WHERE (type = 2 OR type = 3) AND group_id ${groupId} AND NOT ((group_alias IS NULL OR group_alias = '') AND id == '${pubkey.replace("'", "''")}') AND search_contact MATCH '${keyword.replace("'", "''")}*' ORDER BY bm25(search_contact)",
            bindingProperties = DBSearchContact.allBindingFields()
        )
        deferred.complete(result)
    }
}
