package jp.melvevel.clicker.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Row-scoped label whose text is a literal, not a string resource.
 */
internal object SendToAllDevicesLabel {
    val content: @Composable RowScope.() -> Unit = {
        Text("3\u7d44\u306e\u540d\u79f0\u30fbURL\u3092\u5168\u7aef\u672b\u3078\u9001\u4fe1")
    }
}
