/*
 * Renders a button label as Text with default styling. The RowScope receiver limits calls to row
 * content.
 */
package jp.melvevel.clicker.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.PermissionCardButtonLabel(buttonLabel: String) {
    Text(buttonLabel)
}
