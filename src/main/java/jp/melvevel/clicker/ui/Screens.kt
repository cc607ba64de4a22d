package jp.melvevel.clicker.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.melvevel.clicker.data.AppSettings
import jp.melvevel.clicker.sync.AllDevicesServer

/**
 * Single start/stop card. All running-state visuals follow state.running, so the card redraws only
 * when the caller supplies a new UiState.
 */
@Composable
internal fun BigOnOffCard(
    state: UiState,
    onToggleClicker: (Boolean) -> Unit,
) {
    // Every highlight in the card (button fill, border, icon and status strip) uses this one
    // accent, so the colour follows whichever model is active.
    val accent = state.activeModel.accentColor()
    Card(
        shape = RoundedCornerShape(36.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
            contentColor = Color(0xFF102033),
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
        modifier = Modifier.fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(22.dp),
        ) {
            Text("自動クリック", style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.SemiBold)
            Text(
                "ONにすると、画面に表示される緑色の開始点からタップとスワイプを自動実行します。",
                color = Color(0xFF516174),
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )

            // The callback receives the requested new state (the inverse of the current one). The
            // label and border switch only after the caller updates state.running.
            OutlinedButton(
                onClick = { onToggleClicker(!state.running) },
                contentPadding = PaddingValues(0.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = if (state.running) accent.copy(alpha = 0.09f) else Color.White,
                    contentColor = accent,
                ),
                border = BorderStroke(if (state.running) 8.dp else 5.dp, accent),
                shape = RoundedCornerShape(38.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(206.dp)
                    .defaultMinSize(minHeight = 206.dp),
            ) {
                // Zero contentPadding on the button leaves this column's 18dp horizontal padding
                // as the only inset around the icon and label.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(9.dp),
                    modifier = Modifier.padding(horizontal = 18.dp),
                ) {
                    Icon(
                        imageVector = Icons.Filled.TouchApp,
                        contentDescription = "開始/停止",
                        modifier = Modifier.size(68.dp),
                        tint = accent,
                    )
                    // maxLines = 1 with softWrap = false keeps the label on a single line inside
                    // the fixed 206dp button.
                    Text(
                        if (state.running) "停止" else "開始",
                        style = MaterialTheme.typography.headlineMedium,
                        fontWeight = FontWeight.SemiBold,
                        color = accent,
                        maxLines = 1,
                        softWrap = false,
                    )
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(accent.copy(alpha = 0.08f), RoundedCornerShape(24.dp))
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // This icon is decorative, so contentDescription is null. The status text beside
                // it carries the meaning for accessibility services.
                Icon(
                    imageVector = if (state.running) Icons.Default.PlayArrow else Icons.Default.TouchApp,
                    contentDescription = null,
                    tint = accent,
                    modifier = Modifier.size(18.dp),
                )
                Spacer(Modifier.width(7.dp))
                Text(
                    state.statusLabel(),
                    color = accent,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

internal enum class Screen { Home, Details, Management }

/** The pass that shows the destination editors on the management screen. */
internal const val MANAGEMENT_PASS = "58213746"

@Composable
private fun ScreenColumn(content: LazyListScope.() -> Unit) = LazyColumn(
    modifier = Modifier.fillMaxSize(),
    contentPadding = PaddingValues(horizontal = 18.dp, vertical = 24.dp),
    verticalArrangement = Arrangement.spacedBy(14.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
    content = content,
)

@Composable
internal fun OnboardingScreen(
    accessibilityGranted: Boolean,
    overlayGranted: Boolean,
    notificationGranted: Boolean,
    onOpenAccessibilitySettings: () -> Unit,
    onRequestOverlayPermission: () -> Unit,
    onRequestNotificationPermission: () -> Unit,
    onComplete: () -> Unit,
) = ScreenColumn {
    item(content = HeaderItem.content)
    item { OnboardingAccessibilityItem(accessibilityGranted, onOpenAccessibilitySettings) }
    item { OnboardingOverlayItem(overlayGranted, onRequestOverlayPermission) }
    item { OnboardingNotificationItem(notificationGranted, onRequestNotificationPermission) }
    item { OnboardingCompleteItem(onComplete) }
}

/** onStart gets the URL to open first, blank for none. With both startup URLs blank there is one start. */
@Composable
internal fun HomeScreen(
    settings: AppSettings,
    onUpdate: ((AppSettings) -> AppSettings) -> Unit,
    state: UiState,
    onStart: (String) -> Unit,
    onStop: () -> Unit,
    onOpenDetails: () -> Unit,
    onOpenManagement: () -> Unit,
) = ScreenColumn {
    val isSingleStart = settings.startupUrl1.isBlank() && settings.startupUrl2.isBlank()
    item(content = HeaderItem.content)
    item {
        HomeItemContent(
            state.running, isSingleStart, onStop,
            onStartAutomatic = { onStart("") },
            onStartFirst = { onStart(settings.startupUrl1) },
            onStartRepeat = { onStart(settings.startupUrl2) },
        )
    }
    item { BigOnOffCard(state) { on -> if (on) onStart("") else onStop() } }
    item { HomeMatrixCardItem(settings) }
    item(content = SettingsSectionTitle.content)
    item { with(SettingsCardItem()) { invoke(settings, onUpdate) } }
    item { with(NavigationCardItem()) { invoke(onOpenDetails) } }
    item { HomeSettingsButtonItem(onOpenManagement) }
    item(content = BottomSpacerItem.content)
}

@Composable
internal fun DetailsScreen(
    settings: AppSettings,
    onUpdate: ((AppSettings) -> AppSettings) -> Unit,
    batteryUnrestricted: Boolean,
) = ScreenColumn {
    item(content = FastModeSectionTitle.content)
    item { FastModeItem(settings, onUpdate) }
    item(content = GeneralSectionTitle.content)
    item { MatrixCard { GeneralCardContent(settings, onUpdate, batteryUnrestricted, LocalContext.current) } }
    item(content = BottomSpacerItem.content)
}

/** The destination editors and the send button show only while managementInput holds the pass. */
@Composable
internal fun ManagementScreen(
    settings: AppSettings,
    onUpdate: ((AppSettings) -> AppSettings) -> Unit,
    managementInput: MutableState<String>,
    onDone: () -> Unit,
) {
    var sent by remember { mutableStateOf(false) }
    ScreenColumn {
        item { with(ManagementInputItem(managementInput)) { Content() } }
        if (managementInput.value == MANAGEMENT_PASS) {
            item { with(FirstDestinationItem(settings, onUpdate)) { Content() } }
            item { with(SecondDestinationItem(settings, onUpdate)) { Content() } }
            item { with(ShareDestinationItem(settings, onUpdate)) { Content() } }
            item {
                Button(
                    onClick = {
                        AllDevicesServer.send(
                            listOf(
                                settings.startupName1 to settings.startupUrl1,
                                settings.startupName2 to settings.startupUrl2,
                                settings.shareName to settings.shareUrl,
                            )
                        )
                        sent = true
                    },
                    modifier = Modifier.fillMaxWidth(),
                    content = SendToAllDevicesLabel.content,
                )
            }
            if (sent) item { Text("全端末へ送信しました", color = MatrixGreen, fontWeight = FontWeight.Bold) }
        }
        item { Button(onClick = onDone, modifier = Modifier.fillMaxWidth(), content = ManagementDoneLabel.content) }
        item(content = BottomSpacerItem.content)
    }
}
