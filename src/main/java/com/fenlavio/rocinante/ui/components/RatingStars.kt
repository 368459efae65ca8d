package com.fenlavio.rocinante.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.StarHalf
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.ui.theme.rocinanteColors
import java.text.NumberFormat

/**
 * Five stars for [rating]: full, half or empty, in the theme's star colour. Read out as one text,
 * "Rated N out of 5", with at most one decimal in the default locale (4.0 as "4", 3.66 as "3.7").
 */
@Composable
fun RatingStars(rating: Double, modifier: Modifier = Modifier, starSize: Dp = 16.dp) {
    val number = NumberFormat.getInstance().apply { maximumFractionDigits = 1 }.format(rating)
    val description = stringResource(R.string.activity_rating_desc, number)
    Row(modifier.clearAndSetSemantics { contentDescription = description }, verticalAlignment = Alignment.CenterVertically) {
        // Rating 3.5 gives full stars 1 to 3, a half star 4 and an empty star 5; 3.4 leaves star 4 empty.
        for (star in 1..5) {
            val icon = when {
                rating >= star -> Icons.Filled.Star
                rating >= star - 0.5 -> Icons.AutoMirrored.Filled.StarHalf
                else -> Icons.Filled.StarBorder
            }
            Icon(icon, null, Modifier.size(starSize), tint = rocinanteColors.star)
        }
    }
}
