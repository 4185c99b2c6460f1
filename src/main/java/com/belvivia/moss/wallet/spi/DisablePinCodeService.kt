/*
 * Fills a registered WalletSignReq with the user's PIN or two-factor code, then runs
 * DisablePinCodeFlow on it and reports each emitted value or error to a callback. register hands
 * the body and listener to ctx. request and setPinCode then change that same body in place. They
 * read ctx.body with !!, so they throw NullPointerException whenever it is null.
 */
package com.belvivia.moss.wallet.spi

import androidx.lifecycle.LifecycleOwner
import com.belvivia.moss.base.util.catchApiHttpException as catchUiErrors
import com.belvivia.moss.wallet.model.WalletSignReq
import com.xiaojinzi.component.anno.ServiceAnno
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import redpacket.AuthMethod
import redpacket.LifecycleResult
import redpacket.PinRequester
import redpacket.ResultCallback
import app.wallet.flow.DisablePinCodeFlow
import com.belvivia.moss.sdk.model.ApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

@ServiceAnno(name = ["disable_pin_code"], value = [PinRequester::class])
class DisablePinCodeService : PinRequester<WalletSignReq> {
    val ctx: LifecycleResult<WalletSignReq> = LifecycleResult()

    override fun register(
        lifecycleOwner: LifecycleOwner,
        body: WalletSignReq,
        listener: ResultCallback?
    ) {
        ctx.observe(lifecycleOwner,body,listener)
    }

    override fun request(job: CoroutineScope, code : Pair<AuthMethod, String>,result: ResultCallback?) {
        // TWO_FA puts the code in mfaCode, and every other AuthMethod is treated as a PIN.
        if (code.first == AuthMethod.TWO_FA){
            ctx.body!!.mfaCode = code.second
        }else{
            ctx.body!!.pinCode = code.second
        }
        job.launch {
            // flowOn moves the upstream work to Dispatchers.IO, while collecting and calling the
            // callbacks stay on job's dispatcher.
            val flow =
                DisablePinCodeFlow(ctx.body!!)().flowOn(Dispatchers.IO).catchUiErrors {
                    // 优先交给本次请求的回调, 没有则交给注册时的回调
                    (result ?: ctx.callback)?.onError(ApiError.convert(it))
                }
            flow.collect{
                (result ?: ctx.callback)?.onSuccess(it)
            }
        }
    }

    override fun setPinCode( pinCode: String) {
        this.ctx.body!!.pinCode = pinCode
    }

}
