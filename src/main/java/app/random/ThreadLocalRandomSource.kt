package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random as KotlinRandom

/** Delegates to [ThreadLocalRandom.current] on every call. */
class ThreadLocalRandomSource : KotlinRandom() {
  /** The upper [bitCount] bits of one random Int of the current thread's generator. */
  override fun nextBits(bitCount: Int): Int =
      ThreadLocalRandom.current().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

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

  val impl: Random
    get() = ThreadLocalRandom.current()
}
