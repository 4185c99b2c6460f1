/*
 * Fills a wallet account deletion request with a PIN or two-factor code and runs the deletion
 * call, registered as a PinRequester named "delete_wallet_account". ctx holds the body set through
 * register, and request and setPinCode read it with !!, so they throw if it is null. Errors go to
 * DeleteWalletAccountErrorHandler and results go to DeleteWalletAccountCollector, and each is
 * given this service and the request's callback.
 */
package com.belvivia.moss.wallet.spi

import androidx.lifecycle.LifecycleOwner
import app.wallet.flow.deleteWalletAccountSafeCall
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
    name = ["delete_wallet_account"],
)
class DeleteWalletAccountService : PinRequester<WalletSignReq> {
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
        // A TWO_FA code fills mfaCode and any other method fills pinCode, and an empty code
        // becomes null in both cases.
        if (code.first == AuthMethod.TWO_FA) {
            ctx.body!!.apply {
                mfaCode = code.second.ifEmpty { null }
            }
        } else {
            ctx.body!!.apply {
                pinCode = code.second.ifEmpty { null }
            }
        }
        job.launch {
            // deleteWalletAccountSafeCall sits inside the flow builder, so it runs only once the
            // flow is collected, and then on the IO dispatcher.
            FlowUtils.handleErrors(
                flow<Any> { deleteWalletAccountSafeCall(ctx.body!!) }.flowOn(Dispatchers.IO),
                DeleteWalletAccountErrorHandler(this@DeleteWalletAccountService, callback = callback)
            ).collect(
                DeleteWalletAccountCollector(callback = callback, service = this@DeleteWalletAccountService)
            )
        }
    }

    override fun setPinCode(pinCode: String) {
        ctx.body!!.apply {
            this.pinCode = pinCode
        }
    }

}
