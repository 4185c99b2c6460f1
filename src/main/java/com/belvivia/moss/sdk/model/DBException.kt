/*
 * Exception carrying a numeric database code, the isWCDB flag and a message.
 */
package com.belvivia.moss.sdk.model

class DBException(val isWCDB: Boolean, val code: Int, override val message: String?): Exception()
