/*
 * Holds one server_metadata row with a server's display data: name, Latin-script name, avatar,
 * description, language and name color, plus creation and update times.
 */
package com.belvivia.moss.sdk.model.schema

class ServerMetadata {

    var id: String? = null

    var type: String? = null

    var name: String? = null

    var nameLatin: String? = null

    var avatarUrl: String? = null

    var description: String? = null

    var lang: String? = null

    var nameColor: String? = null

    var createdAt: Long = 0

    var updatedAt: Long = 0

    companion object {
        const val TABLE_NAME = "server_metadata"
    }

}
