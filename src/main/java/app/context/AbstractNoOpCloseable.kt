/*
 * Base for CloseableState types whose close is final and does nothing.
 */
package app.context

abstract class AbstractNoOpCloseable : CloseableState {
  final override fun close() {}
}
