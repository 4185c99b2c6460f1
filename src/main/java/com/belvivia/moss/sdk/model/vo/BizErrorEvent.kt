/*
 * Error event record: namespace, type, action, plus an initially empty mutable context list.
 */
package com.belvivia.moss.sdk.model.vo

class BizErrorEvent(val namespace: String,
                    val type: String,
                    val action: String,
                    var context: MutableList<Any> = arrayListOf()){
}
