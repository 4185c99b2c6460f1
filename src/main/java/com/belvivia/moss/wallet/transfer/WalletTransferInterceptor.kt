/*
 * Router interceptor for the wallet transfer route that fetches withdrawal orders first. A fetch
 * error is rethrown as a generic exception, and an empty list makes first() throw, so the request
 * proceeds only when at least one order exists.
 */
package com.belvivia.moss.wallet.transfer

import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.xiaojinzi.component.anno.InterceptorAnno
import com.xiaojinzi.component.impl.RouterInterceptor
import com.xiaojinzi.component.impl.RouterResult
import kotlinx.coroutines.flow.toList
import app.wallet.flow.WalletRepository

@InterceptorAnno("wallet_transfer_service")
class WalletTransferInterceptor : RouterInterceptor {
    override suspend fun intercept(chain: RouterInterceptor.Chain): RouterResult {
        val orders = WalletRepository.fetchWithdrawalOrders().catchErrors {
            throw Exception("service wallet user fetch error")
        }.toList(ArrayList())
        orders.first()
        val request = chain.request()
        return chain.proceed(request)
    }
}
