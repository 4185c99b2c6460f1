package com.belvivia.moss.sdk.nostr.model

/**
 * A zero timestamp means nothing has been deleted or read yet. Messages older than deletedMsgAt
 * are filtered out when all messages are pulled.
 */
class MetaDataExternalInfo (
    var alias : String = "",  //备注，优先显示的
    var remark : String = "", //备注
    var tags : List<String> = emptyList(), //标签
    var isMute : Boolean = false, //是否免打扰
    var isSticky : Boolean = false,  //是否置顶
    var isHide : Boolean = false, //是否隐藏
    var deletedMsgAt : Long = 0L, //删除了几时的消息，发送方，拉取全部消息时，把删除之前的消息都过滤掉
    var lastReadedAt : Long = 0L, //用于计算未读数量
    var chatting : Boolean = false, //是否聊天中
    var type : Int = ConversationRoomType.PRIVATE.value, //会话类型
    var onScreenNames : Boolean = false, // 消息中显示昵称
    var saveToContacts : Boolean = false, // 是否保存到通讯录
)
