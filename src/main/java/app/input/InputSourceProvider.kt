package app.input

/**
 * Tells which input source (touch or keyboard) is currently driving the UI.
 */
interface InputSourceProvider {
    val type: InputSource
}
