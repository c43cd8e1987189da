/*
 * Describes one group of ads at a point in time. Per-ad states, URIs and durations sit in parallel
 * arrays, alongside a count, a capacity, a resume offset and a server-side flag. The key constants
 * are short base-36 strings for each field. getNextAdIndex walks the states array to find the next
 * slot whose state is 0 or 1. Equality and hashing cover every instance field.
 */
package app.playback.ads;

import D5.f_2;
import D5.m0_2;

import F6.D_2;

import android.net.Uri;

import java.util.Arrays;

import v4.e_2;

public final class AdGroup implements f_2 {
    /**
     * The static block sets these keys to the base-36 strings of 0 through 7, so each key is a
     * single character from "0" to "7".
     */
    public static final String FIELD_TIME_US;
    public static final String FIELD_COUNT;
    public static final String FIELD_STATES;
    public static final String FIELD_URIS;
    public static final String FIELD_DURATIONS_US;
    public static final String FIELD_RESUME_OFFSET_US;
    public static final String FIELD_SERVER_SIDE_INSERTED;
    public static final String FIELD_RESERVED;
    public static final m0_2 CREATOR;
    public final long timeUs;
    public final int count;
    public final int capacity;
    public final int[] states;
    public final Uri[] uris;
    public final long[] durationsUs;
    public final long resumeOffsetUs;
    public final boolean serverSideInserted;

    static {
        int sdkInt = D_2.a;
        FIELD_TIME_US = Integer.toString(0, 36);
        FIELD_COUNT = Integer.toString(1, 36);
        FIELD_STATES = Integer.toString(2, 36);
        FIELD_URIS = Integer.toString(3, 36);
        FIELD_DURATIONS_US = Integer.toString(4, 36);
        FIELD_RESUME_OFFSET_US = Integer.toString(5, 36);
        FIELD_SERVER_SIDE_INSERTED = Integer.toString(6, 36);
        FIELD_RESERVED = Integer.toString(7, 36);
        CREATOR = new m0_2(25);
    }

    /**
     * states and uris must have the same length, and that comparison is handed to e_2.d. The
     * arrays are stored as given, not copied, so later changes by the caller show through here.
     */
    public AdGroup(long timeUs, int count, int capacity, int[] states, Uri[] uris, long[] durationsUs,
            long resumeOffsetUs, boolean serverSideInserted) {
        e_2.d(states.length == uris.length);
        this.timeUs = timeUs;
        this.count = count;
        this.capacity = capacity;
        this.states = states;
        this.uris = uris;
        this.durationsUs = durationsUs;
        this.resumeOffsetUs = resumeOffsetUs;
        this.serverSideInserted = serverSideInserted;
    }

    /**
     * Scans forward from index + 1 and skips every slot whose state is neither 0 nor 1. With
     * serverSideInserted set, it returns index + 1 at once. The result can equal states.length,
     * which means no such slot remains. Example: with states {2, 3, 0} and index -1, slots 0 and 1
     * are skipped and slot 2 (state 0) stops the scan, so the result is 2.
     */
    public final int getNextAdIndex(int index) {
        int nextIndex = index + 1;
        while (true) {
            int[] states = this.states;
            if (nextIndex >= states.length || serverSideInserted) {
                return nextIndex;
            }
            int state = states[nextIndex];
            if (state == 0 || state == 1) {
                break;
            }
            nextIndex++;
        }
        return nextIndex;
    }

    @Override
    public final boolean equals(Object o) {
        boolean equal = true;
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class clazz = o.getClass();
            // Only an object of exactly the AdGroup class can match, so subclasses never do.
            // Arrays are compared element by element.
            if (AdGroup.class == clazz) {
                AdGroup other = (AdGroup) o;
                return timeUs != other.timeUs || count != other.count || capacity != other.capacity
                        || !Arrays.equals(uris, other.uris) || !Arrays.equals(states, other.states)
                        || !Arrays.equals(durationsUs, other.durationsUs)
                        || resumeOffsetUs != other.resumeOffsetUs
                        || serverSideInserted != other.serverSideInserted ? false : equal;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier fold over the same fields equals compares. Each long is reduced to
        // an int by XORing its high and low 32 bits.
        int hash = (count * 31 + capacity) * 31;
        long timeUsBits = timeUs;
        int hash1 = ((hash + (int) (timeUsBits ^ timeUsBits >>> 32)) * 31 + Arrays.hashCode(uris)) * 31;
        int hash2 = (Arrays.hashCode(states) + hash1) * 31;
        int hash3 = (Arrays.hashCode(durationsUs) + hash2) * 31;
        long resumeBits = resumeOffsetUs;
        return (hash3 + (int) (resumeBits ^ resumeBits >>> 32)) * 31 + (serverSideInserted ? 1 : 0);
    }
}
