/*
 * TypeToken subclass whose type argument is OfficeAccountShareInfo.
 */
package app.home.ui

import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.belvivia.moss.sdk.util.TypeToken

class OfficeAccountShareInfoType : TypeToken<OfficeAccountShareInfo>()
