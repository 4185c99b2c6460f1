// Stand-in for androidx.webkit (not on Maven Central): only the members this app calls.
package androidx.webkit.internal

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface

/** Adapter over one WebView's provider. */
class WebViewProviderAdapter(@JvmField val mImpl: WebViewProviderBoundaryInterface)
