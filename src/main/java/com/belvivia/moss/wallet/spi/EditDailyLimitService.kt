/*
 * Checks a VerifyPassAmountReq with the user's PIN or two-factor code through verifyPassAmountCall
 * and sends results to either a per-call callback or the registered one. The body is kept in ctx
 * by register and changed in place by request and setPinCode, so a later request reuses whatever
 * fields an earlier one set.
 */
package com.belvivia.moss.wallet.spi

import androidx.lifecycle.LifecycleOwner
import com.belvivia.moss.base.util.catchApiHttpException as catchUiErrors
import com.belvivia.moss.wallet.model.VerifyPassAmountReq
import com.xiaojinzi.component.anno.ServiceAnno
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import redpacket.AuthMethod
import redpacket.LifecycleResult
import redpacket.PinRequester
import redpacket.ResultCallback
import app.wallet.flow.verifyPassAmountCall
import com.belvivia.moss.sdk.model.ApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

@ServiceAnno(name = ["edit_daily_limit"], value = [PinRequester::class])
class EditDailyLimitService : PinRequester<VerifyPassAmountReq> {
    val ctx: LifecycleResult<VerifyPassAmountReq> = LifecycleResult()

    override fun register(
        lifecycleOwner: LifecycleOwner,
        body: VerifyPassAmountReq,
        listener: ResultCallback?
    ) {
        ctx.observe(lifecycleOwner, body, listener)
    }

    override fun request(
        job: CoroutineScope,
        code: Pair<AuthMethod, String>,
        result: ResultCallback?
    ) {
        // Only the field that matches the method is overwritten and the other keeps its earlier
        // value. For example, a pinCode stored by setPinCode survives a TWO_FA request.
        if (code.first == AuthMethod.TWO_FA) {
            ctx.body!!.mfaCode = code.second
        } else {
            ctx.body!!.pinCode = code.second
        }
        job.launch {
            val flow =
                verifyPassAmountCall(ctx.body!!).flowOn(Dispatchers.IO).catchUiErrors {
                    // 优先交给本次请求的回调, 没有则交给注册时的回调
                    (result ?: ctx.callback)?.onError(ApiError.convert(it))
                }

            // Each emitted value goes to onSuccess. If neither callback is set, results and errors
            // are dropped.
            flow.collect {
                (result ?: ctx.callback)?.onSuccess(it)
            }
        }
    }

    override fun setPinCode(pinCode: String) {
        this.ctx.body!!.pinCode = pinCode
    }
}
