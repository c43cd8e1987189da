/*
 * Holds a list row's title and text, compares them field by field with null-tolerant equality, and
 * prints them in data-class style.
 */
package app.myaccount;

public final class MyAccountListItem {

    public final String title;
    public final String text;

    public MyAccountListItem(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyAccountListItem)) {
            return false;
        }
        MyAccountListItem other = (MyAccountListItem) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, other.text)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // title is hashed directly, so hashCode needs a non-null title, while a null text counts
        // as 0.
        return this.title.hashCode() * 31 + (this.text == null ? 0 : this.text.hashCode());
    }

    public final String toString() {
        return "MyAccountListItem(title=" + this.title + ", text=" + this.text + ")";
    }
}
