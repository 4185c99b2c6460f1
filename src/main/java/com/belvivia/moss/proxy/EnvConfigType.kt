/*
 * Type token that carries the EnvConfig type for generic parsing.
 */
package com.belvivia.moss.proxy

import com.belvivia.moss.sdk.model.res.EnvConfig
import com.belvivia.moss.sdk.util.TypeToken

class EnvConfigType : TypeToken<EnvConfig>()
