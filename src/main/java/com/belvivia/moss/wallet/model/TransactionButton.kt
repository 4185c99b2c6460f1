/*
 * Holds a button's title as an integer and nothing else.
 */
package com.belvivia.moss.wallet.model

class TransactionButton( val title:Int)
