package com.belvivia.moss.base.model.eventbus

//移除群管理员，通知父界面刷新
class RemoveGroupManagerEvent(val pubkey: String)
