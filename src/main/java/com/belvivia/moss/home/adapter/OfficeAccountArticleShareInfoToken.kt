/*
 * TypeToken subclass that keeps OfficeAccountArticleShareInfo available as a runtime type
 * argument.
 */
package com.belvivia.moss.home.adapter

import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.util.TypeToken

class OfficeAccountArticleShareInfoToken: TypeToken<OfficeAccountArticleShareInfo>()
