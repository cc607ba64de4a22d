/*
 * Wraps HomeCardContent in a full-width card with 26 dp corners and a transparent container,
 * passing all six arguments through.
 */
package jp.melvevel.clicker.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun HomeItemContent(
    isRunning: Boolean,
    isSingleStart: Boolean,
    onStop: () -> Unit,
    onStartAutomatic: () -> Unit,
    onStartFirst: () -> Unit,
    onStartRepeat: () -> Unit
) = Card(
    modifier = Modifier.fillMaxWidth(),
    shape = RoundedCornerShape(26.dp),
    colors = CardDefaults.cardColors(containerColor = Color.Transparent)
) {
    // The call is positional and all four callbacks share the type () -> Unit, so a swapped order
    // would still compile but wire the wrong actions.
    HomeCardContent(isRunning, isSingleStart, onStop, onStartAutomatic, onStartFirst, onStartRepeat)
}
