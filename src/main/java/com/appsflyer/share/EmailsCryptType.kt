/*
 * Pairs each email hashing option with the integer code exposed as value.
 */
package com.appsflyer.share

public enum class EmailsCryptType(value: Int) {
    NONE(0),
    SHA256(3);

    public val value: Int = value
}
