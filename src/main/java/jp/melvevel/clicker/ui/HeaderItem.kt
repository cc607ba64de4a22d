package jp.melvevel.clicker.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.melvevel.clicker.R

// Header item: app logo, app name and tagline.
internal object HeaderItem {
    /**
     * Extension on LazyItemScope so it can be passed as a lazy list item body. Clipping comes
     * before background in the chain, so the 12% MatrixGreen tint fills only the 24dp rounded
     * shape; swapping them would paint square corners.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .size(82.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(MatrixGreen.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center
        ) {
            // The glyph is centred in the 82dp box by contentAlignment. It is a literal rather
            // than a string resource, so it is not localised.
            Text(
                text = "A\u2198",
                color = MatrixGreen,
                fontSize = 35.sp,
                fontWeight = FontWeight.Black
            )
        }
        Spacer(Modifier.height(18.dp))
        Text(
            text = stringResource(R.string.app_name),
            fontWeight = FontWeight.Black,
            style = MaterialTheme.typography.headlineMedium
        )
        Text(
            text = "\u81ea\u52d5\u30b9\u30e9\u30a4\u30c9\u3092\u3001\u5b89\u5b9a\u3057\u3066\u30b7\u30f3\u30d7\u30eb\u306b\u3002",
            modifier = Modifier.padding(top = 4.dp, bottom = 18.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
