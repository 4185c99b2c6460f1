/*
 * Type token that carries the HexData type for generic parsing.
 */
package com.belvivia.moss.proxy

import com.belvivia.moss.sdk.model.res.HexData
import com.belvivia.moss.sdk.util.TypeToken

class HexDataType : TypeToken<HexData>()
