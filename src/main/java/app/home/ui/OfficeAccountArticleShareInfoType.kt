/*
 * TypeToken subclass whose type argument is OfficeAccountArticleShareInfo.
 */
package app.home.ui

import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.util.TypeToken

class OfficeAccountArticleShareInfoType : TypeToken<OfficeAccountArticleShareInfo>()
