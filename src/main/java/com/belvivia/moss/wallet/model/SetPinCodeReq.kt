/*
 * Mutable holder for a new PIN code with its iv and timestamp strings, all null by default.
 */
package com.belvivia.moss.wallet.model

data class SetPinCodeReq(var newPinCode: String? = null,var iv:String? = null,var timeStamp:String?=null)
