/*
 * Configures the agreement RecyclerView adapter by registering the row layout for
 * WalletServiceAgreementData, delegating binding to RecyclerBindDispatcher, and routing clicks on
 * rows to the fragment through AgreementListClickListener. The RecyclerView argument is not used.
 */
package com.belvivia.moss.wallet.settings.auth

import androidx.recyclerview.widget.RecyclerView
import orzs.faawt.ckj_20260322175801.R
import com.drake.brv.BindingAdapter
import com.belvivia.moss.toolkit.qr.RecyclerBindDispatcher
import com.belvivia.moss.wallet.model.WalletServiceAgreementData

class AgreementListSetup(
    private val fragment: UserAgreementFragment,
) : Function2<BindingAdapter, RecyclerView, Unit> {

    override fun invoke(
        adapter: BindingAdapter,
        @Suppress("UNUSED_PARAMETER") view: RecyclerView,
    ) {
        adapter.addType<WalletServiceAgreementData>(R.layout.recycler_item_service)
        // A new RecyclerBindDispatcher is built for every bind and applied to the view holder
        // being bound.
        adapter.onBind { RecyclerBindDispatcher(5)(this) }
        // Only clicks on the view with id item_service are handled, and the clicked view id is
        // ignored downstream.
        adapter.onClick(
            intArrayOf(R.id.item_service),
            block = AgreementListClickListener(fragment),
        )
    }
}

// Forwards a click on an agreement row to the fragment.
class AgreementListClickListener(
    private val fragment: UserAgreementFragment,
) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {

    override fun invoke(
        holder: BindingAdapter.BindingViewHolder,
        @Suppress("UNUSED_PARAMETER") viewId: Int,
    ) {
        // The fragment works out which agreement was clicked from the holder.
        UserAgreementFragment.onServiceItemClick(fragment, holder)
    }
}
