/*
 * Holds the full generic response type so Moshi can parse cached moments square envelopes.
 */
package moments.repository

import com.belvivia.moss.moments.model.MomentsSquareData
import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.util.TypeToken

class MomentsSquareResponseType : TypeToken<ApiResponse<MomentsSquareData>>()
