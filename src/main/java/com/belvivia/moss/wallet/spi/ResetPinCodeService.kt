/*
 * Runs a PIN reset as a PinRequester registered under reset_pin_code. register hands the lifecycle
 * owner, request body and listener to ctx. request later copies the verification code into that
 * body and launches the reset flow on Dispatchers.IO in the caller's scope. API errors go to
 * ResetPinCodeErrorHandler and results go to ResetPinCodeCollector, and both are given this
 * service so they can reach ctx. Every later call reads ctx.body with !!, so it throws if no body
 * is set.
 */
package com.belvivia.moss.wallet.spi

import androidx.lifecycle.LifecycleOwner
import app.wallet.flow.ResetPinCodeFlowCollector
import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.wallet.model.ResetPinCodeReq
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

@ServiceAnno(name = ["reset_pin_code"], value = [PinRequester::class])
class ResetPinCodeService : PinRequester<ResetPinCodeReq> {

    internal val ctx = LifecycleResult<ResetPinCodeReq>()

    override fun register(
        lifecycleOwner: LifecycleOwner,
        body: ResetPinCodeReq,
        listener: ResultCallback?,
    ) {
        ctx.observe(lifecycleOwner, body, listener)
    }

    override fun request(
        job: CoroutineScope,
        code: Pair<AuthMethod, String>,
        listener: ResultCallback?,
    ) {
        // Only the string half of the pair is used, and it always goes into mfaCode whatever the
        // AuthMethod is.
        ctx.body!!.mfaCode = code.second
        job.launch {
            flow { ResetPinCodeFlowCollector(ctx.body!!).collect(this) }
                .flowOn(Dispatchers.IO)
                .catchErrors(ResetPinCodeErrorHandler(this@ResetPinCodeService, listener))
                .collect(ResetPinCodeCollector(listener, this@ResetPinCodeService))
        }
    }


    override fun setPinCode(pinCode: String) {
        super.setPinCode(pinCode)
    }

    val newPinCode: String?
        get() = ctx.body!!.newPinCode

    fun setNewPinCode(newPinCode: String, iv: String) {
        ctx.body!!.iv = iv
        ctx.body!!.newPinCode = newPinCode
    }
}
