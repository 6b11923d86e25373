package util

import app.util.DateUtils
import java.util.Date

/** The UTC date this text gives under DateUtils.parseUtcDate, or null. */
fun String.utcDate(): Date? = DateUtils.parseUtcDate(this)
