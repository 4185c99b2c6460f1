/*
 * Sets a wallet PIN as a PinRequester registered under set_pin_code. register passes the owner,
 * body and listener to ctx, and request launches setPinCodeSafeCall with ctx.body on
 * Dispatchers.IO. API errors go to SetPinCodeErrorContinuation and results go to
 * SetPinCodeCollector, and each holds this service so it can reach ctx. Every accessor reads
 * ctx.body through !!, so it throws when no body is present.
 */
package com.belvivia.moss.wallet.spi

import androidx.lifecycle.LifecycleOwner
import app.wallet.flow.setPinCodeSafeCall
import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.wallet.model.SetPinCodeReq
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

@ServiceAnno(name = ["set_pin_code"], value = [PinRequester::class])
class SetPinCodeService : PinRequester<SetPinCodeReq> {

    internal val ctx = LifecycleResult<SetPinCodeReq>()

    override fun register(
        lifecycleOwner: LifecycleOwner,
        body: SetPinCodeReq,
        listener: ResultCallback?,
    ) {
        ctx.observe(lifecycleOwner, body, listener)
    }

    override fun request(
        job: CoroutineScope,
        code: Pair<AuthMethod, String>,
        listener: ResultCallback?,
    ) {
        // The code pair is not read here. The body is sent with whatever newPinCode and iv
        // setNewPinCode has already stored on it.
        job.launch {
            flow { setPinCodeSafeCall(ctx.body!!) }
                .flowOn(Dispatchers.IO)
                .catchErrors(SetPinCodeErrorContinuation(this@SetPinCodeService, listener))
                .collect(SetPinCodeCollector(listener, this@SetPinCodeService))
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
