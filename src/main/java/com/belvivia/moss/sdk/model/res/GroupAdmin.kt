/*
 * Pairs a group id with its admin keys; the key list may be null.
 */
package com.belvivia.moss.sdk.model.res

class GroupAdmin(val groupId: String, val adminPrivateKeys: List<GroupAdminKey>?)
