package api

import app.group.api.BurnOpenCollector
import com.belvivia.moss.sdk.model.req.BurnOpenReq
import com.belvivia.moss.sdk.model.res.BurnRes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Burn-after-reading requests. */
object BurnApi {

    /** Tells the server the messages in [request] were opened, so their countdown starts. */
    fun openBurn(request: BurnOpenReq): Flow<BurnRes> = flow { BurnOpenCollector(request).collect(this) }
}
