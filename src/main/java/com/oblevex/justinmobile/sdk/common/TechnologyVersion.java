/*
 * Two technology versions, with V1 declared first and so ordered before V2.
 */
package com.oblevex.justinmobile.sdk.common;

public enum TechnologyVersion {
    V1,
    V2
}
