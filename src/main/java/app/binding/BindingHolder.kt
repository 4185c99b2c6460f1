package app.binding

import androidx.databinding.u_2

/**
 * Adds no members of its own; implementers take on only what u_2 declares.
 */
interface BindingHolder : u_2 {
    class Marker
}
