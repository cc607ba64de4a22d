package jp.melvevel.clicker.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object FastModeSectionTitle {
    /**
     * List item showing a SectionTitle, with 6dp top padding to set it apart from the item above.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        SectionTitle(
            "\u9ad8\u901f\u30fb\u5f37\u5236\u30b9\u30e9\u30a4\u30c9",
            Modifier.padding(top = 6.dp)
        )
    }
}
