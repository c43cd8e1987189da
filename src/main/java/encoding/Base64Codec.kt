package encoding

import java.util.Base64

/**
 * The Base64 codec that the system module builds (systemModule): it starts with no decoder and is
 * given java.util.Base64's on API 26 and above. It exists nowhere else and nothing reads it.
 */
class Base64Codec {
    var decoder: Base64.Decoder? = null
}
