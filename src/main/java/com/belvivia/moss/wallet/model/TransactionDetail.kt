/*
 * Holds one wallet transaction record, with a method that narrows it to a red-packet detail and a
 * check for whether it belongs to a group.
 */
package com.belvivia.moss.wallet.model

data class TransactionDetail(
        val amount: String,
        val createdAt: Long,
        val finishedAt: Long?,
        val fromAddress: String?,
        val fromPubkey: String,
        val mainnetSymbol: String?,
        val network: String?,
        val orderId: String?,
        val relationId: String?,
        val status: Int,
        val symbol: String,
        val thirdPartyTxId: String?,
        val toAddress: String?,
        val toPubkey: String,
        val tokenId: String?,
        val type: String,
        val fee: String?,
        val iconURL: String?,
        val note: String?,
        val groupId: String?,
        val redEnvelopeInfo: RedEnvelopeInfo?
) {
    /**
     * Passes twelve fields to RedPacketTransactionDetail by position, so their order must match
     * that constructor; the address, network, token, fee, icon and group fields are dropped.
     */
    public fun convertRedPacketDetail():
            RedPacketTransactionDetail =
        RedPacketTransactionDetail(
            amount,
            createdAt,
            finishedAt,
            fromPubkey,
            toPubkey,
            orderId,
            relationId,
            status,
            symbol,
            type,
            note,
            redEnvelopeInfo
        )

    /**
     * A null or empty groupId yields false; any other value, even only spaces, yields true.
     */
    fun isGroupTransaction(): Boolean {
        return !groupId.isNullOrEmpty()
    }
}
