package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/** Delegates to [ThreadLocalRandom.current] on every call. */
class ThreadLocalRandomSource : AbstractPlatformRandom() {
  /**
   * Each call fetches the current thread's instance, so no generator is shared across threads.
   */
  override fun nextDouble(until: Double): Double =
      ThreadLocalRandom.current().nextDouble(until)

  /**
   * ThreadLocalRandom rejects until values of zero or below with IllegalArgumentException.
   */
  override fun nextInt(until: Int): Int =
      ThreadLocalRandom.current().nextInt(0, until)

  override val impl: Random
    get() = ThreadLocalRandom.current()
}
