/*
 * Concrete TypeToken subclass fixing its type argument to WalletInfo.
 */
package com.belvivia.moss.base.firebase

import com.belvivia.moss.base.firebase.model.WalletInfo
import com.belvivia.moss.sdk.util.TypeToken

class WalletInfoTypeToken: TypeToken<WalletInfo>()
