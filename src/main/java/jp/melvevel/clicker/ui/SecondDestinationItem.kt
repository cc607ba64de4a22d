/*
 * Shows the second startup destination's name and URL fields as a lazy-list item. Each change is
 * passed up as a copy of AppSettings with only startupName2 or startupUrl2 altered.
 */
package jp.melvevel.clicker.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.melvevel.clicker.data.AppSettings

internal class SecondDestinationItem(
    private val settings: AppSettings,
    private val onUpdate: ((AppSettings) -> AppSettings) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        ManagedDestinationFields(
            title = "2回目URL",
            name = settings.startupName2,
            url = settings.startupUrl2,
            onNameChange = { value -> onUpdate { it.copy(startupName2 = value) } },
            onUrlChange = { value -> onUpdate { it.copy(startupUrl2 = value) } },
        )
    }
}
