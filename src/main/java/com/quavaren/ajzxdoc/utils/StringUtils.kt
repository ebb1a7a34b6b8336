/*
 * Converts integers to Roman numerals by repeatedly taking the largest value that still fits.
 */
package com.quavaren.ajzxdoc.utils

object StringUtils {
    /** An arabic number as a roman numeral, e.g. 4 gives "IV". */
    fun a2r(num: Int): String {
        val values = intArrayOf(1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1)
        val symbols = arrayOf("M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I")
        var n = num
        val sb = StringBuilder()
        for (i in values.indices) {
            // 1994 gives M, CM, XC, IV, which makes "MCMXCIV". Zero or a negative number gives an
            // empty string.
            while (n >= values[i]) {
                n -= values[i]
                sb.append(symbols[i])
            }
        }
        return sb.toString()
    }
}
