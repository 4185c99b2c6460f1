package app.textsize

import androidx.fragment.app.Fragment as q_2

/**
 * Owns a sample conversation fragment and renders it at a given text size.
 */
interface TextSizeExampleView {

  val textSizeExampleConversationFragment: q_2

  fun onDestroy()

  fun renderTextSizeConversation(textSize: Float)

}
