/*
 * Stand in for html-textview's own types (org.sufficientlysecure:html-textview is not served here),
 * under the package the recovered htmltextview/HtmlTextView.java names, with only what it uses:
 * the table-link span setters' and the link listener's parameter types, and the span fix's result
 * (what R8 merged into app.input.ContextReceiverHolder as its kind 11, read by HtmlTextView through
 * these field names).
 */
package htmltextview

import android.text.style.ClickableSpan
import android.text.style.ReplacementSpan

abstract class ClickableTableSpan : ClickableSpan()

abstract class DrawTableLinkSpan : ReplacementSpan()

interface OnClickATagListener

class FixingResult(
    @JvmField val fixed: Boolean,
    @JvmField val spansWithSpaceBefore: List<Any?>?,
    @JvmField val spansWithSpaceAfter: List<Any?>?,
)
