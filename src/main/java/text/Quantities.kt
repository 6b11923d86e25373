package text

/** A quantity label such as "2 × Adult (ABC-123)". */
fun formatQuantity(quantity: Int, category: String?, suffix: String = ""): String =
    listOf("$quantity \u00d7 ${category ?: ""}", suffix).filter { it.isNotBlank() }.joinToString(" ")
