/*
 * Hashes the first signing certificate with SHA-1 and formats the digest as uppercase hex pairs
 * joined by colons; bytes 0x0A and 0xFF give "0A:FF".
 */
package com.quavaren.ajzxdoc.utils

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

/** Compares the SHA-1 fingerprint of the app's signing certificate with the expected one. */
class SignCheck(private val context: Context, private val realCer: String) {
    fun getCertificateSHA1Fingerprint(): String? {
        return try {
            @Suppress("DEPRECATION")
            val signatures = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
            if (signatures == null || signatures.isEmpty()) return null
            val digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray())
            digest.joinToString(":") { String.format("%02X", it) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Case is ignored and realCer is trimmed. A null fingerprint, from no signatures or from any
     * exception, makes check false.
     */
    fun check(): Boolean = getCertificateSHA1Fingerprint()?.equals(realCer.trim(), ignoreCase = true) == true
}
