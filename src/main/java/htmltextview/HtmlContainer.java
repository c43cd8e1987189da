/*
 * Declares no members; HtmlTagInterceptor holds its tag handler under this type.
 */
package htmltextview;

public interface HtmlContainer {
}
