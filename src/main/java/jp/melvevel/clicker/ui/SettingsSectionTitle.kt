package jp.melvevel.clicker.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SettingsSectionTitle {
    /**
     * Section heading item, using the same 6dp top padding as the other section titles.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        SectionTitle(
            "\u5b89\u5b9a\u52d5\u4f5c",
            Modifier.padding(top = 6.dp)
        )
    }
}
