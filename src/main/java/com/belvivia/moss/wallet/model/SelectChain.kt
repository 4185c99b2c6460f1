/*
 * Wraps a wallet chain with optional token and selection state, and is made Parcelable by hand.
 * writeToParcel writes the fields in a fixed order and CREATOR.createFromParcel reads them back in
 * that same order, so both must change together. The nullable symbol and isSelect are each
 * preceded by an int flag: 0 for null, 1 for present.
 */
package com.belvivia.moss.wallet.model

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker

@ClassMarker
data class SelectChain(
    val data: WalletChainData,
    var type: String? = null,
    val symbol: TokenId? = null,
    val isSelect: Boolean? = null,
    val symbolDisplay: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
        dest.writeString(type)
        if (symbol == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            symbol.writeToParcel(dest, flags)
        }
        // A nullable Boolean becomes two ints: for example true writes 1 then 1, false writes 1
        // then 0, and null writes only 0.
        if (isSelect == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isSelect) 1 else 0)
        }
        dest.writeString(symbolDisplay)

    }

    companion object CREATOR : Parcelable.Creator<SelectChain> {
        override fun createFromParcel(parcel: Parcel): SelectChain {
            val data = WalletChainData.CREATOR.createFromParcel(parcel)
            val type = parcel.readString()
            val symbol = if (parcel.readInt() == 0) null else TokenId.CREATOR.createFromParcel(parcel)
            // The flag is read first; only a flag of 1 reads a second int, so null consumes one
            // int and a value consumes two.
            val isSelect = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val symbolDisplay = parcel.readString()
            return SelectChain(data, type, symbol, isSelect, symbolDisplay)
        }

        override fun newArray(size: Int): Array<SelectChain?> {
            return arrayOfNulls(size)
        }
    }

}
