/*
 * Subclass whose captured type argument lets Moshi parse the nested generic
 * ApiResponse<AccountOfficeBindRes> in one adapter.
 */
package com.belvivia.moss.office_account.spi

import com.belvivia.moss.office_account.model.AccountOfficeBindRes
import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.util.TypeToken

class BindResponseTypeToken: TypeToken<ApiResponse<AccountOfficeBindRes>>() {}
