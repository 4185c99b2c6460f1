package com.belvivia.moss.sdk.nostr.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class MessageExtra(
    open var duration: Long? = null, // 媒体消息的时长
    val dim: String? = null,
    @Json(name = "chat_call_state")
    val chatCallState: String? = null, // 1 主动取消，2 主动接听，3 拒绝 4 超时为接收到
    @Json(name = "chat_call_type")
    val chatCallType: String? = null,     // 1 语音，2 视频
    val caller: String? = null,  //发起方
    val callee: String? = null,  //接收方

    var mentions: List<String>? = null, // 群消息相关

    @Json(name = "mention_all")
    var mentionAll: Boolean? = null, // 群消息相关

    var previews: List<TextPreview>? = null,

    @Json(name = "file_name")
    var fileName: String? = null, //文件名或链接预览Link

    @Json(name = "file_size")
    var fileSize: Long? = null, //文件大小

    var localUri: String? = null,
    var cover: String? = null,
    var status: String? = null,
    var hash: String? = null,

    var ttl: Long? = null, //只看一次消息过期时间
    @Json(name = "article_info")
    var articleInfo : String? = null, // json转成 OfficeAccountArticle
    @Json(name = "account_info")
    var accountInfo : String? = null, // json转成 OfficeAccountInfo
    var wallet: String? = null, // status of a transfer or red packet
    var transferId: String? = null,
)
