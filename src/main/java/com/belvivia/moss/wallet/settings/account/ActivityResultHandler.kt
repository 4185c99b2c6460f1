/*
 * Handles results from launched activities for two screens, chosen by kind. A kind of 0 means the
 * host is a BeneficiaryAccountActivity, and any other value means an AccountActivity. Only
 * RESULT_OK results cause any action; all other result codes are ignored.
 */
package com.belvivia.moss.wallet.settings.account

import base.BaseActivity2
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityResultHandler(val activity: BaseActivity2<*, *>, val kind: Int) : ActivityResultCallback<ActivityResult>
{
    override fun onActivityResult(result: ActivityResult) {
        when(kind){
            0->{
                // The cast throws ClassCastException if kind and the host's type do not match.
                val beneficiaryActivity = activity as BeneficiaryAccountActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    // The reload runs on the IO dispatcher, off the main thread.
                    beneficiaryActivity.lifecycleScope.launch(Dispatchers.IO) {
                        beneficiaryActivity.reloadAccounts()
                    }
                }
            }
            else->{
                val accountActivity = activity as AccountActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    val stringExtra = result.data?.getStringExtra("result_data")
                    // "nostr:abc" becomes "abc". A missing extra passes null, which leaves the
                    // field empty.
                    accountActivity.binding.accountTypeAddInput.setText(stringExtra?.replace("nostr:", ""))
                }
            }
        }
    }
}
