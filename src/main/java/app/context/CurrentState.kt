package app.context

/**
 * Implementations define what becoming current means; noOp does nothing.
 */
interface CurrentState {
  /**
   * Makes this ctx current.
   */
  fun makeCurrent()

  companion object {
    /**
     * A context instance which ignores any operations it receives.
     */
    val noOp: CurrentState = object : AbstractCurrentHolder() {}
  }
}
