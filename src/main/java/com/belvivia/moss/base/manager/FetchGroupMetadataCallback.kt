/*
 * Takes a list of pubkeys and builds a GroupMemberLoader from them plus the stored scope, user,
 * group id and callbacks. It then launches fetchGroupMetadata for the group on that scope, with
 * the loader.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FetchGroupMetadataCallback(
    val scope: CoroutineScope,
    val user: User,
    val groupId: String,
    val onError: ((Any?) -> Unit)?,
    val onComplete: ((Any?) -> Unit)?
) : Function1<List<String>, Unit> {

    override operator fun invoke(genPubkeys: List<String>) {
        val loader =
            GroupMemberLoader(
                scope,
                user,
                groupId,
                onError,
                onComplete,
                genPubkeys
            )
        scope.launch {
            // Both launch calls use the scope property, so the inner job is a sibling of the outer
            // one, not its child.
            scope.launch {
                // The second argument is null. Errors reach onError only when it is set.
                fetchGroupMetadata(
                    groupId,
                    null,
                    { onError?.invoke(it) },
                    scope,
                    user,
                    loader
                )
            }
        }
    }

}
