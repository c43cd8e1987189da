package ui

/** Marks an option that a chooser offers, such as a sort option or a contextual menu action. */
interface PriceLookup
