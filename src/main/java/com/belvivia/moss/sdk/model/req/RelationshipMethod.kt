/*
 * Lists upsert and delete, each holding its lowercase method string.
 */
package com.belvivia.moss.sdk.model.req

enum class RelationshipMethod(
    val method: String
) {
    UPSERT("upsert"),
    DELETE("delete")
}
