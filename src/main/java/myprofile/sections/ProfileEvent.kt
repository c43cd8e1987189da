package myprofile.sections

/** What the profile view model tells its screen about the section list (NotifyItemChanged). */
abstract class ProfileEvent
