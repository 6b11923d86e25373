package util

/** Input formats of the search form. */
object InputPatterns {
    /** A birth date as dd.MM.yyyy. */
    val birthDate = Regex("^\\d{2}\\.\\d{2}\\.\\d{4}$")
}
