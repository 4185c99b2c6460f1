/*
 * Holds one searchable row of the search_contact table, made of a name, an alias and an optional
 * group id with its alias. The type field picks which of the TYPE_ constants the row stands for.
 */
package com.belvivia.moss.sdk.model.schema

open class SearchContact {
    /**
     * Unlike the other string fields, id starts as an empty string rather than null.
     */
    var id: String? = ""

    /**
     * Defaults to 0, which matches none of the TYPE_ constants below until it is set.
     */
    var type = 0


    var groupId: String? = null

    var groupAlias: String? = null

    var name: String? = null

    var alias: String? = null

    companion object {
        const val TABLE_NAME = "search_contact"

        /**
         * 联系人
         */
        const val TYPE_CONTACT = 1

        /**
         * 群组
         */
        const val TYPE_GROUP = 2

        /**
         * 群成员
         */
        const val TYPE_GROUP_MEMBER = 3

        /**
         * 黑名单
         */
        const val TYPE_BLOCK = 4

        /**
         * 圈子 (团队)
         */
        const val TYPE_TEAM = 5
    }
}
