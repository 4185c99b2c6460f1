package com.belvivia.moss.base.model.eventbus

//完成选择联系人
class FinishSelectContactEvent
