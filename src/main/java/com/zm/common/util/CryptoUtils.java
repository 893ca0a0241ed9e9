/*
 * Computes the MD5 hash of everything a stream yields, reading 8 KB at a time so the data is never
 * held whole, and returns the 16-byte digest as 32 lower-case hex characters.
 */
package com.zm.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptoUtils {

    public static class HASH {

        /**
         * Reads the stream to its end, closes it and returns its MD5 digest as lower-case hex.
         */
        public static String md5(InputStream inputStream) {
            try (InputStream in = inputStream) {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, read);
                }
                StringBuilder hex = new StringBuilder();
                for (byte b : digest.digest()) {
                    // %02x prints a signed byte as its unsigned value, padded to two digits: -1
                    // gives ff and 10 gives 0a.
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } catch (IOException e) {
                // Read failures leave as unchecked exceptions, so callers need no throws clause.
                throw new UncheckedIOException(e);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
