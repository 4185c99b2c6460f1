/*
 * Wraps a cause with a thread; isUncaught and source never vary.
 */
package app.crash

/**
 * 自定义崩溃异常，封装原始 Throwable 和线程上下文
 */
class CrashException(
    val thread: Thread,
    cause: Throwable
) : Throwable(cause) {
    val isUncaught: Boolean = true
    val source: String = "UncaughtExceptionHandler"
}
