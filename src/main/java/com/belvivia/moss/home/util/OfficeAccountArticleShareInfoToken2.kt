/*
 * Declares a TypeToken subclass fixed to OfficeAccountArticleShareInfo, for code that needs a
 * TypeToken<OfficeAccountArticleShareInfo> instance.
 */
package com.belvivia.moss.home.util

import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.util.TypeToken

class OfficeAccountArticleShareInfoToken2 : TypeToken<OfficeAccountArticleShareInfo>()
