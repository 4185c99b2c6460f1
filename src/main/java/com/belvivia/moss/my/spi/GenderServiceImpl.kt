/*
 * Shows the gender picker dialog with the current gender passed as its argument, and relays the
 * picked value back through a fragment result listener registered under the "genderFragment" key.
 * The companion helper reads a result bundle only when its request key matches that key.
 */
package com.belvivia.moss.my.spi

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.belvivia.moss.base.firebase.ResultCallback
import com.belvivia.moss.my.profile.GenderDialogFragment
import com.xiaojinzi.component.anno.ServiceAnno
import app.fragment.GenderService

@ServiceAnno(GenderService::class)
class GenderServiceImpl : GenderService {

    companion object {
        fun deliverGenderResult(
            bundle: Bundle,
            requestKey: String,
            function: (String?) -> Unit,
        ) {
            // Other request keys are ignored, and the function is not called for them.
            if (requestKey == "genderFragment") {
                val gender = bundle.getString("gender")
                function.invoke(gender)
            }
        }
    }

    override fun showFragment(
        lifecycleOwner: LifecycleOwner,
        manager: FragmentManager,
        gender: String,
        listener: (String) -> Unit,
    ) {
        val fragment = GenderDialogFragment()
        val bundle = Bundle()
        bundle.putString("gender", gender)
        fragment.arguments = bundle

        fragment.show(manager, "GenderFragment")
        // The listener is bound to lifecycleOwner, and a null value from ResultCallback reaches
        // listener as an empty string.
        manager.setFragmentResultListener(
            "genderFragment",
            lifecycleOwner,
            ResultCallback { listener(it as String? ?: "") }
        )

    }
}
