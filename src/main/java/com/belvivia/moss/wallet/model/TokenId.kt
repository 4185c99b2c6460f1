/*
 * Describes a token on a chain, with its deposit and withdrawal limits and whether it is open, and
 * lets it be passed through Android Parcels.
 */
package com.belvivia.moss.wallet.model

import android.os.Parcel
import android.os.Parcelable

import app.annotations3.ClassMarker

@ClassMarker
data class TokenId(val chainId:Long,val tokenId:String,val minDeposit:String,
                   val minWithdraw:String,val maxWithdraw:String,val isOpen:Boolean) : Parcelable {
    override fun describeContents(): Int {
        // Zero marks that the parcel holds no special objects such as file descriptors.
        return 0
    }

    /**
     * Fields go out in constructor order, with isOpen as 1 or 0, and createFromParcel must read
     * them back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(chainId)
        dest.writeString(tokenId)
        dest.writeString(minDeposit)
        dest.writeString(minWithdraw)
        dest.writeString(maxWithdraw)
        dest.writeInt(if(isOpen) 1 else 0)
    }
    companion object CREATOR : Parcelable.Creator<TokenId> {
        override fun createFromParcel(parcel: Parcel): TokenId {
            // The string reads use non-null assertions, so a null string in the parcel throws here
            // instead of building a TokenId.
            return TokenId(parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,parcel.readString()!!,parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<TokenId?> {
            return arrayOfNulls(size)
        }
    }
}
