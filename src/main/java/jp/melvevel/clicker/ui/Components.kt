package jp.melvevel.clicker.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Repeat
import androidx.compose.material.icons.rounded.Stop
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/** The dark rounded card that holds every settings group. */
@Composable
internal fun MatrixCard(content: @Composable ColumnScope.() -> Unit) = Card(
    modifier = Modifier.fillMaxWidth(),
    shape = RoundedCornerShape(22.dp),
    colors = CardDefaults.cardColors(containerColor = MatrixCardColor),
    content = content
)

@Composable
internal fun SectionTitle(text: String, modifier: Modifier = Modifier) = Text(
    text,
    modifier = modifier.fillMaxWidth(),
    color = MatrixGreen,
    style = MaterialTheme.typography.titleMedium,
    fontWeight = FontWeight.Bold
)

@Composable
private fun RowScope.TitleAndDescription(title: String, description: String) =
    Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
        Text(title, fontWeight = FontWeight.Bold)
        Text(description, color = MatrixTextMuted, style = MaterialTheme.typography.bodySmall)
    }

@Composable
internal fun SettingSwitchRow(
    title: String,
    description: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    icon: ImageVector,
) = Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
    Icon(icon, contentDescription = null, tint = MatrixGreen)
    TitleAndDescription(title, description)
    Switch(checked = checked, onCheckedChange = onCheckedChange)
}

@Composable
internal fun NavigationRow(title: String, description: String, icon: ImageVector, onClick: () -> Unit) = Row(
    Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
    verticalAlignment = Alignment.CenterVertically
) {
    Icon(icon, contentDescription = null, tint = MatrixGreen)
    TitleAndDescription(title, description)
    Icon(Icons.Rounded.ChevronRight, contentDescription = null, tint = MatrixTextMuted)
}

/** A titled slider; steps is Material's count of stops between the ends of range. */
@Composable
internal fun SliderSetting(
    title: String,
    valueText: String,
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    steps: Int,
    enabled: Boolean = true,
    onValueChange: (Float) -> Unit,
) = Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp)) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f), fontWeight = FontWeight.Bold)
        Text(valueText, color = if (enabled) MatrixGreen else MatrixTextMuted)
    }
    Slider(value = value, onValueChange = onValueChange, enabled = enabled, valueRange = range, steps = steps)
}

@Composable
internal fun SliderSetting(
    title: String,
    value: String,
    sliderValue: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    snapStep: Int,
    onValueChange: (Float) -> Unit,
) = SliderSetting(title, valueText = value, value = sliderValue, range = valueRange, steps = snapStep, onValueChange = onValueChange)

/** How many matching screens in a row switch to fast mode: 1 to 5. */
@Composable
internal fun ClassificationCountSetting(value: Int, onValueChange: (Int) -> Unit) = SliderSetting(
    title = "高速に切り替える一致回数",
    valueText = "$value 回",
    value = value.toFloat(),
    range = 1f..5f,
    steps = 3,
    onValueChange = { onValueChange(it.roundToInt()) }
)

internal fun swipeSpeedLabel(ms: Int): String = when {
    ms <= 200 -> "速い"
    ms <= 600 -> "普通"
    else -> "遅い"
}

/** Restricted: asks to exempt this app. Unrestricted: the system's list, to change it back. */
internal fun openBatteryOptimizationSettings(context: Context, batteryUnrestricted: Boolean) = context.startActivity(
    if (batteryUnrestricted) Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
    else Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${context.packageName}"))
)

@Composable
internal fun ManagedDestinationFields(
    title: String,
    name: String,
    url: String,
    onNameChange: (String) -> Unit,
    onUrlChange: (String) -> Unit,
) = MatrixCard {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SectionTitle(title)
        OutlinedTextField(name, onNameChange, Modifier.fillMaxWidth(), label = { Text("名称") }, singleLine = true)
        OutlinedTextField(
            url, onUrlChange, Modifier.fillMaxWidth(),
            label = { Text("URL") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
            singleLine = true
        )
    }
}

@Composable
internal fun SummaryLine(icon: ImageVector, label: String, value: String) = Row(
    Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
    verticalAlignment = Alignment.CenterVertically
) {
    Icon(icon, contentDescription = null, tint = MatrixGreen)
    Text(label, Modifier.weight(1f).padding(horizontal = 12.dp), color = MatrixTextMuted)
    Text(value, fontWeight = FontWeight.Bold)
}

@Composable
internal fun PermissionCard(
    title: String,
    description: String,
    granted: Boolean,
    actionText: String,
    icon: ImageVector,
    onAction: () -> Unit,
) = MatrixCard {
    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = if (granted) MatrixGreen else MatrixTextMuted)
        TitleAndDescription(title, description)
        Button(onClick = onAction) { PermissionCardButtonLabel(actionText) }
    }
}

@Composable
internal fun RowScope.HomeButtonLabel(isRunning: Boolean, isSingleStart: Boolean) {
    Icon(if (isRunning) Icons.Rounded.Stop else Icons.Rounded.PlayArrow, contentDescription = null)
    Spacer(Modifier.width(8.dp))
    Text(if (isRunning) "停止する" else if (isSingleStart) "スタート" else "初回起動で開始", fontWeight = FontWeight.Bold)
}

@Composable
internal fun RowScope.OutlinedRepeatLabel() {
    Icon(Icons.Rounded.Repeat, contentDescription = null)
    Spacer(Modifier.width(8.dp))
    Text("2回目以降で開始", fontWeight = FontWeight.Bold)
}

@Composable
internal fun AutoRunNote() = Text(
    "停止するまで、設定した間隔で上へスライドします。",
    modifier = Modifier.fillMaxWidth().padding(top = 14.dp),
    color = MatrixTextMuted,
    style = MaterialTheme.typography.bodySmall,
    textAlign = TextAlign.Center
)
