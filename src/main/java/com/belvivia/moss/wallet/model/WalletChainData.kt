/*
 * Describes one chain (its ID, mainnet symbol, network, explorer URL, address regex, and deposit
 * and withdraw confirmation counts) and moves it through an Android Parcel. writeToParcel writes a
 * Long, four strings and two Ints in a fixed order that createFromParcel reads back, so both
 * methods must change together.
 */
package com.belvivia.moss.wallet.model

import android.os.Parcel
import android.os.Parcelable

data class WalletChainData(
    val chainId: Long,
    val mainnetSymbol: String,
    val network: String,
    val explorerUrl: String,
    val addressRegex: String,
    val depositConfirmation: Int,
    val withdrawConfirmation: Int
)  : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            dest.writeLong(chainId)
            dest.writeString(mainnetSymbol)
            dest.writeString(network)
            dest.writeString(explorerUrl)
            dest.writeString(addressRegex)
            dest.writeInt(depositConfirmation)
            dest.writeInt(withdrawConfirmation)
        }
    }

    class Creator : Parcelable.Creator<WalletChainData> {
        override fun createFromParcel(parcel: Parcel): WalletChainData {
            // with(parcel) lets the reads run unqualified. A null string makes the !! throw.
            return with(parcel) {
                WalletChainData(
                    readLong(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readInt(),
                )
            }
        }

        override fun newArray(size: Int): Array<WalletChainData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletChainData> = Creator()
    }
}
