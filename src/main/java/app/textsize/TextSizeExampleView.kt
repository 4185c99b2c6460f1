/*
 * Contract for a view that exposes a conversation fragment, renders text at a given size, and is
 * destroyed.
 */
package app.textsize

import androidx.fragment.app.Fragment

interface TextSizeExampleView {

  val textSizeExampleConversationFragment: Fragment

  fun onDestroy()

  fun renderTextSizeConversation(textSize: Float)

}
