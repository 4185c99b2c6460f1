/*
 * Holds one process-wide mutable integer counter, starting at zero.
 */
package app.group.api

object IdCounter{
    var counter = 0
}
