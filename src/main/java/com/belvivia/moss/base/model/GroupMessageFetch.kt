/*
 * Bundles a groupId, a mutable genKeys list and a Filter for one fetch.
 */
package com.belvivia.moss.base.model

import com.belvivia.moss.sdk.nostr.model.Filter

class GroupMessageFetch(
    val groupId: String,
    val genKeys: MutableList<String>,
    val filter: Filter
)
