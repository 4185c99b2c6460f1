/*
 * Turns each UiState from the relay detail events flow into changes on the activity's progress
 * dialog and bound views. Loading shows the dialog. Error and Success dismiss it. Error also shows
 * a toast. Default leaves the screen unchanged. Success casts its data to NIP11Data and fills the
 * text fields, showing absent values as empty text. Each limitation row and the countries row
 * become visible only when their value is present, so the same collector can handle repeated
 * emissions without leaving stale rows shown.
 */
package com.belvivia.moss.my.settings.relaymanager

import coil.load
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.nostr.model.nip11.NIP11Data
import com.hjq.toast.Toaster
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

// Shows the relay's NIP-11 information document, or the loading / error state.
class RelayDetailStateCollector(private val activity: RelayDetailActivity) : FlowCollector<UiState<*>>{

    override suspend fun emit(value: UiState<*>) {
        when(value){
            is UiState.Default -> {}
            is UiState.Error -> {
                // progressDialog is nullable, so when no dialog exists the dismiss call is skipped
                // and only the toast appears.
                activity.progressDialog?.dismiss()
                Toaster.show(R.string.relays_detail_not_exist)
            }
            is UiState.Loading -> {
                activity.progressDialog?.show()
            }
            is UiState.Success -> {
                activity.progressDialog?.dismiss()
                // The Success payload must be a NIP11Data, because this is an unchecked `as` cast
                // and any other type throws ClassCastException inside the collector.
                val nip11 = value.data as NIP11Data

                activity.binding.tvRelayContact.text = nip11.contact ?: ""
                activity.binding.tvRelayDescription.text = nip11.description ?: ""
                activity.binding.tvRelayVersion.text = nip11.version ?: ""
                // Each NIP number becomes a string and the list is printed with the standard list
                // format. For example, [1, 11, 42] is shown as "[1, 11, 42]". A null list shows
                // nothing.
                activity.binding.tvRelaySupportedNips.text = nip11.supported_nips?.map { it.toString() }?.toString() ?: ""
                activity.binding.tvRelayName.text = nip11.name ?: ""
                // Coil loads the icon reference asynchronously into the image view, so the image
                // may appear after the text fields are already filled.
                activity.binding.ivRelayIcon.load(nip11.icon)
                activity.binding.tvRelaySoftware.text = nip11.software ?: ""
                activity.binding.tvRelayPaymentsUrl.text = nip11.payments_url ?: ""
                // The tags collection is displayed with its own toString form rather than being
                // formatted item by item.
                activity.binding.tvRelayTags.text = nip11.tags?.toString() ?: ""
                activity.binding.tvRelayPostingPolicy.text = nip11.posting_policy ?: ""

                // This limitation pattern repeats through the restricted writes row: the row is
                // shown only when the value is non-null, and the text is "<label>: <value>". For
                // example, a max_message_length of 16384 gives "<label>: 16384". When the value is
                // null, %s renders the word "null", but the row is hidden, so that text is not
                // seen.
                activity.binding.tvRelayMaxMessageLength.run {
                    setVisible(nip11.limitation?.max_message_length != null)
                    // getStr resolves the localized label from the string resource, and it is
                    // combined with the value through String.format.
                    text = String.format("%s: %s", getStr(R.string.relays_detail_max_message_length), nip11.limitation?.max_message_length?.toString())
                }

                activity.binding.tvRelayMaxSubscriptions.run {
                    setVisible(nip11.limitation?.max_subscriptions != null)
                    text = String.format("%s: %s", getStr(R.string.relays_detail_max_subscriptions), nip11.limitation?.max_subscriptions?.toString())
                }

                activity.binding.tvRelayMaxFilters.run {
                    setVisible(nip11.limitation?.max_filters != null)
                    text = String.format("%s: %s", getStr(R.string.relays_detail_max_filters), nip11.limitation?.max_filters?.toString())
                }

                activity.binding.tvRelayMaxLimit.run {
                    setVisible(nip11.limitation?.max_limit != null)
                    text = String.format("%s: %s", getStr(R.string.relays_detail_max_limit), nip11.limitation?.max_limit?.toString())
                }

                activity.binding.tvRelayMaxSubidLength.run {
                    setVisible(nip11.limitation?.max_subid_length != null)
                    text = String.format("%s: %s", getStr(R.string.relays_detail_max_subid_length), nip11.limitation?.max_subid_length?.toString())
                }

                activity.binding.tvRelayMaxEventTags.run {
                    setVisible(nip11.limitation?.max_event_tags != null)
                    text = String.format("%s: %s", getStr(R.string.relays_detail_max_event_tags), nip11.limitation?.max_event_tags?.toString())
                }

                activity.binding.tvRelayMaxContentLength.run {
                    setVisible(nip11.limitation?.max_content_length != null)
                    text = String.format("%s: %s", getStr(R.string.relays_detail_max_content_length), nip11.limitation?.max_content_length?.toString())
                }

                activity.binding.tvRelayMinPowDifficulty.run {
                    setVisible(nip11.limitation?.min_pow_difficulty != null)
                    text = String.format("%s: %s", getStr(R.string.relays_detail_min_pow_difficulty), nip11.limitation?.min_pow_difficulty?.toString())
                }

                activity.binding.tvRelayCreatedAtUpperLimit.run {
                    setVisible(nip11.limitation?.created_at_upper_limit != null)
                    text = String.format("%s: %s", getStr(R.string.relays_detail_created_at_upper_limit), nip11.limitation?.created_at_upper_limit?.toString())
                }

                activity.binding.tvRelayCreatedAtLowerLimit.run {
                    setVisible(nip11.limitation?.created_at_lower_limit != null)
                    text = String.format("%s: %s", getStr(R.string.relays_detail_created_at_lower_limit), nip11.limitation?.created_at_lower_limit?.toString())
                }

                // Visibility depends only on the value being present, not on its content, so any
                // non-null value makes this row visible.
                activity.binding.tvRelayAuthRequired.run {
                    setVisible(nip11.limitation?.auth_required != null)
                    text = String.format("%s: %s", getStr(R.string.relays_detail_auth_required), nip11.limitation?.auth_required?.toString())
                }

                activity.binding.tvRelayPaymentRequired.run{
                    setVisible(nip11.limitation?.payment_required != null)
                    text = String.format("%s: %s", getStr(R.string.relays_detail_payment_required), nip11.limitation?.payment_required?.toString())
                }

                activity.binding.tvRelayRestrictedWrites.run{
                    setVisible(nip11.limitation?.restricted_writes != null)
                    text = String.format("%s: %s", getStr(R.string.relays_detail_restricted_writes), nip11.limitation?.restricted_writes?.toString())
                }

                activity.binding.tvRelayCountries.run {
                    // The row is hidden both when the countries list is null and when it is empty.
                    // For example, a list of size 0 gives a count of 0, which is not greater than
                    // 0.
                    setVisible((nip11.relay_countries?.size ?: 0) > 0)
                    // Text is set only when the list is non-null. An empty list still gets the
                    // label followed by "[]", but the row stays hidden. A null list leaves
                    // whatever text the view already held.
                    nip11.relay_countries?.let {
                        text = String.format("%s: %s", getStr(R.string.relays_detail_relay_countries), it.map { it.toString() }.toString())
                    }
                }
            }
        }
    }
}
