package view

import android.view.View

class ViewLookup(private val kind: Int) :
  (View) -> Any? {
  /**
   * Kind 0 yields the parent when it is a View, otherwise null.
   */
  override fun invoke(view: View): Any? {
    return when (kind) {
      0 -> view.parent as? View
      // Value stored on the view under a fixed tag id
      else -> view.getTag(2131362811) as? j3.e_2
    }
  }
  companion object {
    val PARENT = ViewLookup(0)
    val TAG = ViewLookup(1)
  }
}
