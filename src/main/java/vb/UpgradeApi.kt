package vb

import app.upgrade.emitUpgrade
import com.belvivia.moss.sdk.model.res.AppUpgrade
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The server's upgrade notice for this app version.
 */
object UpgradeApi {
    /** Emits the current AppUpgrade once; request errors reach the collector as exceptions. */
    fun upgradeFlow(): Flow<AppUpgrade> = flow { emitUpgrade() }
}
