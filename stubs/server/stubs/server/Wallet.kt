// Stand-in for the backend's wallet API (part of the local backend, see LocalServer).
package stubs.server

import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.nostr.data.nip.Nip04
import fr.acinq.secp256k1.Hex
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.random.Random

/**
 * Balances of the accounts the server holds, transfers between them (held until the payee claims or
 * returns them) and group red packets. Every movement is a transaction in the list of the account whose balance it
 * moves (a deposit or claim the payee's, the rest the payer's), its amount unsigned as the app signs it by type; and
 * transfers are announced on the relay with server-signed kind-106 and kind-32042 events.
 */
class Wallet(private val server: LocalServer) {

    /** The wallet calls received, as "METHOD name", oldest first. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    /** The wallet key the app's env config hands out (WALLET_SECRET_KEY in src/main/assets/env_data.json). */
    var walletKey: String? = "local-wallet-key-0123456789abcde"

    /** The crypto-finance ads the services hub shows (CryptoFinanceData's JSON), as the backend offers them. */
    val financeAds: MutableList<JsonObject> = java.util.concurrent.CopyOnWriteArrayList()

    /** Symbol → decimals of the assets the wallet keeps. */
    var symbols = linkedMapOf("USDT" to 6)

    private class Account {
        val balances = HashMap<String, BigDecimal>()
        var pinSalt: String? = null
        var pin: String? = null
        var twoFaSecret: String? = null
        var twoFa = false
        var passAmount: BigDecimal? = null
        val agreed = HashMap<Int, Long>()
        val contacts = LinkedHashMap<Long, JsonObject>()
    }

    private class Tx(
        val orderId: String, var type: String, val from: String, val to: String, val symbol: String, val amount: BigDecimal,
        val note: String, val groupId: String?, var status: Int, val createdAt: Long = millis(), var finishedAt: Long = 0,
        var messageId: String = ""
    )

    private class RedPacket(
        val orderId: String, val from: String, val groupId: String, val genPubkey: String, val symbol: String, val total: BigDecimal,
        val count: Int, val type: String, val note: String, val createdAt: Long = millis(), val expiredAt: Long = createdAt + 86_400_000
    ) {
        val claims = ArrayList<Triple<String, BigDecimal, Long>>()
        val claimed: BigDecimal get() = claims.fold(BigDecimal.ZERO) { sum, it -> sum + it.second }
    }

    private val accounts = HashMap<String, Account>()
    private val txs = ArrayList<Tx>()
    private val packets = LinkedHashMap<String, RedPacket>()
    private var nextId = 1L

    /** The calls that only the authenticator code allows; one without a sign made with a valid code is refused. */
    private val codeCalls = listOf("activeTwoFa", "verifyTwoFa", "disableTwoFa", "resetPinCode")

    /** Credits [amount] of [symbol] to [pubkey], as a deposit from outside. */
    fun deposit(pubkey: String, symbol: String, amount: String) {
        synchronized(server) {
            credit(pubkey, symbol, BigDecimal(amount))
            txs.add(Tx(orderId(), "deposit", "", pubkey, symbol, BigDecimal(amount), "", null, 30, finishedAt = millis()))
        }
    }

    /** Signs the wallet service agreement for [pubkey], as the agreement screen does. */
    fun agree(pubkey: String) {
        synchronized(server) { accounts.getOrPut(pubkey) { Account() }.agreed[1] = millis() }
    }

    fun agreed(pubkey: String): Boolean = accounts[pubkey]?.agreed?.containsKey(1) == true

    fun pinEnabled(pubkey: String): Boolean = accounts[pubkey]?.pinSalt != null

    fun twoFaEnabled(pubkey: String): Boolean = accounts[pubkey]?.twoFa == true

    fun passAmount(pubkey: String): BigDecimal? = accounts[pubkey]?.passAmount

    /** Sets up the payment PIN [pin] for [pubkey], as the PIN screen does. */
    fun setPin(pubkey: String, pin: String) {
        synchronized(server) { accounts.getOrPut(pubkey) { Account() }.apply { pinSalt = random(); this.pin = pin } }
    }

    /** Claims the red packet [orderId] for [pubkey], as that member's app does. */
    fun claim(pubkey: String, orderId: String) {
        synchronized(server) { claimPacket(pubkey, packet(orderId)) }
    }

    /** Turns on the authenticator for [pubkey], as the 2FA screens do. */
    fun enableTwoFa(pubkey: String) {
        synchronized(server) { accounts.getOrPut(pubkey) { Account() }.apply { twoFaSecret = base32Secret(); twoFa = true } }
    }

    /** The code the authenticator of [pubkey] shows now. */
    fun twoFaCode(pubkey: String): String = totp(accounts.getValue(pubkey).twoFaSecret!!, millis() / 30_000)

    /** The beneficiary accounts [pubkey] keeps. */
    fun contacts(pubkey: String): List<JsonObject> = accounts[pubkey]?.contacts?.values?.toList().orEmpty()

    fun balance(pubkey: String, symbol: String): BigDecimal = accounts[pubkey]?.balances?.get(symbol) ?: BigDecimal.ZERO

    fun handle(call: ApiCall): JsonElement? {
        val s = call.segments
        if (s.takeLast(3) == listOf("api", "v1", "cryptoFinance")) return JsonArray(financeAds.toList())
        val i = s.indexOfFirst { it == "wallet" || it == "agreement" }
        if (i < 1 || s[i - 1] != "v1") return null
        val me = call.pubkey
        val a = accounts.getOrPut(me) { Account() }
        val body = call.body
        val rest = s.drop(i + 1)
        requests.add(call.method + " " + rest.joinToString("/"))
        if (body.containsKey("sign") || rest.firstOrNull() in codeCalls) checkSign(call, a, rest.first())
        if (s[i] == "agreement") {
            return when (rest.firstOrNull()) {
                "confirm" -> {
                    body.list("agreementIds").forEach { a.agreed[it.toString().toInt()] = millis() }
                    JsonNull
                }
                "accepted" -> agreements(a, true)
                else -> agreements(a, false)
            }
        }
        val arg = rest.getOrNull(1)
        return when (rest.first()) {
            "initUser" -> buildJsonObject { put("result", true); put("uid", me.take(16)) }
            "assets" -> assets(a, arg ?: "USD")
            "exchangeRates" -> buildJsonObject {
                put("exchangeRates", JsonArray(symbols.keys.map { buildJsonObject { put("source", it); put("target", "USD"); put("rate", "1") } }))
            }
            "baseCurrencies" -> buildJsonObject {
                put("currencies", JsonArray(listOf("USD" to "US Dollar", "EUR" to "Euro").map { (currency, name) ->
                    buildJsonObject { put("currency", currency); put("displayName", name) }
                }))
            }
            "markets" -> buildJsonObject {
                put("marketDatas", JsonArray(listOf(buildJsonObject {
                    put("symbol", call.query("symbol")); put("currency", call.query("currency")); put("price", "1")
                })))
            }
            "address" -> buildJsonObject {
                put("addressList", JsonArray(symbols.keys.map { buildJsonObject {
                    put("tokenId", arg); put("symbol", it); put("chainId", 1); put("address", address(me))
                } }))
            }
            "user" -> if (arg == "security") security(a) else buildJsonObject {
                put("userInfoList", JsonArray(symbols.keys.map { buildJsonObject {
                    put("tokenId", it); put("symbol", it); put("chainId", 1); put("address", address(me))
                    put("withdrawFee", fee()); put("transferFee", fee())
                } }))
            }
            "config" -> config()
            "verifyConfig" -> JsonObject(emptyMap())
            "verifyWithdrawAddress" -> buildJsonObject {
                put("isWithdrawAddressVerified", Regex("^0x[0-9a-fA-F]{40}$").matches(body.str("address").orEmpty()))
            }
            "setPinCode", "modifyPinCode", "resetPinCode" -> {
                a.pin = openPin(body)
                a.pinSalt = random()
                buildJsonObject { put("pinCodeSalt", a.pinSalt) }
            }
            "disablePinCode" -> {
                a.pinSalt = null
                a.pin = null
                buildJsonObject { put("pinCodeDisableResult", true) }
            }
            "verifyPinCode" -> buildJsonObject { put("pinCodeVerifyResult", a.pinSalt != null) }
            "initTwoFa" -> twoFaSetup(a, me)
            "activeTwoFa" -> {
                a.twoFa = true
                buildJsonObject { put("activeTwoFaResult", true) }
            }
            "verifyTwoFa" -> buildJsonObject { put("verifyTwoFaResult", a.twoFa) }
            "disableTwoFa" -> {
                a.twoFa = false
                a.twoFaSecret = null
                JsonNull
            }
            "verifyPassAmount" -> {
                a.passAmount = body.str("passAmount")?.let { BigDecimal(it) }
                JsonObject(emptyMap())
            }
            "disableVerifyPassAmount" -> {
                a.passAmount = null
                JsonNull
            }
            "checkWithdrawAmount", "checkTransferAmount", "checkRedEnvelope" -> {
                val amount = (body.str("amount") ?: body.str("transferAmount") ?: body.str("withdrawAmount") ?: "0").toBigDecimal()
                buildJsonObject { put("isPassVerify", a.passAmount?.let { amount <= it } ?: false) }
            }
            "contact" -> contact(call, a, arg)
            "terminate" -> if (arg == "message") JsonArray(emptyList()) else {
                accounts.remove(me)
                JsonNull
            }
            "withdrawal" -> {
                val tx = Tx(orderId(), "withdraw", me, body.str("toPubkey").orEmpty(), body.str("symbol")!!, amount(body), body.str("note").orEmpty(), null, 30, finishedAt = millis())
                debit(me, tx.symbol, tx.amount)
                if (tx.to.isNotEmpty()) credit(tx.to, tx.symbol, tx.amount)
                txs.add(tx)
                buildJsonObject { put("orderId", tx.orderId) }
            }
            "transactions" -> transactions(call, me)
            "transaction" -> buildJsonObject { put("transaction", detail(txs.firstOrNull { it.orderId == arg } ?: throw ApiException(404, "no such transaction"))) }
            "transfer", "groupTransfer" -> transfer(call)
            "claimTransfer", "refundTransfer" -> settle(me, tx(arg), rest.first() == "claimTransfer", null)
            "groupClaimTransfer", "groupRefundTransfer" ->
                settle(me, tx(body.str("orderId")), rest.first() == "groupClaimTransfer", body.str("genPubkey"))
            "groupRedEnvelope" -> if (call.method == "POST") createPacket(call) else packetDetail(packet(arg), call)
            "groupClaimRedEnvelope" -> claimPacket(me, packet(body.str("orderId")))
            "redEnvelopeStatus" -> packet(arg).let { p ->
                buildJsonObject {
                    put("expiredAt", p.expiredAt); put("claimedAmount", plain(p.claims.firstOrNull { it.first == me }?.second ?: BigDecimal.ZERO))
                    put("isFinished", p.claims.size >= p.count); put("symbol", p.symbol)
                }
            }
            "redEnvelopeRecords" -> packetHistory(me, call)
            else -> null
        }
    }

    /**
     * A signed call (the app signs its body with the PIN, the authenticator code or both, see the
     * app's HeaderInterceptor) goes on only when the signature matches the PIN and the authenticator
     * secret this account set (a code call only with the code in its key); otherwise it is refused
     * with the wallet's wrong-PIN or wrong-code error.
     */
    private fun checkSign(call: ApiCall, a: Account, name: String) {
        val fields = java.util.TreeMap<String, String>()
        fields["method"] = call.method
        fields["path"] = call.url.encodedPath + (call.url.encodedQuery?.let { "?$it" } ?: "")
        fields["pubkey"] = call.pubkey
        call.body.forEach { (k, v) -> if (k != "sign" && k != "iv") fields[k] = text(v) }
        val signed = fields.entries.joinToString("&") { "${it.key}=${it.value}" }
        val pinHash = a.pin?.let { Hex.encode(java.security.MessageDigest.getInstance("MD5").digest((it + a.pinSalt).toByteArray())) }
        val step = millis() / 30_000
        val codes = a.twoFaSecret?.let { secret -> (step - 1..step + 1).map { totp(secret, it) } }.orEmpty()
        val codeCall = name in codeCalls
        val keys = listOfNotNull(pinHash.takeUnless { codeCall }) + codes + codes.flatMap { code -> listOfNotNull(pinHash?.let { "$code:$it" }) }
        if (keys.none { Hex.encode(hmac("HmacSHA256", it.toByteArray(), signed.toByteArray())) == call.body.str("sign") }) {
            if (codeCall || (a.twoFa && name != "verifyPinCode")) throw ApiException(5126, "wrong authenticator code")
            throw ApiException(5124, "wrong PIN")
        }
    }

    /** A body value as the app writes it into the text it signs. */
    private fun text(e: JsonElement): String = when (e) {
        is JsonArray -> e.joinToString(", ", "[", "]") { text(it) }
        is JsonObject -> e.entries.joinToString(", ", "{", "}") { "${it.key}=${text(it.value)}" }
        else -> (e as kotlinx.serialization.json.JsonPrimitive).content
    }

    /** The new PIN of a set, modify or reset call, sealed with the wallet key of the env config. */
    private fun openPin(body: JsonObject): String {
        val key = walletKey ?: throw ApiException(400, "no wallet key to read the PIN")
        val cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, javax.crypto.spec.SecretKeySpec(key.toByteArray(), "AES"),
            javax.crypto.spec.IvParameterSpec(java.util.Base64.getDecoder().decode(body.str("iv").orEmpty())))
        return String(cipher.doFinal(java.util.Base64.getDecoder().decode(body.str("newPinCode").orEmpty())))
    }

    private fun transfer(call: ApiCall): JsonElement {
        val me = call.pubkey
        val body = call.body
        val groupId = body.str("groupId")?.takeIf { it.isNotEmpty() }
        val tx = Tx(orderId(), "transfer", me, body.str("toPubkey").orEmpty(), body.str("symbol")!!, amount(body), body.str("note").orEmpty(), groupId, 25, finishedAt = millis())
        debit(me, tx.symbol, tx.amount)
        txs.add(tx)
        val event = if (groupId == null) {
            transferNotice(tx).also { tx.messageId = it.str("id")!! }
        } else {
            server.giftWrap(groupId, body.str("genPubkey").orEmpty(), me, 3049, 13, transferMessage(tx, "pending").toString()) { tx.messageId = it.str("id")!! }
        }
        server.relay.publish(event)
        return buildJsonObject { put("transactionData", txData(tx)); put("event", event); put("updateStatusEvent", null as String?) }
    }

    /** The payee takes a held transfer, or sends it back to the payer. */
    private fun settle(me: String, tx: Tx, claim: Boolean, genPubkey: String?): JsonElement {
        if (tx.status != 25) throw ApiException(4001, "transfer already settled")
        if (tx.to != me) throw ApiException(4003, "not the payee")
        credit(if (claim) tx.to else tx.from, tx.symbol, tx.amount)
        tx.status = if (claim) 30 else 40
        tx.finishedAt = millis()
        val response = Tx(orderId(), if (claim) "transfer_claim" else "transfer_refund", tx.from, tx.to, tx.symbol, tx.amount, tx.note, tx.groupId, 30, finishedAt = millis())
        txs.add(response)
        val status = buildJsonObject { put("orderId", tx.orderId); put("status", if (claim) "accepted" else "rejected"); put("responseOrderId", response.orderId) }
        val update = if (genPubkey.isNullOrEmpty()) {
            val ps = listOf(tx.from, tx.to).sorted()
            server.sign(
                32042, listOf(listOf("d", tx.messageId)) + ps.map { listOf("p", it) } + listOf(listOf("i", sha256(tx.orderId)), listOf("chat_type", "dm")),
                ps.joinToString(",") { Nip44v2.encrypt(status.toString(), server.botPrivkey, it).encodePayload() }
            )
        } else {
            server.sign(
                32042, listOf(listOf("d", tx.messageId), listOf("p", genPubkey), listOf("chat_type", "group")),
                Nip44v2.encrypt(status.toString(), server.botPrivkey, genPubkey).encodePayload()
            )
        }
        server.relay.publish(update)
        return buildJsonObject { put("transactionData", txData(tx)); put("event", null as String?); put("updateStatusEvent", update) }
    }

    /** Kind 106: the transfer message, NIP-04 encrypted to each party, in the order of their sorted keys. */
    private fun transferNotice(tx: Tx): JsonObject {
        val ps = listOf(tx.from, tx.to).sorted()
        val message = transferMessage(tx, "pending").toString()
        return server.sign(
            106, ps.map { listOf("p", it) } + listOf(listOf("i", sha256(tx.orderId)), listOf("msg_type", "13")),
            ps.joinToString(",") { Nip04.encrypt(message, server.botPrivkey, it) }
        )
    }

    private fun transferMessage(tx: Tx, status: String) = buildJsonObject {
        put("orderId", tx.orderId); put("symbol", tx.symbol); put("icon", ""); put("amount", plain(tx.amount))
        put("from", tx.from); put("to", tx.to); put("status", status); put("note", tx.note); put("responseOrderId", null as String?)
    }

    private fun createPacket(call: ApiCall): JsonElement {
        val body = call.body
        val p = RedPacket(
            orderId(), call.pubkey, body.str("groupId")!!, body.str("genPubkey").orEmpty(), body.str("symbol")!!, amount(body),
            body.str("count")!!.toInt(), body.str("redEnvelopeType").orEmpty(), body.str("note").orEmpty()
        )
        debit(p.from, p.symbol, p.total)
        packets[p.orderId] = p
        val tx = Tx(p.orderId, "red_envelope", p.from, "", p.symbol, p.total, p.note, p.groupId, 30, finishedAt = millis())
        txs.add(tx)
        val message = buildJsonObject {
            put("orderId", p.orderId); put("symbol", p.symbol); put("icon", ""); put("amount", plain(p.total)); put("from", p.from)
            put("to", null as String?); put("status", "pending"); put("note", p.note)
            put("miniCover", body.str("coverMsg")); put("fullCover", body.str("coverOpen"))
        }
        val messageType = if (p.type == "group_red_envelope_random") 17 else 16
        val event = server.giftWrap(p.groupId, p.genPubkey, p.from, 3049, messageType, message.toString()).also { server.relay.publish(it) }
        return buildJsonObject { put("transactionData", txData(tx)); put("event", event); put("updateStatusEvent", null as String?) }
    }

    private fun claimPacket(me: String, p: RedPacket): JsonElement {
        if (p.claims.any { it.first == me }) throw ApiException(4002, "already claimed")
        if (p.claims.size >= p.count || millis() > p.expiredAt) throw ApiException(4004, "red packet finished")
        val left = p.total - p.claimed
        val remaining = p.count - p.claims.size
        val scale = symbols[p.symbol] ?: 6
        val share = when {
            remaining == 1 -> left
            p.type == "group_red_envelope_random" -> {
                val unit = BigDecimal.ONE.movePointLeft(scale)
                val max = (left.divide(BigDecimal(remaining), scale, RoundingMode.DOWN) * BigDecimal(2)).max(unit)
                (max * BigDecimal(Random.nextDouble())).setScale(scale, RoundingMode.DOWN).max(unit).min(left - unit * BigDecimal(remaining - 1))
            }
            else -> p.total.divide(BigDecimal(p.count), scale, RoundingMode.DOWN)
        }
        p.claims.add(Triple(me, share, millis()))
        credit(me, p.symbol, share)
        txs.add(Tx(p.orderId, "red_envelope_claim", p.from, me, p.symbol, share, p.note, p.groupId, 30, finishedAt = millis()))
        val claim = buildJsonObject {
            put("type", "walletRedEnvelopeAccepted")
            put("info", buildJsonObject {
                put("orderId", p.orderId); put("from", p.from); put("fromName", name(p.from)); put("to", me); put("toName", name(me))
                put("isLast", p.claims.size >= p.count)
            })
        }
        return buildJsonObject {
            put("claimInfo", buildJsonObject {
                put("claimedAmount", plain(share)); put("claimedCount", p.claims.size); put("count", p.count); put("expiredAt", p.expiredAt)
                put("groupId", p.groupId); put("note", p.note); put("orderId", p.orderId); put("symbol", p.symbol)
                put("type", "group_red_envelope"); put("redEnvelopeType", p.type)
            })
            put("event", server.giftWrap(p.groupId, p.genPubkey, me, 3050, 10, claim.toString()).also { server.relay.publish(it) })
        }
    }

    private fun packetDetail(p: RedPacket, call: ApiCall): JsonElement {
        val largest = p.claims.maxByOrNull { it.second }
        return buildJsonObject {
            put("summary", buildJsonObject {
                put("amount", plain(p.total)); put("claimedAmount", plain(p.claimed)); put("claimedCount", p.claims.size); put("count", p.count)
                put("createdAt", p.createdAt); put("expiredAt", p.expiredAt); put("finishedAt", if (p.claims.size >= p.count) p.claims.last().third else 0L)
                put("fromPubkey", p.from); put("groupId", p.groupId); put("note", p.note); put("orderId", p.orderId)
                put("redEnvelopeType", p.type); put("status", if (p.claims.size >= p.count) 30 else 25); put("symbol", p.symbol)
                put("symbolDecimals", symbols[p.symbol] ?: 6); put("totalAmount", plain(p.total)); put("type", "group_red_envelope")
            })
            val page = call.query("page")?.toIntOrNull() ?: 1
            val size = call.query("pageSize")?.toIntOrNull() ?: 20
            put("claimedDetail", JsonArray(p.claims.drop((page - 1) * size).take(size).map { (to, amount, at) ->
                buildJsonObject {
                    put("toPubkey", to); put("amount", plain(amount)); put("isLargestAmount", p.claims.size >= p.count && largest?.first == to)
                    put("symbol", p.symbol); put("claimedAt", at)
                }
            }))
            put("pagination", buildJsonObject { put("page", page); put("pageSize", size); put("hasMore", p.claims.size > page * size) })
        }
    }

    private fun packetHistory(me: String, call: ApiCall): JsonElement {
        val sent = packets.values.filter { it.from == me }
        val received = packets.values.mapNotNull { p -> p.claims.firstOrNull { it.first == me }?.let { p to it } }
        val receivedView = call.query("recordType") != "sent"
        return buildJsonObject {
            put("summary", buildJsonObject {
                put("userPubkey", me)
                put("totalReceivedAmount", plain(received.fold(BigDecimal.ZERO) { sum, it -> sum + it.second.second }))
                put("totalReceivedCount", received.size)
                put("totalLargestAmountCount", received.count { (p, c) -> p.claims.size >= p.count && p.claims.maxByOrNull { it.second } == c })
                put("totalSentAmount", plain(sent.fold(BigDecimal.ZERO) { sum, it -> sum + it.total }))
                put("totalSentCount", sent.size); put("currencyPrefix", prefix(call.query("quoteCurrency") ?: "USD"))
            })
            val records = if (receivedView) received.map { (p, c) -> record(p, plain(c.second)) } else sent.map { record(it, plain(it.claimed)) }
            put("records", JsonArray(records))
            put("pagination", buildJsonObject { put("page", 1); put("pageSize", records.size); put("hasMore", false) })
        }
    }

    private fun record(p: RedPacket, claimedAmount: String) = buildJsonObject {
        put("orderId", p.orderId); put("groupId", p.groupId); put("symbol", p.symbol); put("type", "group_red_envelope")
        put("createdAt", p.createdAt); put("claimedAmount", claimedAmount); put("senderPubkey", p.from); put("amount", plain(p.total))
        put("claimedCount", p.claims.size); put("count", p.count); put("status", if (p.claims.size >= p.count) "finished" else "pending")
        put("finishedStatus", if (p.claims.size >= p.count) "finished" else null); put("sendPubkey", p.from); put("redEnvelopeType", p.type)
    }

    private fun transactions(call: ApiCall, me: String): JsonElement {
        val page = call.query("page")?.toIntOrNull() ?: 1
        val size = 20
        val mine = txs.filter { if (it.type in listOf("deposit", "transfer_claim", "red_envelope_claim")) it.to == me else it.from == me }
            .filter { t -> call.query("symbol").let { it.isNullOrEmpty() || it == t.symbol } }
            .filter { t -> call.query("type").let { it.isNullOrEmpty() || it == t.type } }
            .filter { t -> call.query("toDateTimestamp")?.toLongOrNull().let { it == null || t.createdAt <= it } }
            .asReversed()
        return buildJsonObject {
            put("page", page); put("pageSize", size); put("total", mine.size)
            put("items", JsonArray(mine.drop((page - 1) * size).take(size).map { t ->
                buildJsonObject {
                    put("orderId", t.orderId); put("symbol", t.symbol); put("tokenId", t.symbol)
                    put("amount", plain(t.amount)); put("fee", "0"); put("type", t.type)
                    put("status", t.status); put("createdAt", t.createdAt); put("finishedAt", t.finishedAt)
                }
            }))
        }
    }

    private fun detail(t: Tx) = buildJsonObject {
        put("amount", plain(t.amount)); put("createdAt", t.createdAt); put("finishedAt", t.finishedAt); put("fromPubkey", t.from)
        put("orderId", t.orderId); put("status", t.status); put("symbol", t.symbol); put("toPubkey", t.to); put("tokenId", t.symbol)
        put("type", t.type); put("fee", "0"); put("note", t.note); put("groupId", t.groupId)
    }

    private fun txData(t: Tx) = buildJsonObject {
        put("orderId", t.orderId); put("fromPubkey", t.from); put("toPubkey", t.to); put("amount", plain(t.amount)); put("symbol", t.symbol)
        put("symbolDecimals", symbols[t.symbol] ?: 6); put("status", t.status); put("type", t.type); put("feeSymbol", t.symbol); put("fee", "0")
        put("note", t.note); put("createdAt", t.createdAt); put("finishedAt", t.finishedAt)
    }

    private fun contact(call: ApiCall, a: Account, arg: String?): JsonElement {
        return when (call.method) {
            "POST" -> {
                val id = nextId++
                a.contacts[id] = JsonObject(call.body + buildJsonObject { put("id", id) })
                JsonNull
            }
            "PUT" -> {
                val id = arg!!.toLong()
                a.contacts[id] = JsonObject(a.contacts.getValue(id) + call.body + buildJsonObject { put("id", id) })
                JsonNull
            }
            "DELETE" -> {
                a.contacts.remove(arg!!.toLong())
                JsonNull
            }
            else -> {
                val items = a.contacts.values.filter { arg == "all" || it.str("type") == arg }
                buildJsonObject { put("page", 1); put("pageSize", items.size); put("total", items.size); put("items", JsonArray(items)) }
            }
        }
    }

    private fun assets(a: Account, currency: String): JsonElement {
        val total = symbols.keys.fold(BigDecimal.ZERO) { sum, it -> sum + (a.balances[it] ?: BigDecimal.ZERO) }
        return buildJsonObject {
            put("assets", JsonArray(symbols.map { (symbol, decimals) ->
                val balance = a.balances[symbol] ?: BigDecimal.ZERO
                buildJsonObject {
                    put("balance", plain(balance)); put("balanceDecimals", decimals); put("balanceFormatted", plain(balance))
                    put("displayName", symbol); put("symbol", symbol); put("value", plain(balance)); put("valueDecimals", 2)
                    put("valueFormatted", balance.setScale(2, RoundingMode.DOWN).toPlainString()); put("iconUrl", "")
                }
            }))
            put("currencyPrefix", prefix(currency)); put("quoteCurrency", currency); put("value", plain(total)); put("valueDecimals", 2)
            put("valueFormatted", total.setScale(2, RoundingMode.DOWN).toPlainString())
        }
    }

    private fun security(a: Account) = buildJsonObject {
        put("pinCodeEnable", a.pinSalt != null); put("pinCodeSalt", a.pinSalt.orEmpty()); put("securityLevel", if (a.twoFa) 2 else 1)
        put("securityStatus", 0); put("verifyCooldownSecs", 0); put("downgradeCooldownSecs", 0); put("twoFaEnable", a.twoFa)
        put("emailEnable", false); put("email", ""); put("isVerifyPassAmountActive", a.passAmount != null)
    }

    private fun config() = buildJsonObject {
        put("chains", JsonArray(listOf(buildJsonObject {
            put("chainId", 1); put("mainnetSymbol", "ETH"); put("network", "local"); put("explorerUrl", "")
            put("addressRegex", "^0x[0-9a-fA-F]{40}$"); put("depositConfirmation", 1); put("withdrawConfirmation", 1)
        })))
        put("symbols", JsonArray(symbols.map { (symbol, decimals) ->
            buildJsonObject {
                put("tokenIds", JsonArray(listOf(buildJsonObject {
                    put("chainId", 1); put("tokenId", symbol); put("minDeposit", "0"); put("minWithdraw", "0"); put("maxWithdraw", "1000000"); put("isOpen", true)
                })))
                put("symbol", symbol); put("displayName", symbol); put("iconUrl", ""); put("decimals", decimals); put("decimalsForDisplay", 2)
                put("isOpen", true); put("minTransfer", "0.01"); put("maxTransfer", "1000000"); put("minRedEnvelope", "0.01")
                put("maxRedEnvelope", "1000000"); put("maxTotalRedEnvelope", "1000000"); put("isRedEnvelope", true)
            }
        }))
        put("wallet", buildJsonObject {
            put("withdrawValueDayLimit", "1000000"); put("withdrawCountDayLimit", "100"); put("transferValueDayLimit", "1000000")
            put("transferCountDayLimit", "100"); put("transferExpirationSecs", "86400")
        })
    }

    private fun agreements(a: Account, acceptedOnly: Boolean) = buildJsonObject {
        put("walletStatus", if (a.agreed.containsKey(1)) "active" else "inactive")
        put("agreementList", JsonArray(listOf(1).filter { acceptedOnly == a.agreed.containsKey(it) }.map { id ->
            buildJsonObject {
                put("agreementId", id); put("confirmedAt", a.agreed[id] ?: 0L); put("required", true); put("title", "Wallet service agreement")
                put("type", "wallet"); put("path", "/termsofservice/"); put("version", 1); put("bannerFlag", null as String?)
            }
        }))
        put("agreementLogo", null as String?)
    }

    /** The authenticator secret and its otpauth URI, encrypted with the wallet key the env config shares with the app. */
    private fun twoFaSetup(a: Account, me: String): JsonElement {
        val secret = base32Secret()
        a.twoFaSecret = secret
        val uri = "otpauth://totp/wallet:${me.take(8)}?secret=$secret"
        val key = walletKey ?: return buildJsonObject { put("topoPassword", secret); put("qrCode", uri); put("iv", "") }
        val iv = ByteArray(16).also { java.security.SecureRandom().nextBytes(it) }
        fun seal(text: String): String {
            val cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, javax.crypto.spec.SecretKeySpec(key.toByteArray(), "AES"), javax.crypto.spec.IvParameterSpec(iv))
            return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
        }
        return buildJsonObject { put("topoPassword", seal(secret)); put("qrCode", seal(uri)); put("iv", java.util.Base64.getEncoder().encodeToString(iv)) }
    }

    private fun fee() = buildJsonObject { put("calcMethod", "fixed"); put("value", "0"); put("maxLimit", "0"); put("minLimit", "0") }

    private fun tx(orderId: String?) = txs.firstOrNull { it.orderId == orderId } ?: throw ApiException(404, "no such order")

    private fun packet(orderId: String?) = packets[orderId] ?: throw ApiException(404, "no such red packet")

    private fun amount(body: JsonObject) = BigDecimal(body.str("amount") ?: throw ApiException(400, "no amount"))

    private fun credit(pubkey: String, symbol: String, amount: BigDecimal) {
        val a = accounts.getOrPut(pubkey) { Account() }
        a.balances[symbol] = (a.balances[symbol] ?: BigDecimal.ZERO) + amount
    }

    private fun debit(pubkey: String, symbol: String, amount: BigDecimal) {
        if (amount.signum() <= 0) throw ApiException(400, "amount must be positive")
        if (balance(pubkey, symbol) < amount) throw ApiException(4000, "insufficient balance")
        credit(pubkey, symbol, -amount)
    }

    private fun orderId() = "${millis()}${nextId++}"

    private fun address(pubkey: String) = "0x" + sha256(pubkey).take(40)

    private fun plain(v: BigDecimal) = v.stripTrailingZeros().toPlainString()

    /** The sign of [currency] the wallet's amounts are written with, e.g. "€" for EUR. */
    private fun prefix(currency: String) = java.util.Currency.getInstance(currency).getSymbol(java.util.Locale.US)

    /** The name in the profile (kind 0) [pubkey] published on the relay, if any. */
    private fun name(pubkey: String): String? =
        server.relay.query(listOf(buildJsonObject { put("kinds", JsonArray(listOf(JsonPrimitive(0)))); put("authors", strings(listOf(pubkey))) }))
            .firstOrNull()?.let { Json.parseToJsonElement(it.str("content").orEmpty()) as? JsonObject }?.str("name")
}

/** The wallet API's times are in milliseconds. */
private fun millis() = System.currentTimeMillis()

private fun hmac(algorithm: String, key: ByteArray, data: ByteArray): ByteArray =
    javax.crypto.Mac.getInstance(algorithm).apply { init(javax.crypto.spec.SecretKeySpec(key, algorithm)) }.doFinal(data)

private const val BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"

/** An authenticator secret, in the base-32 form authenticator apps take. */
private fun base32Secret(): String = (1..16).map { BASE32[Random.nextInt(32)] }.joinToString("")

/** The 6-digit time-based code (RFC 6238: HMAC-SHA1, 30-second steps) of [secret] at [step]. */
private fun totp(secret: String, step: Long): String {
    val bits = secret.map { BASE32.indexOf(it) }.joinToString("") { it.toString(2).padStart(5, '0') }
    val key = bits.chunked(8).filter { it.length == 8 }.map { it.toInt(2).toByte() }.toByteArray()
    val h = hmac("HmacSHA1", key, java.nio.ByteBuffer.allocate(8).putLong(step).array())
    val o = h.last().toInt() and 0xf
    val n = ((h[o].toInt() and 0x7f) shl 24) or ((h[o + 1].toInt() and 0xff) shl 16) or ((h[o + 2].toInt() and 0xff) shl 8) or (h[o + 3].toInt() and 0xff)
    return (n % 1_000_000).toString().padStart(6, '0')
}
