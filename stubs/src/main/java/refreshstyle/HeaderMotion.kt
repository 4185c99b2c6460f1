// Stand-in for SmartRefreshLayout (not on Maven Central): only the members this app calls.
package refreshstyle

/** How a header moves while pulled. */
enum class HeaderMotion {
    STANDARD
}
