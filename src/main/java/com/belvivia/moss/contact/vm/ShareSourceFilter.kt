package com.belvivia.moss.contact.vm

object ShareSourceFilter {
    /**
     * 判断某个 source 是否代表“自己的分享行为”。
     * @param source 传入的分享 source（group_member_share、contact_card_share、wallet_account 会返回 false）
     * @return 当前 source 是否允许转发
     */
    fun isAllowedSource(source: String?): Boolean {
        val PAGE_SHARE_GROUP_CARD = source
        // A null source is allowed; only these three sources are refused.
        return !(PAGE_SHARE_GROUP_CARD == "group_member_share"
                || PAGE_SHARE_GROUP_CARD == "contact_card_share" ||
                PAGE_SHARE_GROUP_CARD == "wallet_account")
    }
}
