package com.belvivia.moss.sdk.util

/** JSON text of any value (lists, maps, events...), chosen by its runtime class. */
fun toJson(value: Any?): String =
    MoshiUtil.moshiBuild.adapter(Any::class.java).toJson(value)
