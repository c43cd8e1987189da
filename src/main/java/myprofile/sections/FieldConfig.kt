package myprofile.sections

/** How a field row reacts: a tap (ClickableItem) or a switch (SwitchableItem). */
abstract class FieldConfig
