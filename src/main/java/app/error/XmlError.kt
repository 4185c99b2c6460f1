/*
 * Holds a nullable request id, code and message as an ErrorResponse, with data-class equality.
 */
package app.error

internal data class XmlError(
    val requestId: String?,
    val code: String?,
    val message: String?
) : ErrorResponse
