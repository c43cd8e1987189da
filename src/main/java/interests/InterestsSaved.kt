package interests

/** The picked interests are stored in the profile: the interests screen closes. */
object InterestsSaved
