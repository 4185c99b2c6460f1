/*
 * Captures the BurnOpenReq type through a concrete subclass of TypeToken.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.BurnOpenReq
import com.belvivia.moss.sdk.util.TypeToken

class BurnOpenReqTypeToken : TypeToken<BurnOpenReq>()
