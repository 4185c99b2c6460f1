/*
 * Gates a push on the sender relationship. Unless the emitted relationship is blocked or deleted,
 * it collects the chat's contact item, hands it to NotificationContentCollector and logs database
 * errors.
 */
package com.belvivia.moss.base.firebase

import android.content.Context
import com.belvivia.moss.base.firebase.model.NotificationData
import com.belvivia.moss.base.util.catchDBException as catchDbError
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import app.repo.ContactRepo
import kotlinx.coroutines.flow.FlowCollector

internal class RelationshipCollector(
    private val data: NotificationData,
    private val context: Context,
    private val notificationId: Int,
    private val user: User
) : FlowCollector<ContactRelationship?> {
    override suspend fun emit(value: ContactRelationship?) {
        // A null relationship passes both checks, so unknown contacts still get a notification;
        // emit suspends until the contact flow finishes.
        if(value?.blocked != true && value?.deleted != true){
            ContactRepo.observeContactItem(data.chatId)
                .catchDbError(::DbErrorLogger)
                .collect(NotificationContentCollector(
                    data = data,
                    context = context,
                    notificationId = notificationId,
                    user = user
                )
            )
        }
    }
}
