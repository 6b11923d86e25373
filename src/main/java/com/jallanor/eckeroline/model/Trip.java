/*
 * Something that can report when it departs, as a java.util.Date.
 */
package com.jallanor.eckeroline.model;

import java.util.Date;

public interface Trip {
    Date departureTime();
}
