// Stand-in for androidx.webkit (not on Maven Central): only the members this app calls.
package androidx.webkit

/** Listener for page navigations; every callback is optional. */
interface WebNavigationClient
