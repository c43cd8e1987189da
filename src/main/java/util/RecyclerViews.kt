package util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Lays a settings or profile list out as one vertical column, unless a layout manager is set. */
fun RecyclerView.setupRecyclerView() {
    if (layoutManager == null) {
        layoutManager = LinearLayoutManager(context)
    }
}
