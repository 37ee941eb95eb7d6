/*
 * Verifies in-app purchase receipts on the device. It decodes the base64 public key and checks the
 * base64 signature over the exact receipt text. Every failure is logged and turned into false, so
 * callers only branch on the result.
 */
package com.velnezo.simplefilesharing.util

import android.util.Base64
import android.util.Log
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks a purchase's signature against the app's licence key, so only purchases signed by the
 * store are granted.
 */
object Security {
    /**
     * Log tag for the warnings written on each failed check.
     */
    private const val TAG = "Security"

    /**
     * True only when signature is a valid SHA1withRSA signature of signedData under the X.509 RSA
     * public key in base64PublicKey. An empty argument, a key or signature that is not base64 or
     * not a valid key, or a wrong signature all give false.
     */
    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        // Empty inputs are rejected before any decoding, so a missing receipt is never treated as
        // verified.
        if (base64PublicKey.isEmpty() || signedData.isEmpty() || signature.isEmpty()) {
            Log.w(TAG, "Purchase verification failed: missing data.")
            return false
        }
        return try {
            val keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT)
            // X509EncodedKeySpec expects the DER SubjectPublicKeyInfo bytes that the base64 key
            // decodes to.
            val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
            val verifier = Signature.getInstance("SHA1withRSA")
            verifier.initVerify(publicKey)
            // Kotlin's toByteArray encodes as UTF-8, so the receipt text must be passed exactly as
            // signed; even changed whitespace fails the check.
            verifier.update(signedData.toByteArray())
            verifier.verify(Base64.decode(signature, Base64.DEFAULT))
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "Purchase verification failed: bad base64.", e)
            false
        } catch (e: GeneralSecurityException) {
            Log.w(TAG, "Purchase verification failed.", e)
            false
        }
    }
}
