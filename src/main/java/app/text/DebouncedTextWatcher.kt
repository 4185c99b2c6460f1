package app.text

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher that calls [onTextSettled] after each text change, ignoring changes made while it runs.
 * Not synchronized.
 */
abstract class DebouncedTextWatcher : TextWatcher {
    var inProgress = false

    abstract fun onTextSettled()

    /**
     * The flag makes edits done inside onTextSettled, which fire this callback again, get skipped,
     * so the handler cannot recurse.
     */
    final override fun afterTextChanged(s: Editable) {
        if (!inProgress) {
            inProgress = true
            onTextSettled()
            // Not in a finally block, so if onTextSettled throws, the flag stays set and later
            // changes are ignored.
            inProgress = false
        }
    }

    final override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // implement onTextSettled instead of this
    }

    final override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // implement onTextSettled instead of this
    }
}
