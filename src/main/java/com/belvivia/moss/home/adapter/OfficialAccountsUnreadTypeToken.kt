/*
 * Subclass fixing TypeToken's type argument to OfficialAccountsUnreadData, kept in its signature
 * at runtime.
 */
package com.belvivia.moss.home.adapter

import com.belvivia.moss.base.model.OfficialAccountsUnreadData
import com.belvivia.moss.sdk.util.TypeToken

class OfficialAccountsUnreadTypeToken : TypeToken<OfficialAccountsUnreadData>()
