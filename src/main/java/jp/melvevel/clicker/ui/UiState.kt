package jp.melvevel.clicker.ui

import androidx.compose.ui.graphics.Color

/** The slide service's current speed: normal settings, or the fast ones after matching screens. */
enum class SlideModel {
    Normal, Fast;

    fun accentColor(): Color = if (this == Fast) FastOrange else MatrixGreen
}

/** What the start/stop card shows: whether the slide service runs, and at which speed. */
data class UiState(val running: Boolean, val activeModel: SlideModel = SlideModel.Normal) {
    fun statusLabel(): String = when {
        !running -> "待機中"
        activeModel == SlideModel.Fast -> "高速スライド中"
        else -> "通常スライド中"
    }
}
