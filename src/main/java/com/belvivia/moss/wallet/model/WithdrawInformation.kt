/*
 * Carries the figures of one withdrawal (gas, amounts, network, address, currency and token) so
 * they can be passed inside a Parcel between Android components. writeToParcel and
 * Creator.createFromParcel must handle the seven strings in the same order.
 */
package com.belvivia.moss.wallet.model

import android.os.Parcel
import android.os.Parcelable

import app.annotations3.ClassMarker

@ClassMarker
class WithdrawInformation(
    val gas: String,
    val receivedAmount: String,
    val withdrawAmount: String,
    val withdrawNetwork: String,
    val withdrawAddress: String,
    val currency: String,
    val tokenId: String,
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gas)
        dest.writeString(receivedAmount)
        dest.writeString(withdrawAmount)
        dest.writeString(withdrawNetwork)
        dest.writeString(withdrawAddress)
        dest.writeString(currency)
        dest.writeString(tokenId)
    }
    class Creator : Parcelable.Creator<WithdrawInformation> {
        /**
         * Reads the strings back in the order they were written; any null string fails the !!
         * check and throws.
         */
        override fun createFromParcel(parcel: Parcel) = WithdrawInformation(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )
        override fun newArray(size: Int): Array<WithdrawInformation?> = arrayOfNulls(size)
    }
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that exact name to
         * rebuild the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawInformation> = Creator()
    }
}
