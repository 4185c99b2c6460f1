/*
 * Fills a request to turn off the daily limit with a PIN or two-factor code and runs
 * DisableDailyLimitFlow, registered as a PinRequester named "disable_daily_limit". ctx holds the
 * body set through register, and request and setPinCode read it with !!, so they throw if it is
 * null. Errors go to DisableDailyLimitErrorHandler and results go to DisableDailyLimitCollector.
 */
package com.belvivia.moss.wallet.spi

import androidx.lifecycle.LifecycleOwner
import app.wallet.flow.DisableDailyLimitFlow
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.wallet.model.WalletSignReq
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
    name = ["disable_daily_limit"],
)
class DisableDailyLimitService : PinRequester<WalletSignReq> {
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
        // Codes are stored unchanged, so an empty code stays empty; a TWO_FA code fills mfaCode
        // and any other method goes through setPinCode.
        if (code.first == AuthMethod.TWO_FA) {
            ctx.body!!.apply {
                mfaCode = code.second
            }
        } else {
            setPinCode(code.second)
        }
        job.launch {
            // DisableDailyLimitFlow is built from the body and then invoked to get the flow, which
            // runs on the IO dispatcher.
            FlowUtils.handleErrors(
                DisableDailyLimitFlow(ctx.body!!)().flowOn(Dispatchers.IO),
                DisableDailyLimitErrorHandler(this@DisableDailyLimitService, callback = callback)
            ).collect(
                DisableDailyLimitCollector(callback = callback, service = this@DisableDailyLimitService)
            )
        }
    }

    override fun setPinCode(pinCode: String) {
        ctx.body!!.apply {
            this.pinCode = pinCode
        }
    }
}
