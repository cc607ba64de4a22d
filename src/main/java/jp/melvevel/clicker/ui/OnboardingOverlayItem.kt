/*
 * Shows the draw-over-other-apps permission, which is needed to put a stop button over another
 * app. The card reads its granted state and request action from the caller.
 */
package jp.melvevel.clicker.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Layers
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.OnboardingOverlayItem(
    overlayGranted: Boolean,
    onRequestOverlayPermission: () -> Unit
) {
    // onRequestOverlayPermission is passed unchanged whether or not overlayGranted is true.
    PermissionCard(
        title = "他のアプリの上に表示",
        description = "TikTok Lite 上に停止ボタンを表示します。",
        granted = overlayGranted,
        actionText = if (overlayGranted) "許可済み" else "許可する",
        icon = Icons.Rounded.Layers,
        onAction = onRequestOverlayPermission
    )
}
