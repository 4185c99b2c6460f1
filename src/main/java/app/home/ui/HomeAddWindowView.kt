/*
 * Root view of the add popup that holds its list binding, which is lateinit and must be set before
 * it is read.
 */
package app.home.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ConversationListBinding

class HomeAddWindowView(context: Context, attr: AttributeSet? = null) : ConstraintLayout(context, attr) {
    lateinit var binding: ConversationListBinding
}
