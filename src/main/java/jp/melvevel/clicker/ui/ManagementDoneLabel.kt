package jp.melvevel.clicker.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Row-scoped bold label; its text is a literal, not a string resource.
 */
internal object ManagementDoneLabel {
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = "\u521d\u671f\u8a2d\u5b9a\u3092\u5b8c\u4e86",
            fontWeight = FontWeight.Bold
        )
    }
}
