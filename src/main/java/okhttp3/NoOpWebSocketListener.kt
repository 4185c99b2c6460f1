/*
 * Base class whose six open callbacks have empty bodies, so a subclass overrides only those it
 * needs; onMessage is overloaded for text and bytes.
 */
package okhttp3

import okio.ByteString

abstract class NoOpWebSocketListener {
  open fun onOpen(webSocket: WebSocket, response: Response) {}

  open fun onMessage(webSocket: WebSocket, text: String) {}

  open fun onMessage(webSocket: WebSocket, bytes: ByteString) {}

  open fun onClosing(
    webSocket: WebSocket,
    code: Int,
    reason: String,
  ) {}

  open fun onClosed(
    webSocket: WebSocket,
    code: Int,
    reason: String,
  ) {}

  open fun onFailure(
    webSocket: WebSocket,
    t: Throwable,
    response: Response?,
  ) {}
}
