/*
 * Accepts a Transition and does nothing with it; the protected constructor blocks direct creation
 * by outside code.
 */
package app.transition

import android.transition.Transition
import kotlin.jvm.functions.Function1

/** The [Transition] analogue of `x -> {}`. */
class TransitionNoOpOne protected constructor(): Function1<Transition, Unit> {
  override fun invoke(transition: Transition) {
  }
}
