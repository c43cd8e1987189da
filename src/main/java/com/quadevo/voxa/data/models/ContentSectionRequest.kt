/*
 * Identifies a single section to load by its entity id and section type.
 */
package com.quadevo.voxa.data.models

data class ContentSectionRequest(
    val id: EntityId,
    val sectionType: SectionType
)
