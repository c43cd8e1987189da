/*
 * Keeps its own copy of the first size bytes of the given array (size must not exceed its length)
 * and compares, hashes and prints instances by that content, so equal bytes make equal keys.
 */
package app.bytes;

import java.util.Arrays;

public final class Bytes {
    public final byte[] bytes;

    public Bytes(byte[] bytes, int size) {
        this.bytes = new byte[size];
        System.arraycopy(bytes, 0, this.bytes, 0, size);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof Bytes)) {
            return false;
        }
        return Arrays.equals(((Bytes) obj).bytes, this.bytes);
    }

    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    public final String toString() {
        StringBuilder hex = new StringBuilder(this.bytes.length * 2);
        for (byte b : this.bytes) {
            // Masking turns a negative byte into 0..255: -1 becomes 255, printed "ff"; 10 prints
            // "0a".
            int value = b & 0xff;
            hex.append("0123456789abcdef".charAt(value / 16));
            hex.append("0123456789abcdef".charAt(value % 16));
        }
        return "Bytes(" + hex + ")";
    }
}
