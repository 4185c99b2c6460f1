/*
 * Captures the generic type List of DeleteWalletAccountAlertInfo so Moshi can build an adapter for
 * it.
 */
package com.belvivia.moss.wallet.settings.account.delete

import com.belvivia.moss.sdk.util.TypeToken
import com.belvivia.moss.wallet.model.DeleteWalletAccountAlertInfo

class AlertInfoListType : TypeToken<List<DeleteWalletAccountAlertInfo>>()
