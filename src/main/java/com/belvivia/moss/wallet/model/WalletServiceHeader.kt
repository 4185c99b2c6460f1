/*
 * Declares an empty class with no fields, methods or constructor arguments.
 */
package com.belvivia.moss.wallet.model

class WalletServiceHeader
