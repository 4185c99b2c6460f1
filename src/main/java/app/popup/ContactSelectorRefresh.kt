package app.popup

/**
 * Runs the contact selector's follow-up once the database work posted before it is done: [target]
 * is the callback to run (a function with no arguments, e.g. SelectContactFinishAction, or a
 * Runnable). [kind] only tells the posting sites apart; every kind runs the callback on the
 * database executor thread it is posted to.
 */
class ContactSelectorRefresh(
    @JvmField val target: Any?,
    @JvmField val kind: Int = 0,
) : () -> Unit {
    override fun invoke() {
        when (val callback = target) {
            is Function0<*> -> callback.invoke()
            is Runnable -> callback.run()
            else -> Unit
        }
    }
}
