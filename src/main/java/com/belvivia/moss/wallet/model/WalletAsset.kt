/*
 * Carries one wallet asset's balance, value, display text and icon URL, and moves it through an
 * Android Parcel. writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order and with the same types, because a Parcel stores no field names.
 */
package com.belvivia.moss.wallet.model

import android.os.Parcel
import android.os.Parcelable

data class WalletAsset(
    val balance: String,
    val balanceDecimals: Int,
    val balanceFormatted: String,
    val displayName: String,
    val symbol: String,
    val value: String,
    val valueDecimals: Int,
    val valueFormatted: String,
    val iconUrl: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes nine values, two of them Ints. Adding or reordering a field needs the same change in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(balance)
            it.writeInt(balanceDecimals)
            it.writeString(balanceFormatted)
            it.writeString(displayName)
            it.writeString(symbol)
            it.writeString(value)
            it.writeInt(valueDecimals)
            it.writeString(valueFormatted)
            it.writeString(iconUrl)
        }
    }

    class Creator : Parcelable.Creator<WalletAsset> {
        override fun createFromParcel(parcel: Parcel): WalletAsset {
            // Reads in write order. A null string read from the parcel makes the !! throw.
            return WalletAsset(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WalletAsset?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletAsset> = Creator()
    }
}
