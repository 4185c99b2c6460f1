package app.moments

import app.moments.binding.MomentsVideoBinding
import com.belvivia.moss.base.util.ViewExtensions

/**
 * Every kind shows the play icon; kind only marks where the callback was created.
 */
class ConversationVideoPlayHider(private val holder: MomentsVideoBinding, private val kind: Int) : () -> Any {
    override fun invoke(): Any { when (kind) {
        0 -> { val icon = holder.playIcon; ViewExtensions.show(icon) }
        1 -> { val icon = holder.playIcon; ViewExtensions.show(icon) }
        2 -> { val icon = holder.playIcon; ViewExtensions.show(icon) }
        else -> { val icon = holder.playIcon; ViewExtensions.show(icon) }
    }; return Unit }
}
