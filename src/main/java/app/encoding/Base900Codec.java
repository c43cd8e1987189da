package app.encoding;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public abstract class Base900Codec {
    public static final byte[] alphabetA = new byte[]{};
    public static final byte[] alphabetB = new byte[]{};
    public static final byte[] reverseA = new byte[128]; // index of each character in alphabetA, or -1
    public static final byte[] reverseB = new byte[128]; // index of each character in alphabetB, or -1
    public static final Charset charset = StandardCharsets.ISO_8859_1;

    static {
        Arrays.fill(reverseA, (byte) -1);
        for (int i = 0; i < alphabetA.length; ++i) {
            if (alphabetA[i] > 0) {
                reverseA[alphabetA[i]] = (byte) i;
            }
        }
        Arrays.fill(reverseB, (byte) -1);
        for (int i = 0; i < alphabetB.length; ++i) {
            if (alphabetB[i] > 0) {
                reverseB[alphabetB[i]] = (byte) i;
            }
        }
    }

    /**
     * Encodes <code>numDigits</code> decimal digits of <code>base900In</code>, read from <code>start</code>,
     * as base-900 values, 44 digits (with a leading 1) at a time.
     *
     * @param out       receives the base-900 values
     * @param base900In the digits to encode
     * @param start     index of the first digit
     * @param numDigits number of digits to process
     */
    public static void encodeDigits(int start, int numDigits, String base900In, StringBuilder out) {
        final StringBuilder base900Sequences = new StringBuilder(1 + (numDigits / 3));
        final BigInteger base = BigInteger.valueOf(900L);
        final BigInteger zero = BigInteger.valueOf(0L);
        // convert sequences of 44 digits to base-900
        for (int i = 0; i < numDigits; i += 44) {
            base900Sequences.setLength(0);
            final int chunkLength = Math.min(44, numDigits - i);
            final String chunk = "1" + base900In.substring(start + i, start + i + chunkLength);
            BigInteger value = new BigInteger(chunk);
            do {
                final int ch = (value.mod(base)).intValue();
                base900Sequences.append((char) ch);
                value = value.divide(base);
            } while (!value.equals(zero));
            // base-900 is in reverse order
            for (int j = base900Sequences.length() - 1; j >= 0; --j) {
                out.append(base900Sequences.charAt(j));
            }
        }
    }

    public static boolean isUpperAlphaOrSpace(char ch) {
        return ch == ' ' || (ch >= 'A' && ch <= 'Z');
    }

    public static boolean isLowerAlphaOrSpace(char ch) {
        return ch == ' ' || (ch >= 'a' && ch <= 'z');
    }

    /**
     * Encodes text as sub-mode values packed two to a char (base 30), starting in the given sub-mode.
     *
     * @param state the starting sub-mode: 0, 1 or 2; any other value is handled like 3
     * @return the sub-mode in effect after the last character
     */
    public static int encodeText(CharSequence text, int start, int length, StringBuilder out, int state) {
        final StringBuilder header = new StringBuilder(length);
        int i = 0;
        while (true) {
            int ch = text.charAt(start + i);
            // a "continue" switches the sub-mode and handles the same character again
            switch (state) {
                case 0:
                    if (isUpperAlphaOrSpace((char) ch)) {
                        if (ch == ' ') {
                            header.append((char) 26);
                        } else {
                            ch = ch - 65;
                            header.append((char) ch);
                        }
                        break;
                    } else if (isLowerAlphaOrSpace((char) ch)) {
                        state = 1;
                        header.append((char) 27);
                        continue;
                    } else {
                        if (reverseA[ch] != -1) {
                            state = 2;
                            header.append((char) 28);
                            continue;
                        } else {
                            state = 0;
                            header.append((char) 29);
                            header.append((char) reverseB[ch]);
                            break;
                        }
                    }
                case 1:
                    if (isLowerAlphaOrSpace((char) ch)) {
                        if (ch == ' ') {
                            header.append((char) 26);
                        } else {
                            ch = ch - 97;
                            header.append((char) ch);
                        }
                        break;
                    } else if (isUpperAlphaOrSpace((char) ch)) {
                        header.append((char) 27);
                        ch = ch - 65;
                        header.append((char) ch);
                        break;
                    } else {
                        if (reverseA[ch] != -1) {
                            state = 2;
                            header.append((char) 28);
                            continue;
                        } else {
                            header.append((char) 29);
                            header.append((char) reverseB[ch]);
                            break;
                        }
                    }
                case 2:
                    if (reverseA[ch] != -1) {
                        header.append((char) reverseA[ch]);
                        break;
                    } else if (isUpperAlphaOrSpace((char) ch)) {
                        state = 0;
                        header.append((char) 28);
                        continue;
                    } else if (isLowerAlphaOrSpace((char) ch)) {
                        state = 1;
                        header.append((char) 27);
                        continue;
                    } else {
                        if (start + i + 1 < length && reverseB[text.charAt(start + (i + 1))] != -1) {
                            state = 3;
                            header.append((char) 25);
                            continue;
                        }
                        header.append((char) 29);
                        header.append((char) reverseB[ch]);
                        break;
                    }
                default:
                    if (reverseB[ch] == -1) {
                        state = 0;
                        header.append((char) 29);
                        continue;
                    }
                    header.append((char) reverseB[ch]);
                    break;
            }
            if (++i >= length) {
                break;
            }
        }
        final int headerLength = header.length();
        char next = 0;
        for (int j = 0; j < headerLength; j++) {
            if ((j % 2) != 0) {
                next = (char) (next * 30 + header.charAt(j));
                out.append(next);
            } else {
                next = header.charAt(j);
            }
        }
        // if there is a leftover, the extra character is padded with 29
        if ((headerLength % 2) != 0) {
            out.append((char) (29 + next * 30));
        }
        return state;
    }

    /**
     * Appends a marker, then every full group of 6 bytes as 5 base-900 values, then each
     * remaining byte as one char.
     *
     * @param decoded bytes to encode, read from index 0
     * @param length  number of bytes to encode
     * @param mode    a single byte in mode 0 gets its own marker
     * @param out     base-900 output emitted here
     */
    public static void encodeBytes(byte[] decoded, int length, int mode, StringBuilder out) {
        final boolean hasLeftOver = (length % 6) != 0;
        if (length == 1 && mode == 0) {
            out.append('\u0391');
        } else if (!hasLeftOver) {
            // 0x039C = 924, length divisible by 6
            out.append('\u039C');
        } else {
            // 0x0385 = 901, length not divisible by 6
            out.append('\u0385');
        }
        final char[] next = new char[5];
        // each full group of 6 bytes becomes 5 base-900 values
        int i = 0;
        for (; (length - i) >= 6; i += 6) {
            long value = 0;
            for (int j = 0; j < 6; j++) {
                value = ((value << 8) + (decoded[i + j] & 255));
            }
            for (int j = 0; j < 5; j++) {
                next[j] = (char) (value % 900);
                value = value / 900;
            }
            for (int j = 4; j >= 0; j--) {
                out.append(next[j]);
            }
        }
        for (; i < length; i++) {
            int charHex = (decoded[i] & 255);
            out.append((char) charHex);
        }
    }

}
