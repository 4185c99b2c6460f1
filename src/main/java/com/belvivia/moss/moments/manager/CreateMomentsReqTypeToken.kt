/*
 * Subclass that binds the TypeToken type argument to CreateMomentsReq.
 */
package com.belvivia.moss.moments.manager

import com.belvivia.moss.sdk.model.req.CreateMomentsReq
import com.belvivia.moss.sdk.util.TypeToken

class CreateMomentsReqTypeToken : TypeToken<CreateMomentsReq>()
