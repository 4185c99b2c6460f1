/*
 * Subclass fixing TypeToken's type argument to OfficeAccountArticleShareInfo, kept in its
 * signature at runtime.
 */
package com.belvivia.moss.home.adapter

import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.util.TypeToken

class OfficeAccountArticleShareTypeToken : TypeToken<OfficeAccountArticleShareInfo>()
