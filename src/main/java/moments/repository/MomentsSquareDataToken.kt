/*
 * Subclasses TypeToken with ApiResponse of MomentsSquareData as its type argument, fixed in the
 * supertype.
 */
package moments.repository

import com.belvivia.moss.moments.model.MomentsSquareData
import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.util.TypeToken

class MomentsSquareDataToken : TypeToken<ApiResponse<MomentsSquareData>>()
