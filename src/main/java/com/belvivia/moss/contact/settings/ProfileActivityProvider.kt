package com.belvivia.moss.contact.settings

import base.BaseActivity2
import kotlin.Function0 as Callback2

/**
 * Hands back the activity it was given, for the store provider to use.
 */
class ProfileActivityProvider(
    private val activity: ProfileSettingsActivity
) : Callback2<BaseActivity2<*, *>> {
    override fun invoke(): BaseActivity2<*, *> = activity
}
