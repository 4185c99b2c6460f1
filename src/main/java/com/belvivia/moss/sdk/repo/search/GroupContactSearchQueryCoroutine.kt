/*
 * Runs a prefix full-text query on search_contact for type 2 or 3 rows in the given group and
 * completes the deferred with the results, most relevant first by bm25. Rows whose id equals
 * excludedId are dropped unless they carry a non-empty group_alias.
 */
package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.model.schema.DBSearchContact
import com.belvivia.moss.sdk.model.schema.SearchContact
import kotlinx.coroutines.CompletableDeferred

class GroupContactSearchQueryCoroutine(
    private val groupId: String,
    private val excludedId: String,
    private val query: String,
    private val resultDeferred: CompletableDeferred<List<SearchContact>>
) {
    fun run() {
        val sql =
            "SELECT * FROM search_contact WHERE (type = 2 OR type = 3) AND group_id ${groupId} AND NOT ((group_alias IS NULL OR group_alias = '') AND id == '${excludedId.replace("'", "''")}') AND search_contact MATCH '" +
                    query.replace("'", "''") + "*' ORDER BY bm25(search_contact)"
        resultDeferred.complete(SearchQueryHelper.queryBackup(sql, DBSearchContact.allBindingFields()))
    }
}
