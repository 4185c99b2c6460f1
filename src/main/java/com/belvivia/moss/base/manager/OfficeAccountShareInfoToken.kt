/*
 * Fixes TypeToken's type argument to OfficeAccountShareInfo through a concrete subclass.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.belvivia.moss.sdk.util.TypeToken

@Suppress("UNUSED")
class OfficeAccountShareInfoToken : TypeToken<OfficeAccountShareInfo>()
