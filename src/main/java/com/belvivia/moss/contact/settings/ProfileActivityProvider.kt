/*
 * Returns the profile settings activity, typed as its BaseActivity2 base, for lazy store lookups.
 */
package com.belvivia.moss.contact.settings

import base.BaseActivity2

class ProfileActivityProvider(
    private val activity: ProfileSettingsActivity
) : Function0<BaseActivity2<*, *>> {
    override fun invoke(): BaseActivity2<*, *> = activity
}
