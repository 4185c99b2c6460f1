/*
 * Serves as both the setup callback and the click callback for a wallet service screen's finance
 * ad list, chosen by mode. In mode 0 it registers the ad row layout for CryptoFinanceData, sets g,
 * and attaches a mode 1 copy of itself to the ad view's clicks. A click reads the tapped ad and
 * either opens its URL or shows a fragment built by FinanceAdFactory. The second argument is never
 * read.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R
import browser.BrowserUtils
import com.drake.brv.BindingAdapter
import com.belvivia.moss.toolkit.web.WebActivity
import com.belvivia.moss.wallet.WalletServiceActivity
import com.belvivia.moss.wallet.WalletServiceItemHandler
import com.belvivia.moss.wallet.model.CryptoFinanceData
import com.belvivia.moss.wallet.model.CryptoFinanceMethod
import financead.FinanceAdFactory
import kotlin.reflect.typeOf
import app.kv.PreferenceStore

/**
 * Mode 0 sets up the finance ad list, any other mode handles a click on a finance ad.
 */
class FinanceAdActionHandler(
	val activity: WalletServiceActivity,
	val mode: Int
) : Function2<Any?, Any?, Unit> {
	override fun invoke(p1: Any?, p2: Any?) {
		when (mode) {
			0 -> {
				val adapter = p1 as BindingAdapter
				// Chooses where the layout goes: m with FinanceAdLayout when CryptoFinanceData is
				// an interface, l with FinanceAdLayoutAlt otherwise.
				if (CryptoFinanceData::class.java.isInterface) {
					adapter.m.put(typeOf<CryptoFinanceData>(), FinanceAdLayout(2))
				} else {
					adapter.l.put(typeOf<CryptoFinanceData>(), FinanceAdLayoutAlt(2))
				}
				adapter.g = WalletServiceItemHandler(activity, 1)
				adapter.onClick(R.id.item_discover_ad, block = FinanceAdActionHandler(activity, 1))
			}
			else -> {
				val holder = p1 as BindingAdapter.BindingViewHolder
				val ad = holder.getModel<CryptoFinanceData>()
				if (ad.method == CryptoFinanceMethod.WEB.value) {
					val adUrl = ad.url
					if (!adUrl.isNullOrBlank()) {
						val preferenceStore = PreferenceStore.getNormalKv()
						// A stored true under the ad's discoverId opens the URL straight in
						// WebActivity. An unset key reads as false, so the fragment is shown
						// instead.
						if (preferenceStore.getBoolean(ad.discoverId, false)) {
							activity.startActivity(WebActivity.WebActivityLauncher.createIntent(activity, adUrl))
						} else {
							val adFragment = FinanceAdFactory.create(ad.discoverId, adUrl, ad.method)
							adFragment.show(activity.supportFragmentManager, "FinanceAdFragment")
						}
					}
				} else {
					val adUrl = ad.url
					// Non-WEB methods follow the same rule but open the URL through BrowserUtils;
					// a null or blank URL does nothing.
					if (!adUrl.isNullOrBlank()) {
						val preferenceStore = PreferenceStore.getNormalKv()
						if (preferenceStore.getBoolean(ad.discoverId, false)) {
							BrowserUtils.openUrl(activity, adUrl)
						} else {
							val adFragment = FinanceAdFactory.create(ad.discoverId, adUrl, ad.method)
							adFragment.show(activity.supportFragmentManager, "FinanceAdFragment")
						}
					}
				}
			}
		}
	}
}
