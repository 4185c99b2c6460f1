/*
 * Turns each loading state of the agreement request into fragment actions. Loading shows the
 * spinner, and Error and Success hide it. Success also passes the response to the fragment and
 * stores its agreement list in the shared reference.
 */
package com.belvivia.moss.wallet.settings.auth

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.WalletServiceAgreementData
import com.belvivia.moss.wallet.model.WalletServiceAgreementDataRes
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class AgreementDataCollector(
    private val fragment: UserAgreementFragment,
    private val listRef: Ref.ObjectRef<List<WalletServiceAgreementData>>,
) : FlowCollector<UiState<WalletServiceAgreementDataRes>> {

    override suspend fun emit(value: UiState<WalletServiceAgreementDataRes>) {
        when (value) {
            is UiState.Loading -> fragment.showLoading()
            is UiState.Success -> {
                fragment.hideLoading()
                // Throws if Success carries null data. The value returned by updateAgreement is
                // thrown away, and a null agreementList is stored as an empty list.
                listRef.element = fragment.updateAgreement(value.data!!).let { value.data!!.agreementList ?: emptyList() }
            }

            is UiState.Error -> fragment.hideLoading()
            UiState.Default -> Unit
        }
    }
}
