package com.belvivia.moss.contact.model

enum class GroupTransferStatus(status: String) {
    APPLY("apply"), //申请
    AGREE("agree"), //同意
    REJECT("reject"), //拒绝
    EXPIRE("expire"), //超时
}
