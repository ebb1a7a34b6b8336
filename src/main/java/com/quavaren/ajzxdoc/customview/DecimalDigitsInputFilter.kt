/*
 * Limits an EditText to numbers no greater than maxVale, no smaller than an optional minVale, and
 * with at most decimalDigits digits after a '.' or ','. It returns an empty string to reject an
 * edit and null to accept it unchanged.
 */
package com.quavaren.ajzxdoc.customview

import android.text.InputFilter
import android.text.Spanned

class DecimalDigitsInputFilter : InputFilter {
    private var decimalDigits: Int? = null
    private var maxVale: Double? = null
    private var minVale: Double? = null

    //設置]點後小數的為n位
    constructor(decimalDigits: Int, maxVale: Double) {
        this.decimalDigits = decimalDigits
        this.maxVale = maxVale
    }

    //設置]點後小數的為n位
    constructor(decimalDigits: Int, maxVale: Double, minValue: Double) {
        this.decimalDigits = decimalDigits
        this.maxVale = maxVale
        this.minVale = minValue
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Index of the first '.' or ',' in the existing text, or -1 if there is none.
        val dotPoiLen = dest.length
        var dotIndex = -1
        for (i in 0 until dotPoiLen) {
            val c = dest[i]
            if (c == '.' || c == ',') {
                dotIndex = i
                break
            }
        }
        // Blocks a dot typed at position 0, whether or not the field already has text.
        if (source == "." && dstart == 0 && dend == 0) {
            return ""
        }
        try {
            val stringBuilder = StringBuilder()
            stringBuilder.append(dest)
            // Builds the text as it would be after this edit, so the range checks see the result;
            // with maxVale 100, dest "99" and typed "9", "999" exceeds 100 and is rejected.
            stringBuilder.replace(dstart, dend, source.subSequence(start, end).toString())
            if (stringBuilder.toString().replace(',', '.').toDouble() > maxVale!!) {
                return ""
            }
            if (minVale != null) {
                if (stringBuilder.toString().replace(',', '.').toDouble() < minVale!!) {
                    return ""
                }
            }
            if (stringBuilder.toString()
                    .startsWith("00")
            ) {
                return ""
            }
        } catch (e: Exception) {
            // Text that cannot be parsed, such as the empty string left by deleting everything,
            // throws here and is passed on to the decimal checks, which then accept the deletion.
            e.printStackTrace()
        }

        // 已存在小数点时
        if (dotIndex >= 0) {
            // 手动输入点时，不允许输入。
            if (source == "." || source == ",") {
                return ""
            }
            // 如果光标位置在小数点之前允许输入
            if (dend <= dotIndex) {
                return null
            }
            // 小数位数已达到decimalDigits时不允许输入
            if (dest
                    .length - dotIndex > decimalDigits!!
            ) {
                return ""
            }
        }
        return null
    }
}
