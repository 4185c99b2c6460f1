/*
 * Fills a red packet creation request with a PIN or two-factor code and runs the creation call.
 * register gives the body, lifecycle owner and listener to ctx, and request and setPinCode read
 * ctx.body with !!, so they throw if it is null. Errors go to CreateRedPacketErrorHandler and
 * results go to TransactionOrderCollector, and both are given this service and the request's
 * callback.
 */
package com.belvivia.moss.wallet.spi

import androidx.lifecycle.LifecycleOwner
import app.wallet.flow.CreateRedPacketFlow
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.wallet.model.RedPacketCreateReq
import com.xiaojinzi.component.anno.ServiceAnno
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import redpacket.AuthMethod
import redpacket.LifecycleResult
import redpacket.PinRequester
import redpacket.ResultCallback

@ServiceAnno(
    value = [PinRequester::class],
    name = ["create_red_packet"],
)
class CreateRedPacketService : PinRequester<RedPacketCreateReq> {

    val ctx = LifecycleResult<RedPacketCreateReq>()

    override fun register(
        lifecycleOwner: LifecycleOwner,
        body: RedPacketCreateReq,
        listener: ResultCallback?
    ) {
        ctx.observe(lifecycleOwner, body, listener)
    }

    override fun request(
        job: CoroutineScope,
        code: Pair<AuthMethod, String>,
        callback: ResultCallback?
    ) {
        if (code.first == AuthMethod.TWO_FA) {
            ctx.body!!.apply {
                // An empty code is stored as null, so "" becomes null and "123456" is kept as it
                // is.
                mfaCode = code.second.ifEmpty { null }
            }
        } else {
            ctx.body!!.apply {
                pinCode = code.second.ifEmpty { null }
            }
        }
        job.launch {
            // flowOn runs the creation flow on the IO dispatcher, while collection stays in the
            // caller's scope.
            FlowUtils.handleErrors(
                CreateRedPacketFlow(ctx.body!!)().flowOn(Dispatchers.IO),
                CreateRedPacketErrorHandler(this@CreateRedPacketService, listener = callback)
            ).collect(TransactionOrderCollector(callback, this@CreateRedPacketService))
        }
    }

    override fun setPinCode(pinCode: String) {
        ctx.body!!.apply {
            this.pinCode = pinCode
        }
    }

}
