/*
 * Flat record of one transaction with its parties, amount, fee and note, a raw Int status and
 * String type, and creation and finish times as Longs.
 */
package com.belvivia.moss.wallet.model

data class TransactionData(val orderId:String?,val fromPubkey:String?,val fromAddress:String?,
                           val toPubkey:String?,val toAddress:String?,val amount:String?,val symbol:String?,
                           val symbolDecimals:Int,val status:Int,val type:String,val feeSymbol:String,val fee:String,
                           val note:String,val createdAt:Long,val finishedAt:Long)
