/*
 * Callback pair told which user was added or removed as admin.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User

interface UserChangeListener {
    fun onAdminAdded(new: User)
    fun onAdminRemoved(new: User)
}
