/*
 * UiError subclasses for database failures: code 100 for a general failure, 101 for missing data.
 */
package com.belvivia.moss.sdk.model

object DBError {
    class DbError: UiError(100, "db error")
    class NotFoundError: UiError(101, "data not found")
}
