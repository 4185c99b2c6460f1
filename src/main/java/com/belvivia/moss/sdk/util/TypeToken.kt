/*
 * Captures a generic type at runtime: callers make an anonymous subclass such as object :
 * TypeToken<List<String>>() {}, and type reads the first type argument from that subclass's
 * generic superclass and canonicalizes it with Moshi's Util.
 */
package com.belvivia.moss.sdk.util

import androidx.annotation.Keep

import com.squareup.moshi.internal.Util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

@Keep
abstract class TypeToken<T> {

    val type: Type
        get() {
            //获取实际的泛型类型（会获取到我们自己应用的父类的实际泛型类型）
            val superclass = javaClass.genericSuperclass
            //判断type是不是一个ParameterizedType的一个实例，作用就是尽量获取实际的泛型类型
            if (superclass is ParameterizedType) {
                //取第一个泛型参数并规范化
                return Util.canonicalize(superclass.actualTypeArguments[0])
            } else {
                throw IllegalArgumentException("missing type parameter.")
            }
        }
}
