/* Stand-in for Readium's EpubLayout (org.readium.kotlin-toolkit, not served by the registry). */
package org.readium.r2.shared.publication.epub

enum class EpubLayout { FIXED, REFLOWABLE }
