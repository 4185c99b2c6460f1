/*
 * Type token that carries the SlackEnvResponse type for generic parsing.
 */
package com.belvivia.moss.proxy

import com.belvivia.moss.sdk.model.res.SlackEnvResponse
import com.belvivia.moss.sdk.util.TypeToken

class SlackEnvResponseType : TypeToken<SlackEnvResponse>()
