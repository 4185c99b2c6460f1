/*
 * Empty class: it declares no fields, constructor parameters or methods.
 */
package app.task

class TaskMarkerB
