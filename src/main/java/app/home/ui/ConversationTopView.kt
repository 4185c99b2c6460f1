/*
 * A linear layout that stores the top banner's state, such as the group id, call info and
 * timestamp, so click listeners can read it later.
 */
package app.home.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.belvivia.moss.home.model.GroupCallTop

class ConversationTopView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var groupId: String? = null
    var groupCallTop: GroupCallTop? = null
    var timestamp: Long? = null
    var binding: ViewBinding? = null
    var conversationKey: String? = null
    var transferApplyId: Long = 0
}
