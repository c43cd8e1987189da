package com.quadevo.voxa.core.search

import android.text.Editable
import android.text.TextWatcher

/** Hands each edit of the search field to the search view model as the new query. */
class SearchTextWatcher(private val fragment: SearchFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.getViewModel().onChange(s?.toString())
    }
}
