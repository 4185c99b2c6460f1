/*
 * Submits a withdrawal as a PinRequester. register hands ctx the owner, body and listener. request
 * copies the entered code into that body and collects WalletRepository.withdrawal in the caller's
 * scope. Errors go to WithdrawalErrorContinuation and results go to WithdrawalCollector.
 */
package com.belvivia.moss.wallet.spi

import androidx.lifecycle.LifecycleOwner
import app.wallet.flow.WalletRepository
import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.wallet.model.WithdrawalReq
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

@ServiceAnno(name = ["withdrawal"], value = [PinRequester::class])
class WithdrawalService : PinRequester<WithdrawalReq> {

    internal val ctx = LifecycleResult<WithdrawalReq>()

    override fun register(
        lifecycleOwner: LifecycleOwner,
        body: WithdrawalReq,
        listener: ResultCallback?,
    ) {
        ctx.observe(lifecycleOwner, body, listener)
    }

    override fun request(
        job: CoroutineScope,
        code: Pair<AuthMethod, String>,
        listener: ResultCallback?,
    ) {
        // TWO_FA fills mfaCode and anything else fills pinCode. Unlike in TransferService, an
        // empty code is stored as an empty string, not null.
        if (code.first == AuthMethod.TWO_FA) {
            ctx.body!!.mfaCode = code.second
        } else {
            ctx.body!!.pinCode = code.second
        }
        job.launch {
            // No flowOn(Dispatchers.IO) is added here, so any thread switch depends on the flow
            // the repository returns.
            WalletRepository.withdrawal(ctx.body!!)
                .catchErrors(WithdrawalErrorContinuation(this@WithdrawalService, listener))
                .collect(WithdrawalCollector(listener, this@WithdrawalService))
        }
    }


    override fun setPinCode(pinCode: String) {
        ctx.body!!.pinCode = pinCode
    }
}
