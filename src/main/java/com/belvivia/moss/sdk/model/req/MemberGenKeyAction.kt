/*
 * Lists add and remove, each holding its lowercase string form.
 */
package com.belvivia.moss.sdk.model.req

enum class MemberGenKeyAction(
    val action:String,
) {
    ADD("add"),
    REMOVE("remove");
}
