/*
 * Exposes the burn endpoints as cold flows; each collection builds a new collector, so each one
 * sends its own request and emits at most one BurnRes.
 */
package app.group.api

import com.belvivia.moss.sdk.model.req.BurnOpenReq
import com.belvivia.moss.sdk.model.req.BurnStatusReq
import com.belvivia.moss.sdk.model.res.BurnRes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.belvivia.moss.base.data.BurnApiService
import com.belvivia.moss.sdk.net.http.BaseRepository

object BurnRepository: BaseRepository<BurnApiService>() {
    fun burnOpen(req: BurnOpenReq): Flow<BurnRes> = flow { BurnOpenCollector(req).collect(this) }

    fun getBurnStatus(req: BurnStatusReq): Flow<BurnRes> = flow { BurnStatusCollector(req).collect(this) }
}
