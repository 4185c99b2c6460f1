/*
 * Transition listener that ignores every callback except onTransitionPause, which throws
 * NullPointerException. Any pause delivered to it therefore raises that exception in the code
 * dispatching the event.
 */
package app.transition

import android.transition.Transition

class PauseThrowingTransitionListener : Transition.TransitionListener {
  override fun onTransitionStart(transition: Transition) {
  }

  override fun onTransitionEnd(transition: Transition) {
  }

  override fun onTransitionCancel(transition: Transition) {
  }

  override fun onTransitionPause(transition: Transition) {
    throw NullPointerException()
  }

  override fun onTransitionResume(transition: Transition) {
  }
}
