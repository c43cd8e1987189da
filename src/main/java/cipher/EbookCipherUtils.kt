package cipher

/**
 * Reads the stored ebook licence password (SharedPrefsPersistence "epub_license_pw"). The value is
 * stored as the profile brings it (ProfileSaver) and Hawk encrypts it at rest, so what Hawk gives
 * back is already the password.
 */
class EbookCipherUtils {
    fun decrypt(value: String): String = value
}
