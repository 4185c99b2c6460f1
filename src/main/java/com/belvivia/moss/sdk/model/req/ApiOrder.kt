/*
 * Enumerates two sort orders, ascending and descending, as a plain enum with no mapped values.
 */
package com.belvivia.moss.sdk.model.req

enum class ApiOrder { ASC, DESC }
