package com.belvivia.moss

import android.os.Looper
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabsTest {

    @Test
    fun aSignedInUserGetsTheFourTabs() {
        val keys = KeyUtils.generateKeys()
        UserManager.login(User(keys.pubkey, keys.privkey))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val nav = main.findViewById<BottomNavigationView>(orzs.faawt.ckj_20260322175801.R.id.navView)
        assertEquals(4, nav.menu.size())
    }
}
