package com.bumptech.glide.repackaged.com.google.common.collect

import javax.crypto.Cipher

object CipherIv {
    /** The IV for the cipher: the text's bytes, cut or zero-padded to the cipher's block size. */
    @JvmStatic
    fun bytes(cipher: Cipher, iv: String?): ByteArray = (iv ?: "").toByteArray().copyOf(cipher.blockSize)
}
