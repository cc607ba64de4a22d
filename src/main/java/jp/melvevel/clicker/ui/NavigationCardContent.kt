package jp.melvevel.clicker.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.runtime.Composable

internal class NavigationCardContent {
    @Composable
    operator fun invoke(openDetails: () -> Unit) {
        // Tapping the row runs openDetails, which this class only passes through.
        NavigationRow(
            "詳細設定",
            "スワイプ位置・再試行・画面待機",
            Icons.Rounded.Tune,
            openDetails
        )
    }
}
