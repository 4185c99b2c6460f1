package keyboard

/** Keyboard behaviour of the chat screen. */
object KeyboardSettings {
    /** When true the message list is padded by the keyboard offset so the last message stays visible. */
    var adjustBottomPadding: Boolean = true
}
