package com.belvivia.moss.office_account.spi

import android.app.Activity

/**
 * Official-account service found through the router: binds or logs in to an official-account
 * console from a scanned code.
 */
interface OfficeAccountService {

    fun onBindOfficeAccount(activity: Activity, scanResult: String)
}
