/*
 * Runs the same type 2 or type 3 prefix query as SearchContactQueryRunner, but on
 * search_contact_py, and completes a deferred with the rows.
 */
package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.model.schema.DBSearchPyContact
import com.belvivia.moss.sdk.model.schema.SearchPyContact

import kotlinx.coroutines.CompletableDeferred

class SearchPyContactQueryRunner(
    val repo: SearchContactRepo,
    val groupId: String?,
    val pubkey: String,
    val keyword: String,
    val deferred: CompletableDeferred<List<SearchPyContact>>
) {
    /**
     * snippet wraps matched tokens of columns 1 to 3 (name, alias, group alias) in font tags,
     * keeps at most 16 tokens, and marks cut text with '...'. As in the sibling runner, groupId
     * must bring its own comparison.
     */
    fun invoke() {
        // Single quotes are doubled so the values stay inside their SQL string literals
        val result: List<SearchPyContact> = SearchQueryHelper.queryBackup(
            sql = "SELECT id,snippet(search_contact_py, 1, '<font color=\"#D54941\">', '</font>', '...', 16) AS name,snippet(search_contact_py, 2, '<font color=\"#D54941\">', '</font>', '...', 16) AS alias,snippet(search_contact_py, 3, '<font color=\"#D54941\">', '</font>', '...', 16) AS group_alias,group_id,type FROM search_contact_py WHERE (type = 2 OR type = 3) AND group_id ${groupId} AND NOT ((group_alias IS NULL OR group_alias = '') AND id == '${pubkey.replace("'", "''")}') AND search_contact_py MATCH '${keyword.replace("'", "''")}*' ORDER BY bm25(search_contact_py)",
            bindingProperties = DBSearchPyContact.allBindingFields()
        )
        deferred.complete(result)
    }
}
