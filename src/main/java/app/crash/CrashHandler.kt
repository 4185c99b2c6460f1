/*
 * Declares an empty interface nesting two empty classes, one implementing it.
 */
package app.crash

interface CrashHandler {
    class DefaultCrashHandler : CrashHandler {
        class CrashHandlerOptions
    }
}
