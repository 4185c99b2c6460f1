/*
 * Shows the play icon of the bound moments video view whatever kind is given, since every branch
 * does the same, and returns Unit to fit the () -> Any type.
 */
package app.moments

import app.moments.binding.MomentsVideoBinding
import com.belvivia.moss.base.util.ViewUtils

class ConversationVideoPlayHider(private val holder: MomentsVideoBinding, private val kind: Int) : () -> Any {
    override fun invoke(): Any { when (kind) {
        0 -> { val icon = holder.playIcon; ViewUtils.show(icon) }
        1 -> { val icon = holder.playIcon; ViewUtils.show(icon) }
        2 -> { val icon = holder.playIcon; ViewUtils.show(icon) }
        else -> { val icon = holder.playIcon; ViewUtils.show(icon) }
    }; return Unit }
}
