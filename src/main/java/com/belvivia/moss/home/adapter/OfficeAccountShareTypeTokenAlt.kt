/*
 * Subclass that keeps OfficeAccountShareInfo as TypeToken's generic argument in its class
 * signature.
 */
package com.belvivia.moss.home.adapter

import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.belvivia.moss.sdk.util.TypeToken

class OfficeAccountShareTypeTokenAlt : TypeToken<OfficeAccountShareInfo>()
