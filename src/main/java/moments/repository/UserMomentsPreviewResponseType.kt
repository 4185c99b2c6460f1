/*
 * Holds the full generic type of an ApiResponse wrapping a UserMomentsPreview.
 */
package moments.repository

import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.model.res.UserMomentsPreview
import com.belvivia.moss.sdk.util.TypeToken

class UserMomentsPreviewResponseType : TypeToken<ApiResponse<UserMomentsPreview>>()
