/*
 * Shared flag set when the call screen stops and cleared once it is restored or resumed.
 */
package app.call.manager

var callRestorePending: Boolean = false
