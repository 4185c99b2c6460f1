/*
 * Sends a transfer as a PinRequester. register gives ctx the owner, body and listener, and request
 * writes the entered code into that body before launching the call. Transfers without a groupId
 * use a single transferSafeCall flow, and group transfers use the flow built by TransferFlow. Both
 * run on Dispatchers.IO and share one error continuation and one collector.
 */
package com.belvivia.moss.wallet.spi

import androidx.lifecycle.LifecycleOwner
import app.wallet.flow.TransferFlow
import app.wallet.flow.transferSafeCall
import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.wallet.model.TransferReq
import com.xiaojinzi.component.anno.ServiceAnno
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import redpacket.AuthMethod
import redpacket.LifecycleResult
import redpacket.PinRequester
import redpacket.ResultCallback

@ServiceAnno(name = ["transfer"], value = [PinRequester::class])
class TransferService : PinRequester<TransferReq> {

    internal val ctx = LifecycleResult<TransferReq>()

    override fun register(
        lifecycleOwner: LifecycleOwner,
        body: TransferReq,
        listener: ResultCallback?,
    ) {
        ctx.observe(lifecycleOwner, body, listener)
    }

    override fun request(
        job: CoroutineScope,
        code: Pair<AuthMethod, String>,
        listener: ResultCallback?,
    ) {
        // TWO_FA codes fill mfaCode and any other method fills pinCode. An empty string is stored
        // as null, so (PIN, "") sets pinCode to null and leaves mfaCode untouched.
        if (code.first == AuthMethod.TWO_FA) {
            ctx.body!!.mfaCode = if (code.second.isEmpty()) null else code.second
        } else {
            ctx.body!!.pinCode = if (code.second.isEmpty()) null else code.second
        }
        job.launch {
            val req = ctx.body!!
            val transferFlow = if (req.groupId.isNullOrEmpty()) {
                flow { transferSafeCall(req) }.flowOn(Dispatchers.IO)
            } else {
                TransferFlow(req)().flowOn(Dispatchers.IO)
            }
            transferFlow.catchErrors(TransferErrorContinuation(this@TransferService, listener))
                .collect(TransferCollector(listener, this@TransferService))
        }
    }

    /**
     * Writes straight into the body instead of calling the PinRequester default, which
     * SetPinCodeService and ResetPinCodeService do.
     */
    override fun setPinCode(pinCode: String) {
        ctx.body!!.pinCode = pinCode
    }
}
