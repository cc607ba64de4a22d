package jp.melvevel.clicker.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class NavigationCardItem {
    @Composable
    fun LazyItemScope.invoke(openDetails: () -> Unit) {
        // This wraps the details link in the same card as the settings item.
        MatrixCard {
            NavigationCardContent()(openDetails)
        }
    }
}
