/*
 * Accepts a Transition and ignores it; the protected constructor blocks direct creation by outside
 * code.
 */
package app.transition

import android.transition.Transition
import kotlin.jvm.functions.Function1

class TransitionNoOpTwo protected constructor(): Function1<Transition, Unit> {
  override fun invoke(transition: Transition) {
  }
}
