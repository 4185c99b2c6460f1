/*
 * Searches group members for the text and appends the outcome to the caller's resultData instead
 * of returning it. Each match from SearchContactRepo goes in after a Divider(2), so two matches
 * give Divider, m1, Divider, m2. When there are none, the text is tried as an npub, converted to
 * hex and looked up exactly with GroupMemberRepo. An EmptyItem with the no-result string is added
 * if that also finds nothing usable.
 */
package com.belvivia.moss.search

import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.repo.search.SearchContactRepo
import com.belvivia.moss.sdk.repo.search.SearchQueryHelper
import com.belvivia.moss.sdk.repo.search.SearchTask
import app.repo.BaseRepo
import app.repo.GroupMemberLookup
import app.repo.GroupMemberRepo

class SearchGroupMemberTask(val groupId: String?,val content: String, val resultData: ArrayList<Any>
) {

    suspend fun run() {
        // A null groupId becomes an empty string here, but the exact lookup below receives it
        // unchanged.
        val searchTask = SearchTask(groupId ?: "", SearchContactRepo, content, 1)

        // 调用 runSafely 执行查询
        val list = SearchQueryHelper.runSafely(searchTask) as List<GroupMemberDto>?

        // --- 结果分发 ---
        if (!list.isNullOrEmpty()) {
            // 逐条添加结果，每项前加分隔线
            list.forEach { item ->
                resultData.add(Divider(2))
                // Item 已经是正确的类型，直接添加
                resultData.add(item)
            }
        } else {
            // 无结果时，尝试把 content 当作 npub 转为 hex 精确查找

            val hexContent = EncodingUtils.npubToHex(content)
            // A member found by the exact lookup is appended without a Divider, and only when its
            // pubkey is non-empty; otherwise the same no-result item is added.
            if (hexContent == null) {
                // npub 转换失败，显示无结果提示
                resultData.add(EmptyItem(R.string.search_no_result))
            } else {
                // 使用 GroupMemberRepo 按 hex 精确查找成员
                val groupMember = BaseRepo.runSafely(GroupMemberLookup(GroupMemberRepo, groupId, hexContent, 3)) as GroupMemberDto?

                val currentTipStatus = groupMember?.let { member ->
                    if (!member.pubkey.isNullOrEmpty()) {
                        // 找到精确成员：追加到结果
                        resultData.add(member)
                        // 返回 false 表示已经追加了结果
                        false
                    } else {
                        // 找到了但 pubkey 为空
                        // 返回 true 表示无结果
                        true
                    }
                } ?: true // 如果没找到成员 (groupMember == null)，currentTipStatus = true

                // 没有有效成员时显示无结果提示
                if (currentTipStatus) {
                    resultData.add(EmptyItem(R.string.search_no_result))
                }
            }
        }
    }
}
