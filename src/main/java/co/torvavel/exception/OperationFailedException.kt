/*
 * Exception type carrying only a caller-supplied message, with no cause.
 */
package co.torvavel.exception

class OperationFailedException(
    message: String,
) : Exception(message)
