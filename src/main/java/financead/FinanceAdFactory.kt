package financead

/**
 * Builds the notice shown before a crypto-finance ad is opened for the first time.
 */
object FinanceAdFactory {

    fun create(discoverId: String, url: String, method: String?): FinanceAdFragment {
        return FinanceAdFragment.newInstance(discoverId, url, method)
    }
}
