/*
 * Stand-in for Readium's Link (org.readium.kotlin-toolkit, which the registry does not serve): a
 * link to a resource of a publication, with the members the app reads.
 */
package org.readium.r2.shared.publication

data class Link(
    val href: String,
    val title: String? = null,
    val type: String? = null,
    val children: List<Link> = emptyList(),
)
