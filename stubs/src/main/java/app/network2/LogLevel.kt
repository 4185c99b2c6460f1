// Stand-in for the domain SDK's log levels (private SDK, not on Maven Central): only the members its code uses.
package app.network2

enum class LogLevel(val priority: Int) {
    FATAl(android.util.Log.ASSERT)
}
