package selection

import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * How a long-pressed text message offers its menu: 0 lets the user select part of the text before
 * the menu appears, 1 shows the menu at once (used while a screen reader is on, where dragging
 * selection handles does not work).
 */
object SelectionMode {
    fun of(context: Context): Int {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        return if (manager?.isTouchExplorationEnabled == true) 1 else 0
    }
}
