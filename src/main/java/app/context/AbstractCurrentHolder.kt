/*
 * Base for CurrentState types whose makeCurrent is final and does nothing.
 */
package app.context

abstract class AbstractCurrentHolder : CurrentState {
  final override fun makeCurrent() {}
}
