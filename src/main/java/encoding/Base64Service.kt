package encoding

/**
 * The service over the app's one Base64Codec (systemModule builds it). It exists nowhere else and
 * nothing calls a member of it: it holds what its definition gives it.
 */
class Base64Service(val codec: Base64Codec)
