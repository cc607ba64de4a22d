package jp.melvevel.clicker.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.melvevel.clicker.data.AppSettings

/**
 * Internal LazyItemScope extension that places the home content for the given settings inside a
 * MatrixCard.
 */
@Composable
internal fun LazyItemScope.HomeMatrixCardItem(settings: AppSettings) {
    MatrixCard {
        SummaryContent(settings)
    }
}
