package com.belvivia.moss.sdk.nostr.model

/**
 * The numbers are persisted and compared, so keep them stable. Values from 101 up are added
 * locally and are not received from the wire.
 */
enum class MessageType(val value: Int) {
    TEXT(1), //文本
    IMAGE(2),//图片
    VIDEO(3),//视频
    CONTACT_CARD(4),//名片
    GROUP_CARD(5),//群名片 (群分享)
    VOICE(6),//语音
    CALL(7),//通话非群通话，发起人主动挂断时update（取消），被呼叫方接听时update（接听），拒接时update（拒接），超时方update（超时）
    EMOJI(8),//动画表情
    RECALL(9),//撤回消息
    GROUP_NOTIFICATION(10),//群通知
    FILE(11),//文件
    GROUP_CALL(12),//发起群通话提醒,加入群通话提醒,结束群通话提醒
    TRANSFER(13),//转账
    OFFICIAL_ACCOUNT_ARTICLE(14),//公众号文章
    OFFICIAL_ACCOUNT(15),//公众号名片
    RED_PACKET(16),//普通红包
    RED_PACKET_RANDOM(17),//拼手气红包
    TEXT_TEAM(20),//文本-目前用于小组件

    //本地添加
    GREETING(101),//打招呼消息
    GREETING_HINT(102),//说你好，还不可以发送消息提示
    START_CHAT_HINT(103),//开始会话提示
    BLOCKED_HINT(104),//已屏蔽对方提示
    DELETED_HINT(105),//好友已删除提示
    BURN_STATE(107),

    ;


    companion object {
        /**
         * Returns null for a null or unknown number, so callers must handle that case.
         */
        fun valueOf(value: Int?) = entries.firstOrNull { it.value == value }
    }
}
