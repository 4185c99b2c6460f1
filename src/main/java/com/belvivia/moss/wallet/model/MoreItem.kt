package com.belvivia.moss.wallet.model

import orzs.faawt.ckj_20260322175801.R

// 钱包首页更多菜单
enum class MoreItem (var icon: Int, var title:Int) {
    // 安全
    SECURITY(R.drawable.ic_wallet_pop_security, R.string.crypto_wallet_homepage_security_menu),
    // 偏好设置
    PREFERENCES(R.drawable.ic_wallet_pop_preferences, R.string.crypto_wallet_homepage_preferences_menu),
    // 收款人
    BENEFICIARY_ACCOUNT(R.drawable.ic_wallet_pop_account, R.string.crypto_wallet_homepage_recipients_menu),
    // 服务协议
    SERVICE_AGREEMENT(R.drawable.ic_wallet_pop_service_agreement, R.string.crypto_wallet_homepage_agreements_menu),
    // nostr 公钥账户
    ACCOUNT_NOSTR_PUBKEY(R.drawable.ic_wallet_charge, R.string.crypto_wallet_recipients_add_velrivel_user_btn),
    // 链上地址
    ACCOUNT_ADDRESS(R.drawable.ic_wallet_charge, R.string.crypto_wallet_recipients_add_onchain_address),

}
