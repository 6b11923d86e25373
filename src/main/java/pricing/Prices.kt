/*
 * Parses the text as a Float and formats it with two decimals in the default locale.
 */
package pricing

import java.text.DecimalFormat

/** A price text such as "12.50 €"; a missing or unreadable price gives an empty text. */
fun formatPrice(price: String?): String {
    val value = price?.toFloatOrNull() ?: return ""
    return DecimalFormat("0.00").format(value) + " \u20ac"
}
