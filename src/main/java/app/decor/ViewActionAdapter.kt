package app.decor

import com.belvivia.moss.crash.CrashActivity

/**
 * Only kind 3 returns the action's result. Every other kind runs the action and returns Unit.
 */
class ViewActionAdapter(val kind: Int, val action: () -> Any?) : (Any) -> Any? {

    /**
     * Always uses kind 4, which takes the back-press branch.
     */
    constructor(action: () -> Any?, activity: CrashActivity) : this(4, action)

    override fun invoke(value: Any): Any? {
        return when (kind) {
            // Click handlers: run the action, the clicked view is ignored
            0, 1, 2 -> {
                action()
                Unit
            }
            3 -> action()
            // Back-press callback
            else -> {
                action()
                Unit
            }
        }
    }
}
