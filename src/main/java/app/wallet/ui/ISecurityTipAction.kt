package app.wallet.ui

/**
 * Owner of a wallet list whose item clicks (chain, asset, security tip) are reported through
 * [callback] with the clicked model.
 */
interface ISecurityTipAction {
    val callback: ((Any?) -> Unit)?
}
