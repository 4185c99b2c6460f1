/*
 * TypeToken subclass that exposes the generic type OfficeAccountShareInfo through its type.
 */
package com.belvivia.moss.home.util

import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.belvivia.moss.sdk.util.TypeToken

class OfficeAccountShareInfoTypeToken : TypeToken<OfficeAccountShareInfo>()
