/*
 * Adjusts UserAgreementActivity's back button, title and bottom bar as its fragments start and
 * resume. On start, an AgreementFragment gets an icon-only back button that pops the back stack,
 * and an AuthFragment sets the page title. On resume, an AgreementFragment's back button is
 * reconfigured by the activity's mode and the bottom bar is made invisible. An AuthFragment's
 * resume makes the back button invisible.
 */
package com.belvivia.moss.wallet.settings.auth

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.belvivia.moss.base.util.ViewUtils

import orzs.faawt.ckj_20260322175801.R

class UserAgreementLifecycleCallbacks(val activity: UserAgreementActivity) : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentStarted(manager: FragmentManager, f: Fragment) {
        if (f is AgreementFragment) {
            ViewUtils.show(activity.binding.back)
            activity.binding.back.text = ""
            ViewUtils.setStartDrawable(activity.binding.back, R.drawable.ic_back)

            ViewUtils.setOnClick(activity.binding.back, UserAgreementClickListener(activity, 6))
        } else if (f is AuthFragment) {
            activity.binding.title.setText(R.string.crypto_wallet_tokark_authorization_page_title)
        }
    }

    /**
     * Resume follows start, so in the signed or update mode the finishing action set here replaces
     * the back-stack pop set in onFragmentStarted.
     */
    override fun onFragmentResumed(manager: FragmentManager, f: Fragment) {
        if (f is AgreementFragment) {
            if (activity.isShowSignedAgreements) {
                ViewUtils.show(activity.binding.back)
                ViewUtils.setOnClick(activity.binding.back, UserAgreementClickListener(activity, 4))
            } else if (activity.isUpdate) {
                ViewUtils.show(activity.binding.back)
                activity.binding.back.setText(R.string.service_general_back_btn)
                ViewUtils.setStartDrawable(activity.binding.back, 0)
                ViewUtils.setOnClick(activity.binding.back, UserAgreementClickListener(activity, 5))
            } else {
                ViewUtils.makeInvisible(activity.binding.back)
            }

            ViewUtils.makeInvisible(activity.binding.bottomBar)
        } else if (f is AuthFragment) {
            ViewUtils.makeInvisible(activity.binding.back)
        }
    }
}
