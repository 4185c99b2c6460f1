package movement

import android.text.method.LinkMovementMethod

/** Link movement for text views with clickable spans; subclasses refine the tap handling. */
open class LinkMovementHelper : LinkMovementMethod() {

    companion object {
        private var instance: LinkMovementHelper? = null

        fun getInstance(): LinkMovementHelper {
            return instance ?: LinkMovementHelper().also { instance = it }
        }

        fun getMovementMethod(): LinkMovementHelper = getInstance()
    }
}
