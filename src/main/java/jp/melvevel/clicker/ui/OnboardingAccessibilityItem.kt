/*
 * Shows the accessibility permission as a PermissionCard. Both the granted state and the action
 * come from the caller, so the card changes only when accessibilityGranted changes upstream.
 */
package jp.melvevel.clicker.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccessibilityNew
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.OnboardingAccessibilityItem(
    accessibilityGranted: Boolean,
    onOpenAccessibilitySettings: () -> Unit
) {
    // onAction is passed whether or not access is granted, so tapping the enabled label still
    // opens accessibility settings.
    PermissionCard(
        title = "ユーザー補助",
        description = "画面操作に必要です。ONにできない場合は、アプリ情報の右上メニューから「制限付き設定を許可」してから有効にしてください。",
        granted = accessibilityGranted,
        actionText = if (accessibilityGranted) "有効" else "設定を開く",
        icon = Icons.Rounded.AccessibilityNew,
        onAction = onOpenAccessibilitySettings
    )
}
