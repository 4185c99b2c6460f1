/*
 * Pairs an optional header-settings object with an optional, mutable list of posts.
 */
package com.belvivia.moss.moments.model

import com.belvivia.moss.base.model.MomentsSquareHeaderData

data class MomentsSquareData(
    val momentsUserSetting: MomentsSquareHeaderData?,
    val postList: MutableList<MomentsPostData>?
)
