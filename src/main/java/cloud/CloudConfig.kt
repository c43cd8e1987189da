package cloud

/**
 * The cloud configuration that the system module builds (its definition names Region.EuWest but
 * passes nothing). It exists nowhere else and nothing calls a member of it, so it has none.
 */
class CloudConfig
