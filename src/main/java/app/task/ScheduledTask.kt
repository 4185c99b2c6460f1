/*
 * TimerTask whose run throws a new NullPointerException each time it executes.
 */
package app.task

import java.util.TimerTask

class ScheduledTask : TimerTask() {
    override fun run() {
        throw NullPointerException()
    }
}
