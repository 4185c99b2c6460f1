/*
 * A serializable pairing of a post id with a mutable integer status.
 */
package com.belvivia.moss.moments.model

import java.io.Serializable

data class MomentsPostStateData(
  val postId: String,
  var status: Int
) : Serializable {
  companion object {
    private const val serialVersionUID: Long = 0
  }
}
