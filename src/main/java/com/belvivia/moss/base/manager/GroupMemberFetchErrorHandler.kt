/*
 * Function object that forwards a member-fetch error to the supplied callback first, then logs the
 * failing group id.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.util.L

class GroupMemberFetchErrorHandler(
    private val groupId: String,
    private val errorCallback: (UiError) -> Unit
) : (UiError) -> Unit {

    override fun invoke(error: UiError) {
        errorCallback(error)
        L.e("group $groupId member fetch error")
    }
}
