/*
 * Two distinct marker states, FIRST and SECOND, with no fields of their own; tell them apart by
 * reference.
 */
package app.contentpage;

public final class ContentPageSentinel extends ContentPageState {
    public static final ContentPageSentinel FIRST = new ContentPageSentinel();
    public static final ContentPageSentinel SECOND = new ContentPageSentinel();
}
