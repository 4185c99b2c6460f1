/*
 * Subclass fixing TypeToken's type argument to RecallMessageInfo, kept in its signature at
 * runtime.
 */
package com.belvivia.moss.home.adapter

import com.belvivia.moss.sdk.model.dto.RecallMessageInfo
import com.belvivia.moss.sdk.util.TypeToken

class RecallMessageInfoTypeToken : TypeToken<RecallMessageInfo>()
