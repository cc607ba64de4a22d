/*
 * Renders a full-width outlined button with 14.dp rounded corners for a lazy list. A tap goes
 * straight to the caller's onOpenSettings callback, and the button keeps no state of its own.
 */
package jp.melvevel.clicker.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.HomeSettingsButtonItem(onOpenSettings: () -> Unit) {
    OutlinedButton(
        onClick = onOpenSettings,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp)
    ) {
        // The label is a fixed string and does not change with any state.
        Text("管理者権限モード統合準備中")
    }
}
