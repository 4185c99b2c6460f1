/*
 * Runs the same filtered prefix query on search_contact_py, excluding rows for excludedId that
 * lack a group_alias. It completes the deferred with rows ordered by bm25, most relevant first, so
 * the merge step can rank by them.
 */
package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.model.schema.DBSearchPyContact
import com.belvivia.moss.sdk.model.schema.SearchPyContact
import kotlinx.coroutines.CompletableDeferred

class GroupPyContactSearchQueryCoroutine(
    private val groupId: String,
    private val excludedId: String,
    private val query: String,
    private val resultDeferred: CompletableDeferred<List<SearchPyContact>>
) {
    fun run() {
        // Columns 1 to 3 come back as snippets of at most 16 tokens, with matched terms wrapped in
        // a font tag and cut text marked by '...'.
        val selectFields =
            "id,snippet(search_contact_py, 1, '<font color=\"#D54941\">', '</font>', '...', 16) AS name," +
                    "snippet(search_contact_py, 2, '<font color=\"#D54941\">', '</font>', '...', 16) AS alias," +
                    "snippet(search_contact_py, 3, '<font color=\"#D54941\">', '</font>', '...', 16) AS group_alias," +
                    "group_id,type"
        val sql =
            "SELECT ${selectFields} FROM search_contact_py WHERE (type = 2 OR type = 3) AND group_id ${groupId} AND NOT ((group_alias IS NULL OR group_alias = '') AND id == '${excludedId.replace("'", "''")}') AND search_contact_py MATCH '" +
                    query.replace("'", "''") + "*' ORDER BY bm25(search_contact_py)"
        resultDeferred.complete(SearchQueryHelper.queryBackup(sql, DBSearchPyContact.allBindingFields()))
    }
}
