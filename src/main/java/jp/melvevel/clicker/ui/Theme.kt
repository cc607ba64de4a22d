package jp.melvevel.clicker.ui

import androidx.compose.ui.graphics.Color

val MatrixGreen = Color(0xFF19C25F)
val MatrixTextMuted = Color(0xFF94AD9C)
val DangerRed = Color(0xFFD93A3A)
val FastOrange = Color(0xFFE8710A)
val MatrixCardColor = Color(0xFF0E1C14)
val MatrixBackground = Color(0xFF050B07)
