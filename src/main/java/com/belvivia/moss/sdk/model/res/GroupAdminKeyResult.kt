/*
 * Wraps a nullable list of GroupAdmin entries, each holding one group's admin keys.
 */
package com.belvivia.moss.sdk.model.res

class GroupAdminKeyResult(val adminKeysList: List<GroupAdmin>?)
