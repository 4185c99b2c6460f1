/*
 * Supplies view-model pieces for an OpenPacketFragment, chosen by kind. Kind 1 returns the
 * fragment's ViewModelStore and any other non-zero kind returns its default factory. Kind 0 builds
 * a ViewModelLazy from two nested suppliers (kinds 1 and 2) and returns the resolved
 * RedPacketClaimVM.
 */
package com.belvivia.moss.wallet.red_packet

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.belvivia.moss.wallet.red_packet.vm.RedPacketClaimVM

class OpenPacketViewModelSupplier(val fragment: OpenPacketFragment, val kind: Int) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when(kind){
            // The nested suppliers are cast to the store-provider and factory-provider types that
            // ViewModelLazy expects. This works only because kinds 1 and 2 return exactly those
            // types.
            0->ViewModelLazy(
                RedPacketClaimVM::class,
                OpenPacketViewModelSupplier(fragment, 1) as () -> ViewModelStore,
                OpenPacketViewModelSupplier(fragment, 2) as () -> ViewModelProvider.Factory
            ).value
            1-> fragment.viewModelStore
            else->fragment.defaultViewModelProviderFactory
        }
    }
}
