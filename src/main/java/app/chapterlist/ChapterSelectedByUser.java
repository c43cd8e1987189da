/*
 * Event carrying the index of a chapter the user picked. Equality and hash depend only on that
 * index, so two selections of the same chapter compare equal and share a hash.
 */
package app.chapterlist;

public final class ChapterSelectedByUser extends KeyStatusCallback {
    public final int chapterIndex;

    public ChapterSelectedByUser(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ChapterSelectedByUser)) {
            return false;
        }

        ChapterSelectedByUser another = (ChapterSelectedByUser) obj;
        return this.chapterIndex == another.chapterIndex;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.chapterIndex);
    }

    @Override
    public final String toString() {
        return "ChapterSelectedByUser(chapterIndex=" + this.chapterIndex + ")";
    }
}
