/*
 * Stand-in for Readium's navigator helpers (org.readium.kotlin-toolkit, which the registry does not
 * serve): edge-tap navigation (a tap in the outer 30% of the view's width turns the page) and the
 * base of a text selection's action mode callback.
 */
package org.readium.r2.navigator.util

import android.graphics.PointF
import android.view.ActionMode
import android.view.Menu
import android.view.View
import org.readium.r2.navigator.VisualNavigator

class EdgeTapNavigation(private val navigator: VisualNavigator, private val horizontalEdgeThresholdPercent: Double = 0.3) {
    fun onTap(point: PointF, view: View): Boolean {
        val edge = view.width * horizontalEdgeThresholdPercent
        return when {
            view.width <= 0 -> false
            point.x < edge -> navigator.goBackward()
            point.x > view.width - edge -> navigator.goForward()
            else -> false
        }
    }
}

abstract class BaseActionModeCallback : ActionMode.Callback {
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false
    override fun onDestroyActionMode(mode: ActionMode) {}
}
