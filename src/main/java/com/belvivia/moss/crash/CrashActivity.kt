/*
 * Shows a list of users passed in the intent under "user_list", and routes back presses and the
 * close button through action objects. onCreate wires the back callback, then the close listener,
 * then fills the recycler's adapter.
 */
package com.belvivia.moss.crash

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.addCallback

import base.BaseActivity
import databinding.ActivityCrashBinding
import app.decor.ClickActionListener
import app.decor.ViewActionAdapter
import userlist.UserListHolder

import com.belvivia.moss.moments.util.SwitchValueSupplier

class CrashActivity : BaseActivity<ActivityCrashBinding>() {
    override fun createBinding(): ActivityCrashBinding = ActivityCrashBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = ViewActionAdapter(SwitchValueSupplier(24), this)
        // Back presses are handed to the adapter with the activity instead of the default finish.
        onBackPressedDispatcher.addCallback(this) { adapter(this) }
        binding.imageClose.setOnClickListener(ClickActionListener(this, 22))
        // API 33 and above use the typed extra lookup, and older versions use the untyped one; a
        // missing extra becomes an empty list.
        val users = (if (Build.VERSION.SDK_INT >= 33) intent.getParcelableArrayListExtra("user_list", Parcelable::class.java) else intent.getParcelableArrayListExtra<Parcelable>("user_list")) ?: ArrayList()
        UserListHolder(binding.recyclerView).adapter.setItems(users)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
