/*
 * Presents the share destination's name and URL fields inside a lazy list. Every edit goes to
 * onUpdate as a copy of AppSettings with only shareName or shareUrl changed.
 */
package jp.melvevel.clicker.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.melvevel.clicker.data.AppSettings

internal class ShareDestinationItem(
    private val settings: AppSettings,
    private val onUpdate: ((AppSettings) -> AppSettings) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        ManagedDestinationFields(
            title = "シェア用URL",
            name = settings.shareName,
            url = settings.shareUrl,
            onNameChange = { value -> onUpdate { it.copy(shareName = value) } },
            onUrlChange = { value -> onUpdate { it.copy(shareUrl = value) } },
        )
    }
}
