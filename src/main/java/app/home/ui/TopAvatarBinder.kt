/*
 * Layout resolver for top avatar rows that returns one fixed layout for any model and position.
 */
package app.home.ui

import kotlin.jvm.internal.Lambda
import orzs.faawt.ckj_20260322175801.R

class TopAvatarBinder(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
  override fun invoke(receiver: Any, qIndex: Int): Int {
    return R.layout.recycler_item_conversation_top_avatar
  }
}
