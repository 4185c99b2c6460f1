/*
 * Declares an empty internal class that has no members.
 */
package app.viewmodel3

internal class ViewModelMarker
