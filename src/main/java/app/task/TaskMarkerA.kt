/*
 * Empty class with no members, state or behaviour of its own.
 */
package app.task

class TaskMarkerA
