/*
 * Holds the current InputSource in a MutableStateFlow; the type property reads the flow's latest
 * value on each access.
 */
package app.input

import kotlinx.coroutines.flow.MutableStateFlow

class InputSourceState(
    type: InputSource,
    val onChange: (InputSource) -> Unit
) : InputSourceProvider {

  private val state: MutableStateFlow<InputSource> = MutableStateFlow(type)

  override val type: InputSource
    get() = state.value
}
