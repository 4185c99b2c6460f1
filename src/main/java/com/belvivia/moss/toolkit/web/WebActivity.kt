/*
 * Hosts a single web page. The launcher builds an intent carrying the URL and a show_close flag.
 * onCreate reads them back and places a WebFragment with its toolbar on into the container.
 * Without a URL the activity finishes at once.
 */
package com.belvivia.moss.toolkit.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cc.BackPressedCallback
import com.belvivia.moss.base.util.ActivityIntents
import base.BaseActivity
import androidx.viewbinding.ViewBinding
import wb.ActivityWebBinding

class WebActivity : BaseActivity<ActivityWebBinding>() {

    object WebActivityLauncher {

        /**
         * The intent always carries show_close false, so pages opened through this launcher show
         * no close icon.
         */
        fun createIntent(context: Context, url: String): Intent {
            return ActivityIntents.Builder()
                .apply {
                    this.setTargetClass(context, WebActivity::class.java)
                }
                .intent.apply {
                    putExtra("url", url)
                    putExtra("show_close", false)
                }
        }
    }

    override fun createBinding(): ViewBinding {
        return ActivityWebBinding.inflate(layoutInflater)
    }

    /**
     * Set only when a URL arrived; otherwise it stays null.
     */
    var webFragment: WebFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("url")
        val showClose = intent.getBooleanExtra("show_close", false)
        if (url != null) {
            webFragment = WebFragment.WebFragmentFactory.newInstance(url, showClose, true)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(binding.container.id, webFragment!!, null)
            transaction.commit()
        } else {
            finish()
        }
        // The callback is registered even on the no-URL path that finishes, and it is tied to this
        // activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, BackPressedCallback(this))
    }
}
