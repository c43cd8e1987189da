package com.bugsnag.android

internal object B0_2 {

    /**
     * Removes every whitespace character, e.g. "a b\tc" becomes "abc".
     */
    val L = { line: String -> Regex("\\s").replace(line, "") }

    // Matches build properties of a debuggable or insecure build
    val M = { line: String -> line.contains("ro.debuggable=[1]", false) || line.contains("ro.secure=[0]", false) }
}
