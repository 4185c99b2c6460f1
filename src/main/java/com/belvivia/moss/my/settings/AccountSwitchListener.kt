/*
 * Implements the account deletion prompt's listener for a switch-account activity, which it keeps
 * as a public field.
 */
package com.belvivia.moss.my.settings

class AccountSwitchListener(@JvmField val activity: SwitchAccountActivity) :
    AccountDeletionPromptDialog.DeletionPromptListener
