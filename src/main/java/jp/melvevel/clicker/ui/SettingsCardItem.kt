package jp.melvevel.clicker.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.melvevel.clicker.data.AppSettings

internal class SettingsCardItem {
    @Composable
    fun LazyItemScope.invoke(
        settings: AppSettings,
        onUpdate: ((AppSettings) -> AppSettings) -> Unit
    ) {
        // The content class holds no fields, so creating one on every composition is harmless.
        MatrixCard {
            SettingsCardContent()(settings, onUpdate)
        }
    }
}
