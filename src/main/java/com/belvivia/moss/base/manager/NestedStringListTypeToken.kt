package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.util.TypeToken

/**
 * 用于 List<List<String>> 类型的 TypeToken
 * 创建类的子类来绕过 Java 类型擦除问题
 */
class NestedStringListTypeToken : TypeToken<List<List<String>>>()
