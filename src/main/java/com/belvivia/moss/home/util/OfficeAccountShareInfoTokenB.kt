/*
 * An empty TypeToken subclass whose supertype records the argument OfficeAccountShareInfo.
 */
package com.belvivia.moss.home.util

import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.belvivia.moss.sdk.util.TypeToken

class OfficeAccountShareInfoTokenB : TypeToken<OfficeAccountShareInfo>()
