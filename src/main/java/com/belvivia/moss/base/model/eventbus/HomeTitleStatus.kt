package com.belvivia.moss.base.model.eventbus

//通知主界面标题switch的状态
class HomeTitleStatus(val status: SubscribeStatus)
