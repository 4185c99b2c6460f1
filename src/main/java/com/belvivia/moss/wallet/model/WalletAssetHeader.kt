/*
 * Holds a section header's drawable and string resource IDs and a more flag.
 */
package com.belvivia.moss.wallet.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class WalletAssetHeader(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    val hasMore: Boolean = false
)
