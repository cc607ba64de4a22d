/*
 * Shows the editable name and URL of the first startup destination as a lazy-list item. Each edit
 * becomes a copy of AppSettings with only startupName1 or startupUrl1 replaced.
 */
package jp.melvevel.clicker.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.melvevel.clicker.data.AppSettings

internal class FirstDestinationItem(
    private val settings: AppSettings,
    private val onUpdate: ((AppSettings) -> AppSettings) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        ManagedDestinationFields(
            title = "初回URL",
            name = settings.startupName1,
            url = settings.startupUrl1,
            onNameChange = { value -> onUpdate { it.copy(startupName1 = value) } },
            onUrlChange = { value -> onUpdate { it.copy(startupUrl1 = value) } },
        )
    }
}
