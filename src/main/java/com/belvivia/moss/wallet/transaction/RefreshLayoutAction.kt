/*
 * Acts as a refresh-layout callback that picks the activity's action by mode: 0 reloads the
 * transactions, and any other value loads more, each with null arguments.
 */
package com.belvivia.moss.wallet.transaction

import com.drake.brv.PageRefreshLayout
import kotlin.jvm.internal.Ref

class RefreshLayoutAction(
    private val activity: TransactionsActivity,
    private val pageRef: Ref.ObjectRef<Any?>,
    private val adapterRef: Ref.ObjectRef<Any?>,
    private val mode: Int
) : Function1<PageRefreshLayout, Unit> {

    override fun invoke(layout: PageRefreshLayout) {
        when (mode) {
            0 -> activity.reloadTransactions(null, null)

            else -> activity.loadMore(null, null)
        }
    }
}
