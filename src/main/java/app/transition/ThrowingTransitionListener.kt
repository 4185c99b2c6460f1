/*
 * Transition listener whose five callbacks all throw NullPointerException. Any start, end, cancel,
 * pause or resume event delivered to it raises that exception in the code that dispatches the
 * event.
 */
package app.transition

import android.transition.Transition

class ThrowingTransitionListener : Transition.TransitionListener {
  override fun onTransitionStart(transition: Transition) {
    throw NullPointerException()
  }

  override fun onTransitionEnd(transition: Transition) {
    throw NullPointerException()
  }

  override fun onTransitionCancel(transition: Transition) {
    throw NullPointerException()
  }

  override fun onTransitionPause(transition: Transition) {
    throw NullPointerException()
  }

  override fun onTransitionResume(transition: Transition) {
    throw NullPointerException()
  }
}
