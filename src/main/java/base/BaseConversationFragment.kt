package base

import androidx.viewbinding.ViewBinding
import app.fragment.BaseBindingFragment

/**
 * Page fragment with a view model, used for the pages hosted inside a screen (chat, call, agreement).
 */
abstract class BaseConversationFragment<VM : Any, VB : ViewBinding> : BaseBindingFragment<VM, VB>()
