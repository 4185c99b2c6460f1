/*
 * Transition listener that ignores every callback except onTransitionResume, which throws
 * NullPointerException. Any resume delivered to it therefore raises that exception in the code
 * dispatching the event.
 */
package app.transition

import android.transition.Transition

class ResumeThrowingTransitionListener : Transition.TransitionListener {
  override fun onTransitionStart(transition: Transition) {
  }

  override fun onTransitionEnd(transition: Transition) {
  }

  override fun onTransitionCancel(transition: Transition) {
  }

  override fun onTransitionPause(transition: Transition) {
  }

  override fun onTransitionResume(transition: Transition) {
    throw NullPointerException()
  }
}
