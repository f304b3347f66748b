/*
 * Locale.US keeps the decimal separator a dot. For example, 1234 gives 1.2K and 950 stays 950.
 */
package format

import java.util.Locale

/**
 * A count as people read it: 950, 1.2K, 3.4M.
 */
fun Int.formatCount(): String = when {
    this >= 1_000_000 -> String.format(Locale.US, "%.1fM", this / 1_000_000f)
    this >= 1_000 -> String.format(Locale.US, "%.1fK", this / 1_000f)
    else -> toString()
}
