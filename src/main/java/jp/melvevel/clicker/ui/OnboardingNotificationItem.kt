/*
 * Shows the notification permission as a PermissionCard, explaining that run state and the stop
 * action appear in notifications. Whether it is granted and how the request is made are both
 * decided by the caller.
 */
package jp.melvevel.clicker.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.OnboardingNotificationItem(
    notificationGranted: Boolean,
    onRequestNotificationPermission: () -> Unit
) {
    // The request callback stays attached after permission is granted, so later taps still reach
    // the caller.
    PermissionCard(
        title = "通知",
        description = "実行状態と停止操作を通知から確認できます。",
        granted = notificationGranted,
        actionText = if (notificationGranted) "許可済み" else "許可する",
        icon = Icons.Rounded.Notifications,
        onAction = onRequestNotificationPermission
    )
}
