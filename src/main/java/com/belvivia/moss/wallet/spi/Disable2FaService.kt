/*
 * Fills a request to turn off two-factor authentication with a PIN or two-factor code and runs the
 * disable call, registered as a PinRequester named "disable_2fa". ctx holds the body set through
 * register, and request and setPinCode read it with !!, so they throw if it is null. Errors go to
 * Disable2FaErrorHandler and non-null results go to Disable2FaCollector.
 */
package com.belvivia.moss.wallet.spi

import androidx.lifecycle.LifecycleOwner
import app.wallet.flow.disableTwoFaCall
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.wallet.model.WalletSignReq
import com.xiaojinzi.component.anno.ServiceAnno
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import redpacket.AuthMethod
import redpacket.LifecycleResult
import redpacket.PinRequester
import redpacket.ResultCallback

@ServiceAnno(
    value = [PinRequester::class],
    name = ["disable_2fa"],
)
class Disable2FaService : PinRequester<WalletSignReq> {
    val ctx = LifecycleResult<WalletSignReq>()
    override fun register(
        lifecycleOwner: LifecycleOwner,
        body: WalletSignReq,
        listener: ResultCallback?
    ) {
        ctx.observe(lifecycleOwner, body, listener)
    }

    override fun request(
        job: CoroutineScope,
        code: Pair<AuthMethod, String>,
        callback: ResultCallback?
    ) {
        // Unlike the create and delete services, an empty code is stored as it is rather than as
        // null, and the PIN path reuses setPinCode.
        if (code.first == AuthMethod.TWO_FA) {
            ctx.body!!.apply {
                mfaCode = code.second
            }
        } else {
            setPinCode(code.second)
        }
        job.launch {
            // filterNotNull drops null emissions before the flow moves to the IO dispatcher, so
            // the collector only receives values.
            FlowUtils.handleErrors(
                disableTwoFaCall(ctx.body!!).filterNotNull().flowOn(Dispatchers.IO),
                Disable2FaErrorHandler(this@Disable2FaService, callback = callback)
            ).collect(
                Disable2FaCollector(
                    callback = callback,
                    service = this@Disable2FaService
                )
            )
        }
    }

    override fun setPinCode(pinCode: String) {
        ctx.body!!.apply {
            this.pinCode = pinCode
        }
    }


}
