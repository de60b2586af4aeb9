/*
 * Reads a whole input stream as text, line by line, and returns the lines joined with no
 * separators between them; a null stream yields an empty string.
 */
package com.norbelor.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Tools {

    /**
     * The stream is closed in the finally block even when reading throws. Decoding uses the
     * platform default charset, and readLine drops line terminators, so "a\nb" comes back as "ab".
     */
    public static String streamToString(InputStream inputStream) throws IOException {
        String res = "";
        StringBuilder sb = new StringBuilder();
        String line;
        if(inputStream != null) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
            } finally {
                inputStream.close();
            }
            res = sb.toString();
        }
        return res;
    }
}
