/*
 * Wraps a list of PayInData entries; as a plain class it is compared by reference.
 */
package com.belvivia.moss.wallet.model

class PayInAddressData(val addressList: List<PayInData>)
