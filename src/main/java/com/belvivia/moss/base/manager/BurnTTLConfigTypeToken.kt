package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.BurnTTLConfig
import com.belvivia.moss.sdk.util.TypeToken

/**
 * Kotlin 类型令牌实现，用于保留泛型类型信息
 * 创建类的子类来绕过 Java 类型擦除问题
 */
class BurnTTLConfigTypeToken : TypeToken<BurnTTLConfig>()
