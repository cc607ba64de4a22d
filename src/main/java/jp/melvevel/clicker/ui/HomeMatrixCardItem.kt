package jp.melvevel.clicker.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.melvevel.clicker.data.AppSettings

/**
 * Private LazyItemScope extension that places the home content for the given settings inside a
 * MatrixCard.
 */
@Composable
private fun LazyItemScope.HomeMatrixCardItem(settings: AppSettings) {
    MatrixCard {
        HomeMatrixCardContent(settings)
    }
}
