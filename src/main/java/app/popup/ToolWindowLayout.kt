/*
 * ConstraintLayout that serves as the tool window's content. Its binding is lateinit, so it must
 * be set, as ToolWindow does, before it is read.
 */
package app.popup

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import wb.LayoutToolWindowViewBinding

class ToolWindowLayout @JvmOverloads constructor (context: Context, attr: AttributeSet?=null): ConstraintLayout(context, attr) {
    lateinit var binding:LayoutToolWindowViewBinding
    companion object{
        const val DEFAULT_STATE = 0
    }
}
