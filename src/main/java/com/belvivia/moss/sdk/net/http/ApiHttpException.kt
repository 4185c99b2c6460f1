/*
 * Exception carrying a numeric code and message; mutable isNotHandle starts true and groupId
 * starts null.
 */
package com.belvivia.moss.sdk.net.http

class ApiHttpException(val code: Int, override val message:  String) : Exception() {
  var isNotHandle: Boolean = true

  var groupId: String? = null
}
