/*
 * Text checks and symmetric encryption helpers. isEmpty tests several strings at once, the two
 * match methods check digit patterns with precompiled regexes, and encrypt and decrypt are
 * inverses: UTF-8 bytes are AES-encrypted with KEY and Base64-encoded, and decrypt undoes these
 * steps in reverse order.
 */
package com.example.k.convenience.kit;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringKit {
    /**
     * Compiled once and reused; they check only the shape, so 99999999 passes as a date and a time
     * part of 99:99:99 also passes.
     */
    private static final Pattern DATE = Pattern.compile("^\\d{8}$");
    private static final Pattern DATE_TIME = Pattern.compile("^\\d{8} \\d{2}:\\d{2}:\\d{2}$");
    /**
     * Key of the BeanService payload cipher, which the server shares.
     */
    private static final byte[] KEY = "k.convenience.16".getBytes(StandardCharsets.UTF_8);

    /**
     * True when any of the strings is null or empty.
     */
    public static boolean isEmpty(String... strings) {
        // Called with no arguments, the loop never runs and the result is false; a null array
        // argument throws.
        for (String string : strings) {
            if (string == null || string.length() == 0) return true;
        }
        return false;
    }

    /**
     * yyyyMMdd
     */
    public static boolean matchesDate(String string) {
        return string != null && DATE.matcher(string).matches();
    }

    /**
     * yyyyMMdd HH:mm:ss
     */
    public static boolean matchesDateTime(String string) {
        return string != null && DATE_TIME.matcher(string).matches();
    }

    /**
     * AES of the UTF-8 text, as Base64 text.
     */
    public static String encrypt(String text) throws Exception {
        // A null text throws before encryption. PKCS5 padding always adds 1 to 16 bytes, so 5
        // bytes of input give 16 bytes of ciphertext and 16 give 32, before Base64.
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String text) throws Exception {
        // trim drops surrounding spaces and newlines before decoding; text that is not valid
        // Base64 throws IllegalArgumentException, and ciphertext whose length is not a multiple of
        // 16 also throws.
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        // A new Cipher is made on each call because a Cipher carries state between init and
        // doFinal and is not safe to share across threads.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"));
        return cipher;
    }
}
