/*
 * Empty view model; everything it offers comes from StateViewModel with Any.
 */
package com.belvivia.moss.wallet.settings.auth.vm

import app.viewmodel.StateViewModel

class SettingsAuthViewModel : StateViewModel<Any>() {
}
