package com.belvivia.moss.wallet.model

// 定义创建红包请求的数据类
data class RedPacketCreateReq(
    var groupId: String, //群组id
    var genPubkey: String, //用户公钥
    var amount: String, //金额
    var count: String, //个数
    var note: String, //红包留言
    var requestId: String, //请求id
    var symbol: String, //币种
    var type: String,  //生成类型
    var redEnvelopeType: String, //红包类型
    var pinCode: String?,
    var mfaCode: String?,
    var coverOpen: String?,  //封面
    var coverMsg: String? //封面消息
)
