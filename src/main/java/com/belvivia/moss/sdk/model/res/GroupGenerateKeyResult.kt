/*
 * Wraps a nullable list of per-group session key sets.
 */
package com.belvivia.moss.sdk.model.res

class GroupGenerateKeyResult(val sessionKeysList: List<GroupGenerate>?){

}
