/*
 * Emits once the effective relationship between two public keys, read from both directed rows. The
 * row with the newer state time is emitted, after the other row's APPLY, ACCEPT or deletion data
 * has raised it to ACCEPT or reset it to NONE. Failures are logged and rethrown as DBException.
 */
package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.model.schema.DBContactRelationship
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.L
import com.tencent.wcdb.base.WCDBException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

class ContactRelationshipPairFlow(
    private val repo: ContactRelationshipRepository,
    private val fromPubkey: String,
    private val toPubkey: String
) {
    fun queryShip(): Flow<ContactRelationship?> = flow {
        try {
            // p1Contact is the row from fromPubkey to toPubkey and p2Contact the reverse row;
            // either may be null, and a missing row's times count as 0 below.
            var p1Contact = DB.db.L(
                DBContactRelationship.allFields(),
                "contact_relation_ship",
                DBContactRelationship.sourceKey.E(fromPubkey).q(DBContactRelationship.targetKey.E(
                    toPubkey
                ))
            ) as ContactRelationship?

            var p2Contact = DB.db.L(
                DBContactRelationship.allFields(),
                "contact_relation_ship",
                DBContactRelationship.sourceKey.E(toPubkey).q(DBContactRelationship.targetKey.E(
                    fromPubkey
                ))
            ) as ContactRelationship?

            // 己方状态时间较新
            if ((p1Contact?.stateTime ?: 0L) > (p2Contact?.stateTime ?: 0L)) {
                // A deleted own row is shown as NONE, which also keeps both ACCEPT upgrades below
                // from applying to it.
                if (p1Contact?.deleted == true) {
                    p1Contact?.state = RelationShipState.NONE.value
                }
                // 自己申请，对方同意
                if (p1Contact?.state == RelationShipState.APPLY.value && p2Contact?.state == RelationShipState.APPLY.value) {
                    // Example: own row APPLY at time 200 and other row APPLY at 100 means both
                    // applied, so the emitted own row becomes ACCEPT.
                    p1Contact?.state = RelationShipState.ACCEPT.value
                } else if (p2Contact?.state == RelationShipState.ACCEPT.value && p1Contact?.deleted == false) {
                    p1Contact?.state = RelationShipState.ACCEPT.value
                }
            } else {
                // Ties also land here, so the reverse row is emitted. Example: own deletedTime
                // 300, later than reverse stateTime 250, marks the reverse row deleted and NONE.
                if ((p1Contact?.deletedTime ?: 0L) > (p2Contact?.stateTime ?: 0L)) {
                    p2Contact?.deleted = true
                    p2Contact?.state = RelationShipState.NONE.value
                }
                // 自己申请，对方同意
                if (p1Contact?.state == RelationShipState.APPLY.value && p2Contact?.state == RelationShipState.APPLY.value && p1Contact?.deleted == false) {
                    p2Contact?.state = RelationShipState.ACCEPT.value
                } else if (p1Contact?.state == RelationShipState.ACCEPT.value && p1Contact?.deleted == false && p2Contact != null) {
                    p2Contact?.state = RelationShipState.ACCEPT.value
                }
                p1Contact = p2Contact
            }
            emit(p1Contact)
        } catch (e: Throwable) {
            // Cancellation passes through unchanged so collectors stop normally; any other failure
            // becomes a DBException whose first argument tells whether it came from WCDB.
            if (e is CancellationException) throw e
            L.e(e)
            if (MossSdk.isDebug) {
                androidx.databinding.UiHelpers.showError(e, StringBuilder("DBException: "))
            }
            if (currentCoroutineContext().isActive) {
                throw DBException(e is WCDBException, -1, e.toString())
            }
        }
    }
}
