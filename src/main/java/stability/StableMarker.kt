/*
 * Declares an empty interface that carries the g2_2 annotation from the Compose runtime package.
 */
package stability

import androidx.compose.runtime.g2_2

@g2_2
interface StableMarker
