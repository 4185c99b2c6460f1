/*
 * Subclass whose captured type argument lets Moshi build an adapter for AccountOfficeBindQRRes.
 */
package com.belvivia.moss.office_account.spi

import com.belvivia.moss.office_account.model.AccountOfficeBindQRRes
import com.belvivia.moss.sdk.util.TypeToken

class BindQRResTypeToken: TypeToken<AccountOfficeBindQRRes>() {}
