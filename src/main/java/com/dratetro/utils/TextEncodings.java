/*
 * Converts text to and from Base64 of its UTF-8 bytes, and null maps to null in both directions.
 */
package com.dratetro.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 of UTF-8 text, as profile names travel.
 */
public class TextEncodings {
    public static String PlainToBase64(String plain) {
        return plain == null ? null : Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Trims first, because the basic decoder throws on surrounding whitespace or line breaks.
     */
    public static String Base64ToPlain(String base64) {
        return base64 == null ? null : new String(Base64.getDecoder().decode(base64.trim()), StandardCharsets.UTF_8);
    }
}
