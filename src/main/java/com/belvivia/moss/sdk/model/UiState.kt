/*
 * UI states; Error, Loading and Default use Nothing, so covariance lets them stand for any
 * UiState.
 */
package com.belvivia.moss.sdk.model

sealed interface UiState<out T> {
    data class Success<T>(val data: T?) : UiState<T>
    data class Error(val e: UiError) : UiState<Nothing>
    data class Loading(val l: UiLoading = UiLoading()) : UiState<Nothing>
    data object Default : UiState<Nothing>
}
