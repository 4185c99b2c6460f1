/*
 * Acts as the app's root screen. On creation it reads the stored users and sends the user to
 * account switching or the introduction screen when there is no logged-in current user. Otherwise
 * it builds a bottom navigation bar and a pager from the BadgeHost services named home, contact,
 * discover and my. Each tab's badge map flows into updateBadge once at setup and then through a
 * listener the tab calls. handleIntent runs from onCreate and onNewIntent to route deep links and
 * shares, skipping any intent whose hash code is already in App.intentSet. shareContent checks
 * file count and size before opening the contact picker.
 */
package com.belvivia.moss

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.view.Menu
import android.view.MenuItem
import android.view.ViewConfiguration
import androidx.core.graphics.Insets
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.batteryopt.BatteryOptDialog
import com.belvivia.moss.base.manager.ConversationMigrator
import com.belvivia.moss.base.manager.ListenerRemovingObserver
import com.belvivia.moss.base.manager.UnreadApplyManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.FileUtils
import com.belvivia.moss.contact.select.LimitAlertFragment
import com.belvivia.moss.login.AppIntroductionActivity
import com.belvivia.moss.media_preview.filetrasnfer.FileTransferRepository
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.RemoteConfigUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hjq.toast.Toaster
import com.brimelio.BrimeLio
import com.dortevo.swipsdk.SwipSdk
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.CallbackAdapter
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.impl.service.service
import databinding.ActivityState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import badge.BadgeHost
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity

/**
 * Registered with the router under path "/". Its "source" attribute is filled by
 * MainActivity_Inject before onCreate reads it.
 */
@RouterAnno(path = "/")
class MainActivity : BaseActivity<ActivityState>() {

    companion object {
        const val DEFAULT_SOURCE = 0
    }

    /**
     * A value of 1 makes onCreate show the termination alert dialog; any other value shows nothing
     * extra.
     */
    @AttrValueAutowiredAnno
    var source = DEFAULT_SOURCE

    /**
     * Holds the last insets passed to applyWindowInsets, including the bottom and top values that
     * the method does not return.
     */
    var windowInsets = Insets.of(0, 0, 0, 0)

    /**
     * The order of this list is both the pager's page order and the menu's item order. Each menu
     * item id is the tab's hashCode, which the item-selected listener uses to find the tab again.
     */
    var tabs: ArrayList<BadgeHost> = arrayListOf()
    val pendingBadges = mutableMapOf<Int, Map<*, *>>()

    override fun createBinding(): ActivityState {
        return ActivityState.inflate(layoutInflater)
    }

    /**
     * Intents that reach an existing instance go through the same handleIntent path as the launch
     * intent in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        L.i("MainActivity onNewIntent() intent.action: ${intent.action}, intent.data: ${intent.data}")
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent) {
        // An intent is recorded before the login check, so one that arrives while logged out is
        // dropped and never retried with the same hash code.
        val hashCode = intent.hashCode()
        if (!App.intentSet.contains(hashCode)) {
            App.intentSet.add(hashCode)
        } else {
            return
        }

        val appScheme = getString(R.string.APP_SCHEME)

        val nostrScheme = getString(R.string.NOSTR_SCHEME)

        L.i("${intent.data}")
        val user = UserManager.getCurrentUser()
        // Every route below needs a logged-in current user.
        if (user == null || !user.isLoginSuccess) {
            return
        }
        // These three custom actions hand their data URI to the router unchanged.
        if (intent.action == "conversation_detail") {
            Router.with(this).url(intent.data.toString()).forward()
            return
        }
        if (intent.action == "user_profile_detail") {
            Router.with(this).url(intent.data.toString()).forward()
            return
        }
        if (intent.action == "wallet_transaction_detail") {
            Router.with(this).url(intent.data.toString()).forward()
            return
        }
        if (intent.action == Intent.ACTION_SEND) {
            val text = intent.getStringExtra(Intent.EXTRA_TEXT)
            val imageUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            if (imageUri == null && !text.isNullOrEmpty()) {
                val regex =
                    """https?://[\w\-._~:/?#\[\]@!$&'()*+,;=%]+""".toRegex()
                if (regex.containsMatchIn(text)) {
                    shareContent(text, null)
                    return
                }
                val dialog = LimitAlertFragment.newInstance(
                    getString(R.string.se_plain_text_not_supported),
                    getString(R.string.universal_ok_button)
                )
                dialog.show(supportFragmentManager, "LimitAlertFragment")
                return
            }
            if (imageUri != null) {
                shareContent(null, arrayListOf(imageUri))
                return
            }
            // A send with neither text nor stream does nothing.
            return
        } else if (intent.action == Intent.ACTION_SEND_MULTIPLE) {
            // The list may be null here; shareContent then forwards null URIs to the picker.
            val imageUris = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
            shareContent(null, imageUris)
            return
        }
        // The scheme is lowercased before the comparison, so a match needs the string resource to
        // be lowercase too.
        if (intent.data?.scheme?.lowercase() == appScheme) {
            Router
                .with(this)
                .url(intent.data.toString())
                .forward()
            return
        }
        if (intent.data?.scheme?.lowercase() == nostrScheme) {
            val url = intent.data?.toString() ?: return
            // The pubkey is the piece after the first colon, so "scheme:abc" gives "abc"; anything
            // after a second colon is dropped.
            val pubkey = url.split(":")[1]
            Router.with(this).host("contact").path("/profile").putString("pubkey", pubkey)
                .forward()
            return
        }
    }

    /**
     * Any failed check returns before the router call, so the picker opens only when every URI
     * passes.
     */
    fun shareContent(text: String?, imageUris: ArrayList<Uri>?) {
        val maxNumberOfSharedFiles = RemoteConfigUtils.chatConfig.maxNumberOfSharedFiles
        // With a limit of 9, sharing 10 URIs shows the limit alert and shares nothing.
        if (!imageUris.isNullOrEmpty() && imageUris.size > maxNumberOfSharedFiles) {
            val dialog = LimitAlertFragment.newInstance(getString(R.string.se_max_file_share_limit_android, maxNumberOfSharedFiles.toString()), getString(R.string.universal_ok_button))
            dialog.show(supportFragmentManager, "LimitAlertFragment")
            return
        }
        // The return inside this inline forEach leaves shareContent itself, so a single bad file
        // aborts the whole share. A null size counts as 0 and shows the format-error alert.
        imageUris?.forEach { uri ->
            val size = FileUtils.getUriSize(uri) ?: 0L
            if (size.toInt() == 0) {
                val dialog = LimitAlertFragment.newInstance(getString(R.string.se_file_format_error), getString(R.string.universal_ok_button))
                dialog.show(supportFragmentManager, "LimitAlertFragment")
                return
            }
            // The limit is in megabytes and is converted to bytes here, so 100 becomes
            // 104,857,600. An oversize file shows a toast and then calls onBackPressed.
            if (size > FileTransferRepository.getMaxUploadSizeMb() * 1024 * 1024) {
                Toaster.show(getStr(
                    R.string.file_size_tips_android,
                    "${FileTransferRepository.getMaxUploadSizeMb()}MB"
                ))
                onBackPressed()
                return
            }

        }
        // Type 3 and selectAction "share_room" tell the contact picker this is a share. Either the
        // text or the URIs may be null.
        Router.with(this)
            .host("contact")
            .path("/select")
            .putString("shareText", text)
            .putParcelableArrayList("shareUris", imageUris)
            .putInt("type", 3)
            .putString("selectAction", "share_room")
            .forward()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate.
        installSplashScreen()

        super.onCreate(savedInstanceState)

        val root = requireBinding().root
        // Logs only the delay between the first pre-draw and the next posted run on the root view.
        OneShotPreDrawListener.add(root) {
            val now = System.currentTimeMillis()
            root.post {
                val postCurrent = System.currentTimeMillis()
                L.i("post() took ${postCurrent - now}ms")
            }
        }

        // Failures in the flag or config refresh are logged and do not stop startup.
        try {
            BrimeLio.reloadFeatureFlags(null)
            RemoteConfigUtils.setRefresh()
        } catch (e: Exception) {
            L.e(e)
        }

        // There are four outcomes. No users opens the introduction screen. Users with none current
        // opens switch-account. A current user who is not logged in is saved and opens
        // switch-account. A logged-in current user gets the full UI.
        val users = UserManager.loadUsers()
        if (users.isNotEmpty()) {
            val user = users.firstOrNull { it.isCurrent }
            if (user != null) {
                if (!user.isLoginSuccess) {
                    UserManager.upsertUser(user, false)
                    Router
                        .with(this)
                        .host("my")
                        .putBoolean("isLogout", true)
                        .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .path("/switch-account")
                        .forward(object : CallbackAdapter() {
                            override fun onSuccess(result: RouterResult) {
                                startActivity(Intent(this@MainActivity, AppIntroductionActivity::class.java))
                                finish()
                            }
                        })
                } else {
                    // Failures in the analytics or SDK identity calls are logged and do not block
                    // building the UI.
                    try {
                        MossSdk.identifyAnalytics(user.pubkey, user.showName, false)

                        val sdk = SwipSdk.getInstance()
                        sdk.setUserIdentifier(user.pubkey)
                    } catch (e: Exception) {
                        L.e(e)
                    }
                    val bottomNavigationView = requireBinding().navView
                    val tabNameList = listOf("home", "contact", "discover", "my")
                    // Names without a registered service are skipped by mapNotNull, so there can
                    // be fewer than four tabs.
                    tabs = tabNameList.mapNotNull { name ->
                        service(BadgeHost::class, name)
                    }.toMutableList() as ArrayList<BadgeHost>

                    val viewPager = requireBinding().navPager
                    // Swiping is disabled, so pages change only through the navigation bar.
                    viewPager.setUserInputEnabled(false)
                    // Keeps every other page alive, so 4 tabs give a limit of 3.
                    viewPager.offscreenPageLimit = tabs.size - 1

                    // Entries follow the same index as tabs, which lets the page callback check
                    // the matching item.
                    val titleList = mutableListOf<MenuItem>()
                    for (tab in tabs) {
                        val menuItem = bottomNavigationView.menu.add(Menu.NONE, tab.hashCode(), Menu.NONE, tab.getTitle())
                        menuItem.setIcon(tab.getIcon())
                        titleList.add(menuItem)
                        val tabHostHashCode = tab.hashCode()
                        // Applies the badge the tab has now, then the listener applies later
                        // changes to the same menu item id.
                        updateBadge(tab.getBadge(), bottomNavigationView, tabHostHashCode)
                        val listener = { map: Map<*, *> ->
                            updateBadge(map, bottomNavigationView, tabHostHashCode)
                        }
                        tab.addOnMainBadgeListener(listener)
                    }
                    viewPager.adapter = MainPagerAdapter(this)
                    // Keeps the checked navigation item in step when the page changes without a
                    // tap.
                    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            titleList[position].isChecked = true
                        }
                    })

                    // show the tab icons in their own colors
                    bottomNavigationView.itemIconTintList = null


                    // 用于记录上次点击时间和上次点击的ID
                    var lastClickTime = 0L
                    var lastClickedId = 0
                    val doubleClickDelay = ViewConfiguration.getDoubleTapTimeout() // 双击时间阈值

                    // Two taps on the same item within the system double-tap timeout call
                    // onDoubleClick. With a 300 ms timeout, taps at 1000 and 1200 ms count as a
                    // double tap. lastClickTime starts at 0, so the first tap never does.
                    bottomNavigationView.setOnItemSelectedListener { item ->
                        // 获取当前时间
                        val currentTime = System.currentTimeMillis()
                        val currentId = item.itemId
                        val currentHashCode = currentId
                        // first throws when no tab matches, but every item id here was set from a
                        // tab's hashCode.
                        val currentTabHost = tabs.first { it.hashCode() == currentHashCode }
                        // 检测是否在双击时间内
                        if (currentTime - lastClickTime < doubleClickDelay && currentId == lastClickedId) {
                            // 这是一个双击事件，可以在此处理双击用户的逻辑
                            currentTabHost.onDoubleClick()
                        }
                        // 更新上次点击时间和ID
                        lastClickTime = currentTime
                        lastClickedId = currentId

                        val searchItem = tabs.indexOf(currentTabHost)
                        // Returning false rejects the selection, so the item is not checked.
                        if (searchItem == -1) {
                            return@setOnItemSelectedListener false
                        }
                        if (viewPager.currentItem != searchItem) viewPager.currentItem = searchItem
                        true
                    }
                    // Intent handling runs only after the tabs and pager exist, and only for a
                    // logged-in user.
                    handleIntent(intent)

                    var badgeCount = UnreadApplyManager.getUnreadCount()
                    val map = linkedMapOf<String, Int>()
                    map["count"] = badgeCount
                    // The contacts tab is found by comparing its title with the string resource;
                    // if no title matches, no tab gets this count.
                    val contactsTab = tabs.find { it.getTitle() == getString(R.string.contacts_tab_name) }
                    if (contactsTab != null) {
                        contactsTab.setBadge(map)
                    }

                    // The IntRef starts at the count just shown, and the listener shares the same
                    // map and tab.
                    val badgeListener = TabBadgeListener(Ref.IntRef().also { it.element = badgeCount }, contactsTab, map)
                    val listeners = UnreadApplyManager.listeners
                    // Removing before adding keeps only one entry when an equal listener is
                    // already in the list.
                    listeners.remove(badgeListener)
                    listeners.add(badgeListener)

                    // The observer is given badgeListener and is bound to this activity's
                    // lifecycle.
                    lifecycle.addObserver(
                        ListenerRemovingObserver(
                            listener = badgeListener
                        )
                    )


                    val discoverTab = tabs.find { it.getTitle() == getString(R.string.discover_tab_name) }
                    if (discoverTab != null) {
                        // Each collector runs while lifecycleScope is active and sends a map
                        // holding only its own red-dot key.
                        lifecycleScope.launch {
                            getUnreadMomentsCountFlow.collect { count ->
                                val map = mapOf("moments_redDot" to count)
                                discoverTab.setBadge(map)
                            }
                        }
                        lifecycleScope.launch {
                            getUnreadOfficialAccountsCountFlow.collect { count ->
                                val map = mapOf("official_accounts_redDot" to count)
                                discoverTab.setBadge(map)
                            }
                        }
                    }

                    if (MossSdk.isProxyEnabled()) {
                        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
                        // The battery prompt shows at most once per user, because
                        // appAutoStartCheck is set and saved through markLoggedIn.
                        if (!powerManager.isIgnoringBatteryOptimizations(packageName) && !user.appAutoStartCheck) {
                            val dialog = BatteryOptDialog()
                            dialog.show(supportFragmentManager, "BatteryOptDialogFragment")
                            user.appAutoStartCheck = true
                            UserManager.markLoggedIn(user)
                        }
                    }


                    // These four migration calls run one after another at this point in onCreate,
                    // before the source check.
                    ConversationMigrator.migrateConversations()
                    ConversationMigrator.migrateData()
                    ConversationMigrator.fixConversationExtra()
                    ConversationMigrator.updateUserData(user)
                    // APK cleanup runs on the IO dispatcher and is cancelled along with
                    // lifecycleScope.
                    lifecycleScope.launch(Dispatchers.IO) {
                        ApkCleanupCoroutine(this@MainActivity).cleanUp()
                    }

                    if (source == 1) {
                        // Registers an empty listener for the dialog's result key, so a result
                        // from the alert is received and nothing else happens.
                        supportFragmentManager.setFragmentResultListener("alert_dialog_request_key", this) { _, _ ->
                        }
                        val dialog = AlertDialogFragment.newInstance(
                            null,
                            R.string.crypto_wallet_tokark_acct_termination_chat_list_popup_content,
                            null,
                            R.string.universal_done_button,
                            null
                        )
                        dialog.show(supportFragmentManager, "AlertDialogFragment")
                    }
                }
            } else {
                // Users exist but none is marked current, so this is treated as a logout.
                Router
                    .with(this)
                    .host("my")
                    .putBoolean("isLogout", true)
                    .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .path("/switch-account")
                    .forward(object : CallbackAdapter() {
                        override fun onSuccess(result: RouterResult) {
                            startActivity(Intent(this@MainActivity, AppIntroductionActivity::class.java))
                            finish()
                        }
                    })

            }
        } else {
            // No stored users at all, so the introduction screen opens and this activity finishes.
            startActivity(Intent(this, AppIntroductionActivity::class.java))
            finish()
        }

        // Logs the time elapsed since App.startTime.
        L.i("init cost ${System.currentTimeMillis() - App.startTime}")
        L.i("init cost ${System.currentTimeMillis() - App.startTime}")
    }

    /**
     * Only the "count" key feeds the number; a map holds at most one such entry. The red-dot keys
     * count as set just by being present, so {"moments_redDot": 0} still shows the badge. A
     * non-Number count throws, is caught and logged, and leaves the badge as it was.
     */
    fun updateBadge(map: Map<*, *>, bottomNavigationView: BottomNavigationView, menuItemId: Int) {
        try {
            val filterValueCount = map.filter { it.key == "count" }
            var totalValueCount = 0
            filterValueCount.forEach {
                val intCount = (it.value as Number).toInt()
                totalValueCount += intCount
            }
            val badgeDrawable = bottomNavigationView.getOrCreateBadge(menuItemId)

            val filterMomentsRedDot = map.filter { it.key == "moments_redDot" }
            val momentsRedDot = filterMomentsRedDot.isEmpty()

            val officialAccountsRedDot = map.filter { it.key == "official_accounts_redDot" }
            val isOfficialAccountsRedDot = officialAccountsRedDot.isEmpty()
            badgeDrawable.setVerticalOffset(DisplayUnits.dpToPx(1))
            val badgeBackgroundColor = getColor(R.color.error_color)
            badgeDrawable.setBackgroundColor(badgeBackgroundColor)
            badgeDrawable.setMaxCharacterCount(4)
            // 1500 shows "999+", which fits the four-character maximum; 12 shows "12"; 0 shows no
            // text.
            val text = when {
                totalValueCount > 999 -> "999+"
                totalValueCount > 0 -> totalValueCount.toString()
                else -> ""
            }
            badgeDrawable.setText(text)
            badgeDrawable.setBadgeTextColor(getColor(R.color.white_1))
            badgeDrawable.setVisible(totalValueCount > 0 || !momentsRedDot || !isOfficialAccountsRedDot)
            // With no count the text is cleared, so a visible badge shows as a plain dot for the
            // red-dot keys.
            if (totalValueCount == 0) {
                badgeDrawable.clearText()
            }
        } catch (e: Exception) {
            L.e(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each tab is told it is destroyed before the list is emptied.
        tabs.forEach { it.onDestroy() }
        tabs.clear()
    }

    override fun applyWindowInsets(insets: Insets): Insets {
        // Stores the full insets but returns only left and right, with top and bottom set to 0.
        windowInsets = insets
        val bottomInset = 0
        return Insets.of(insets.left, 0, insets.right, bottomInset)
    }
}
