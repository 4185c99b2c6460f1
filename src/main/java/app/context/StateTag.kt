package app.context

/**
 * Declares no members; noOp is one shared empty instance.
 */
interface StateTag {
  /**
   * Returns a Ctx instance that does nothing.
   */
  companion object {
    val noOp: StateTag = object : AbstractNoOpFeature() {}
  }
}
