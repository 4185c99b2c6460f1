/*
 * Gates routes tagged wallet_service_interceptor, such as the wallet dashboard, on the user's
 * wallet status. It fetches the service agreement data and blocks disabled or terminated wallets
 * with a dialog. For active wallets, it either shows pending agreements or checks withdrawal
 * orders before the request proceeds. Other states get an alert and then the agreement screen. Any
 * refusal or fetch error is thrown as an exception, which stops the navigation.
 */
package com.belvivia.moss.wallet

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.catchApiHttpException
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.model.WalletStatus
import com.hjq.toast.Toaster
import com.xiaojinzi.component.anno.InterceptorAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterInterceptor
import com.xiaojinzi.component.impl.RouterResult
import kotlinx.coroutines.flow.toList
import orzs.faawt.ckj_20260322175801.R
import app.wallet.flow.WalletRepository
import app.wallet.flow.fetchServiceAgreement
import com.belvivia.moss.wallet.model.WalletServiceAgreementDataRes
import kotlinx.coroutines.flow.flow

@InterceptorAnno("wallet_service_interceptor")
class WalletServiceAgreementInterceptor : RouterInterceptor {
    override suspend fun intercept(chain: RouterInterceptor.Chain): RouterResult {
        val withDrawalFlow = flow<WalletServiceAgreementDataRes> { fetchServiceAgreement() }
            .catchApiHttpException{
                // The toast appears only if nothing else handled the error. The rethrow always
                // ends the interception.
                if (it.isNotHandle) {
                    val error = ApiError.convert(it)
                    Toaster.show(error.message)
                }
                throw Exception("service agreement fetch error")
            }
        val result = withDrawalFlow.toList(ArrayList())
        // Throws if the flow emitted nothing.
        val data = result.first()
        val currentState = WalletStatus.statusOf(data.walletStatus)
        // Pending agreements count only for an active wallet. A null or empty list means there is
        // nothing to agree to.
        val needAgree = currentState == WalletStatus.ACTIVE &&
                !data.agreementList.isNullOrEmpty()
        val activity = chain.request().aliveActivity
        // The dialog appears only for a FragmentActivity, but the exception is thrown in every
        // case.
        if (currentState == WalletStatus.DISABLED) {
            if (activity is FragmentActivity) {
                AlertDialogFragment.AlertDialogFactory.newInstance(
                    R.string.crypto_wallet_tokark_acct_disabled_popup_title,
                    R.string.crypto_wallet_tokark_acct_disabled_popup_content,
                    null,
                    R.string.crypto_wallet_general_i_got_it_btn
                ).show(
                    activity.supportFragmentManager,
                    "AlertDialogFragment"
                )
            }
            throw Exception("service agreement not agree")
        }else if (currentState == WalletStatus.TERMINATED){
            if (activity is FragmentActivity) {
                AlertDialogFragment.AlertDialogFactory.newInstance(
                    null,
                    R.string.crypto_wallet_tokark_acct_termination_action_rejection_popup_content,
                    null,
                    R.string.crypto_wallet_general_i_got_it_btn
                ).show(
                    activity.supportFragmentManager,
                    "AlertDialogFragment"
                )
            }
            throw Exception("service agreement not agree")
        }
        if (needAgree){
            if (!openAgreement(activity,true)){
                throw Exception("service agreement not agree")
            }
        }else{
            if (currentState == WalletStatus.ACTIVE){
                val withDrawalFlow1 = WalletRepository.fetchWithdrawalOrders()
                    .catchApiHttpException{
                        val error = ApiError.convert(it)
                        Toaster.show(error.message)
                        throw Exception("service wallet user fetch error")
                    }
                withDrawalFlow1.toList(ArrayList()).first()
                return chain.proceed(chain.request())
            }

            // The state here is neither active, disabled nor terminated. The suspending alert call
            // runs first, then the agreement screen opens as a new agreement rather than an
            // update.
            if (activity is FragmentActivity) {
                AlertDialogFragment.AlertDialogFactory.showAlertDialogSuspend(activity)
            }
            if (!openAgreement(activity, false)){
                throw Exception("service agreement not agree")
            }
        }

        return chain.proceed(chain.request())
    }

    /**
     * Opens wallet/service_agreement with a random request code and suspends until that screen
     * returns a result code. Only -1, which is Activity.RESULT_OK, counts as agreed. A cancel (0)
     * or any other code returns false.
     */
    suspend fun openAgreement(act: Activity?, isUpdate: Boolean): Boolean {
        val any = Router.with(act)
            .host("wallet")
            .path("/service_agreement")
            .putBoolean("isUpdate", isUpdate)
            .requestCodeRandom()
            .resultCodeAwait()
        L.d("agree result $any")
        return any == -1
    }


}
