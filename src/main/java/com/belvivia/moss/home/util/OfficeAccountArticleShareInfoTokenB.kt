/*
 * An empty TypeToken subclass whose supertype records the argument OfficeAccountArticleShareInfo.
 */
package com.belvivia.moss.home.util

import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.util.TypeToken

class OfficeAccountArticleShareInfoTokenB :
    TypeToken<OfficeAccountArticleShareInfo>()
