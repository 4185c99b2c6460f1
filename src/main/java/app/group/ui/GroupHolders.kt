/*
 * Nests a memberless marker class and a holder for a mutable selected flag that starts as false.
 */
package app.group.ui

class GroupHolders {
    class GroupMarker

    class SelectionState {
        @JvmField
        var selected: Boolean = false
    }
}
