package app.input

import androidx.compose.runtime.c8_2
import androidx.compose.runtime.j4_2

class InputSourceState(
    type: InputSource,
    val onChange: (InputSource) -> Unit
) : InputSourceProvider {

  /**
   * Reads of type go through this state holder rather than the constructor argument.
   */
  private val state: j4_2<InputSource> = c8_2.e(type)

  override val type: InputSource
    get() = state.value
}
