package region

/** A cloud region; the system module's CloudConfig definition names EuWest, the only one used. */
enum class Region {
    EuWest,
}
