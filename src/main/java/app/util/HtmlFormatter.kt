/*
 * Converts HTML to plain text in legacy mode, dropping leading and trailing whitespace.
 */
package app.util

import androidx.core.text.HtmlCompat

/**
 * HTML text as plain text.
 */
object HtmlFormatter {
    fun fromHtml(html: String): String =
        HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
}
