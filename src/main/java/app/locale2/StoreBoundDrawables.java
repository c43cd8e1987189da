/*
 * Immutable holder for three ints with value equality: two instances are equal exactly when all
 * three match, and hashCode and toString cover the same fields in the same order.
 */
package app.locale2;


public final class StoreBoundDrawables {
    public final int rewardBooksHeader;
    public final int startPageBookList;
    public final int startPageBookListLarge;

    public StoreBoundDrawables(int rewardBooksHeader, int startPageBookList, int startPageBookListLarge) {
        this.rewardBooksHeader = rewardBooksHeader;
        this.startPageBookList = startPageBookList;
        this.startPageBookListLarge = startPageBookListLarge;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StoreBoundDrawables)) {
            return false;
        }
        StoreBoundDrawables storeBoundDrawables = (StoreBoundDrawables) other;
        if (this.rewardBooksHeader != storeBoundDrawables.rewardBooksHeader) {
            return false;
        }
        if (this.startPageBookList != storeBoundDrawables.startPageBookList) {
            return false;
        }
        return this.startPageBookListLarge == storeBoundDrawables.startPageBookListLarge;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so this is (rewardBooksHeader*31 +
        // startPageBookList)*31 + startPageBookListLarge; for 1, 2 and 3 that is (31+2)*31+3 =
        // 1026.
        return Integer.hashCode(this.startPageBookListLarge) + (Integer.hashCode(this.rewardBooksHeader) * 31 + Integer.hashCode(this.startPageBookList)) * 31;
    }

    public final String toString() {
        // For those values the output reads StoreBoundDrawables(rewardBooksHeader=1,
        // startPageBookList=2, startPageBookListLarge=3).
        StringBuilder sb = new StringBuilder("StoreBoundDrawables(rewardBooksHeader=");
        sb.append(this.rewardBooksHeader);
        sb.append(", startPageBookList=");
        sb.append(this.startPageBookList);
        sb.append(", startPageBookListLarge=");
        return sb.append(this.startPageBookListLarge).append(")").toString();
    }
}
