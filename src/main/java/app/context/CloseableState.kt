/*
 * Closeable state whose shared noOp, returned by CurrentStateElement, ignores close.
 */
package app.context

import java.io.Closeable

/**
 * A [Closeable] state.
 */
interface CloseableState : Closeable {

  companion object {
    val noOp: CloseableState = object : AbstractNoOpCloseable() {}
  }
}
