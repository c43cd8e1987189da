package app.values;

/**
 * Two int values, as LibraryConstants.DEFAULT_SPEC holds them (written from that one caller, which
 * only constructs it).
 */
public final class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
