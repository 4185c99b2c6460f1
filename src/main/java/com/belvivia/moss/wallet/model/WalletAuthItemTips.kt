/*
 * Declares a class with no fields or members, so instances carry only their type.
 */
package com.belvivia.moss.wallet.model

class WalletAuthItemTips
