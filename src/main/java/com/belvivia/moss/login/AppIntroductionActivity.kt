/*
 * Runs the introduction screen: a horizontal carousel of four landing pages that advances every
 * five seconds, a matching indicator row, and login and sign-up buttons. One main-thread Handler
 * drives the auto-scroll. A touch-down clears it; touch-up, onCreate and onResume post the task
 * again, and onPause removes it. Both lists get the same landingPages objects, and
 * updateIndicators flips their isSelected flags and refreshes the indicator adapter. On creation
 * the activity registers in ActivityStack and requests the notification permission on Android 13
 * and above, or runs the first-sync check directly on older versions. It also records a first-open
 * event once through a stored flag.
 */
package com.belvivia.moss.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import base.BaseActivity
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.belvivia.moss.base.util.ActivityUtils
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.home.adapter.AdapterSetupLambda
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.util.EventTracker
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router
import kotlinx.coroutines.launch
import loginbinding.ActivityAppIntroductionBinding
import orzs.faawt.ckj_20260322175801.R
import app.kv.PreferenceStore
import app.secretkey.SecretKeyDialogFragment
import com.belvivia.moss.base.manager.ActivityStack

@RouterAnno(path = "/introduction")
class AppIntroductionActivity : BaseActivity<ActivityAppIntroductionBinding>() {
    /**
     * Indicator list adapter, set in onCreate; the adapter calls in updateIndicators are skipped
     * while it is null.
     */
    private var adapter: BindingAdapter? = null
    /**
     * Main-looper handler for the auto-scroll posts; removeCallbacksAndMessages(null) clears every
     * pending post on it, not only autoScrollTask.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * When true, the next onResume clears it and runs runFirstSyncCheck once.
     */
    var resumeCheckPending = false
    /**
     * Preference keys whose stored value defaults to true; each is set to false on first use, so
     * its block runs once.
     */
    private val firstOpenAppKey = "first_open_app_key"
    private val firstSyncKey = "first_sync_key"

    companion object {
        const val FLAG_NONE = 0

        /** Read by the landing-page adapter setup (home AdapterSetupLambda 11/12) before it registers the page type. */
        @JvmField
        val state: Int = FLAG_NONE
    }

    /**
     * Shared by both lists; only the first page starts selected, matching the carousel's starting
     * position.
     */
    private val landingPages = listOf(
        LandingPage(R.string.landing_page_1_title, R.string.landing_page_1_description, true),
        LandingPage(R.string.landing_page_2_title, R.string.landing_page_2_description, false),
        LandingPage(R.string.landing_page_3_title, R.string.landing_page_3_description, false),
        LandingPage(R.string.landing_page_4_title, R.string.landing_page_4_description, false),
    )

    /**
     * Moves the carousel one page forward, wrapping from the last page to the first: with four
     * pages, position 1 goes to 2 and position 3 goes to 0. Indicators update before the scroll
     * starts, and the task then posts itself again, so it repeats every five seconds until the
     * handler is cleared.
     */
    private val autoScrollTask = object : Runnable {
        override fun run() {
            val layoutManager = (binding.appIntroTipRecycler.layoutManager as LinearLayoutManager)
            val mCurrentPosition = layoutManager.findFirstVisibleItemPosition()
            if (mCurrentPosition < landingPages.size - 1) {
                updateIndicators(mCurrentPosition + 1)
            } else {
                updateIndicators(0)
            }
            binding.appIntroTipRecycler.smoothScrollToPosition(if (mCurrentPosition < landingPages.size - 1) mCurrentPosition + 1 else 0) // 滚动到下一项
            handler.postDelayed(this, 5000) // 5秒后再次执行
        }
    }

    /**
     * Uses the bottom system inset, plus 20dp, as the bottom margin of both buttons and returns
     * Insets.NONE because the inset is handled here.
     */
    override fun applyWindowInsets(insets: Insets): Insets {
        binding.appIntroLogin.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = insets.bottom + DisplayUnits.dpToPx(20)
        }
        binding.appIntroRegister.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = insets.bottom + DisplayUnits.dpToPx(20)
        }
        return Insets.NONE
    }

    override fun createBinding(): ActivityAppIntroductionBinding = ActivityAppIntroductionBinding.inflate(layoutInflater)

    /**
     * Pauses auto-scroll while a finger is down and restarts the five-second wait on release; the
     * event is still passed on, so the lists scroll normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> handler.removeCallbacksAndMessages(null) // 取消所有待执行的任务
            MotionEvent.ACTION_UP -> handler.postDelayed(autoScrollTask, 5000) // 5秒后再次执行
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the removal in onDestroy.
        ActivityStack.activities.add(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and above, the notification permission request goes through
            // AppIntroductionResultHandler; below that there is no runtime permission for
            // notifications, so the first-sync check runs at once.
            ActivityUtils.launchActivityResult(
                this, "android.permission.POST_NOTIFICATIONS", AppIntroductionResultHandler(this, 0)
            )
        } else {
            runFirstSyncCheck()
        }
        // The flag is cleared before the event is sent, so the event is tracked at most once for
        // the stored preferences.
        if (PreferenceStore.getNormalKv().getBoolean(firstOpenAppKey, true)) {
            PreferenceStore.getNormalKv().putBoolean(firstOpenAppKey, false)
            EventTracker.trackEvent(EventTracker.Event.FirstOpenApp, mapOf("version" to MossSdk.appVersion))
        }
        binding.appIntro.setImageResource(R.drawable.ic_app_intro)
        handler.postDelayed(autoScrollTask, 5000) // 延迟5秒后执行

        binding.appIntroLogin.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        binding.appIntroRegister.setOnClickListener {
            Router.with(this).hostAndPath("login/signup").forward()
        }

        // Snaps each fling onto a single page, so findFirstVisibleItemPosition points at the page
        // shown.
        PagerSnapHelper().attachToRecyclerView(binding.appIntroTipRecycler)

        val tipRecycler = binding.appIntroTipRecycler
        tipRecycler.linear(RecyclerView.HORIZONTAL)
        tipRecycler.setup(AdapterSetupLambda(11)).N(landingPages)

        val indicatorRecycler = binding.appIntroIndicatorRecycler
        val decoration = DefaultDecoration(indicatorRecycler.context)
        decoration.setDivider(20)
        indicatorRecycler.addItemDecoration(decoration)
        indicatorRecycler.linear(RecyclerView.HORIZONTAL)
        val indicatorAdapter = indicatorRecycler.setup(AdapterSetupLambda(12))
        adapter = indicatorAdapter
        indicatorAdapter.N(landingPages)

        // Syncs the indicators once a manual or automatic scroll settles.
        binding.appIntroTipRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    updateIndicators(layoutManager.findFirstVisibleItemPosition())
                }
            }
        })
    }

    /**
     * Leaves exactly one page selected, so position must be a valid index into landingPages; the
     * list is then handed to the adapter again and fully redrawn.
     */
    fun updateIndicators(position: Int) {
        landingPages.map { it.isSelected = false }
        landingPages[position].isSelected = true
        adapter?.N(landingPages)
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.activities.remove(this)
    }

    override fun onPause() {
        super.onPause()
        // Stops the carousel while the activity is not in front; onResume posts it again.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        if (resumeCheckPending) {
            resumeCheckPending = false
            runFirstSyncCheck()
        }
        // Removing first keeps at most one autoScrollTask post pending when onResume follows a
        // touch release that already posted one.
        handler.removeCallbacks(autoScrollTask)
        handler.postDelayed(autoScrollTask, 5000) // 延迟5秒后执行
    }

    fun checkNotificationSetting() {
        // Passes the current notification-enabled state to the same handler type used for the
        // permission result.
        AppIntroductionResultHandler(this, 0).invoke(NotificationManagerCompat.from(this).areNotificationsEnabled())
    }

    fun runFirstSyncCheck() {
        // Runs only while the stored first-sync flag is still true and clears it before either
        // branch, so later calls do nothing.
        if (PreferenceStore.getNormalKv().getBoolean(firstSyncKey, true)) {
            PreferenceStore.getNormalKv().putBoolean(firstSyncKey, false)
            if (packageName == "io.velrivel.android") {
                if (!MossSdk.isNonProdFlavor()) {
                    lifecycleScope.launch {
                    }
                }
            } else {
                // The other branch registers a result listener for "alert_dialog_request_key" on
                // this activity's lifecycle, then shows the secret-key dialog.
                supportFragmentManager.setFragmentResultListener("alert_dialog_request_key", this@AppIntroductionActivity) { _, _ ->
                }
                SecretKeyDialogFragment().show(supportFragmentManager, "AlertDialogFragment")
            }
        }
    }
}
