// Stand-in for the backend's official-account console binding (part of the local backend, see LocalServer).
package stubs.server

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * A console asks for a bind code ([newBind]) and shows it as a `velrivel-oa:` QR code; the app that
 * scans it posts the code with its account under /official-account/<api>, which binds that account
 * to the console (or logs it in) once.
 */
class OfficialAccounts {

    /** Pending codes and their action, by bind id. */
    private val pending = HashMap<String, String>()

    /** The account bound by each used code. */
    val bound = HashMap<String, String>()

    fun newBind(action: String): String = random().also { pending[it] = action }

    fun handle(call: ApiCall): JsonElement? {
        if (call.segments.firstOrNull() != "official-account" || call.method != "POST") return null
        val bindId = call.body.str("bindId") ?: throw ApiException(400, "no bind id")
        val action = pending.remove(bindId) ?: throw ApiException(404, "unknown or used bind code")
        if (action != call.body.str("action")) throw ApiException(400, "wrong action")
        val pubkey = call.body.str("pubkey") ?: throw ApiException(400, "no account")
        bound[bindId] = pubkey
        return buildJsonObject { put("userId", pubkey); put("webviewUrl", "/console/?bindId=$bindId") }
    }
}
