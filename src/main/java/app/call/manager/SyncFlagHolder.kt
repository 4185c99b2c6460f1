/*
 * Holds one boolean, marked volatile so that a write on one thread is seen by readers on other
 * threads.
 */
package app.call.manager

class SyncFlagHolder {
    @Volatile
    var synced = false
}
