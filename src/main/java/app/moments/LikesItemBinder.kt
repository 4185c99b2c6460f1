/*
 * Maps any item and position to the likes-row layout.
 */
package app.moments

import orzs.faawt.ckj_20260322175801.R

object LikesItemBinder : (Any, Int) -> Int by ({ _, _ -> R.layout.recycler_item_moments_likes })
