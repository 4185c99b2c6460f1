/*
 * Wraps one list of UserMomentsPreviewMedia entries for a single preview.
 */
package com.belvivia.moss.sdk.model.res

data class UserMomentsPreview(val mediaList: List<UserMomentsPreviewMedia>)
