/*
 * Maps any item and position to the office-account layout for moment creation.
 */
package app.moments

import orzs.faawt.ckj_20260322175801.R

object OfficeAccountItemBinder :
    (Any, Int) -> Int by ({ _, _ -> R.layout.recycler_item_create_moments_office_account })
