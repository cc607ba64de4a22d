package jp.melvevel.clicker.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object GeneralSectionTitle {
    /**
     * Section heading item; the title is a literal, so it is not localised.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        SectionTitle(
            "\u8868\u793a\u30fb\u4e88\u7d04",
            Modifier.padding(top = 6.dp)
        )
    }
}
