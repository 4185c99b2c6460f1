/*
 * Carries a ModifyPinCodeReq through a PIN change. Callers store the current PIN with setPinCode
 * and the new PIN plus its iv with setNewPinCode. request then adds the verification code and runs
 * modifyPinCodeFlow on the body. Every accessor works on the single body held in ctx and uses !!,
 * so each one throws NullPointerException while that body is null.
 */
package com.belvivia.moss.wallet.spi

import androidx.lifecycle.LifecycleOwner
import com.belvivia.moss.base.util.catchApiHttpException as catchUiErrors
import com.belvivia.moss.wallet.model.ModifyPinCodeReq
import com.xiaojinzi.component.anno.ServiceAnno
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import redpacket.AuthMethod
import redpacket.LifecycleResult
import redpacket.PinRequester
import redpacket.ResultCallback
import app.wallet.flow.modifyPinCodeFlow
import com.belvivia.moss.sdk.model.ApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

@ServiceAnno(name = ["modify_pin_code"], value = [PinRequester::class])
class ModifyPinCodeService : PinRequester<ModifyPinCodeReq> {

    val ctx: LifecycleResult<ModifyPinCodeReq> = LifecycleResult()

    override fun register(
        lifecycleOwner: LifecycleOwner,
        body: ModifyPinCodeReq,
        listener: ResultCallback?
    ) {
        ctx.observe(lifecycleOwner, body, listener)
    }

    override fun request(
        job: CoroutineScope,
        code: Pair<AuthMethod, String>,
        result: ResultCallback?
    ) {
        // A TWO_FA code leaves pinCode untouched, so a PIN stored earlier through setPinCode is
        // still sent. Any other method replaces pinCode.
        if (code.first == AuthMethod.TWO_FA) {
            this.ctx.body!!.mfaCode = code.second
        } else {
            this.ctx.body!!.pinCode = code.second
        }
        job.launch {
            val flow =
                modifyPinCodeFlow(ctx.body!!).flowOn(Dispatchers.IO).catchUiErrors {
                    // 优先交给本次请求的回调, 没有则交给注册时的回调
                    (result ?: ctx.callback)?.onError(ApiError.convert(it))
                }

            flow.collect{
                (result ?: ctx.callback)?.onSuccess(it)
            }
        }
    }

    override fun setPinCode(pinCode: String) {
        this.ctx.body!!.pinCode = pinCode
    }

    fun getPinCode(): String? {
        return this.ctx.body!!.pinCode
    }

    /**
     * Both values go onto the shared body, so they are sent with the next request call.
     */
    fun setNewPinCode(newPinCode: String,iv:String) {
        this.ctx.body!!.iv = iv
        this.ctx.body!!.newPinCode = newPinCode
    }

    fun getNewPinCode(): String? {
        return this.ctx.body!!.newPinCode
    }


}
