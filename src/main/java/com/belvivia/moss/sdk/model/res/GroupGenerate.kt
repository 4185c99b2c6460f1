/*
 * Pairs a group id with an optional list of its session keys.
 */
package com.belvivia.moss.sdk.model.res

class GroupGenerate (val groupId:String, val sessionKeys:List<GroupGenerateKey>?){
}
