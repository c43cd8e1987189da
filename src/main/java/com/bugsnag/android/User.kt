package com.bugsnag.android

class User(
    /**
     * The id of the user affected
     */
    val id: String?,
    /**
     * The e-mail address of the user affected.
     */
    val email: String?,
    /**
     * The name of the user affected
     */
    val name: String?
) : g0_2 {

    /**
     * Writes the keys id, email, name in that order for every user.
     */
    override fun toStream(writer: h0_2) {
        writer.c()
        writer.D("id")
        writer.w(id)
        writer.D("email")
        writer.w(email)
        writer.D("name")
        writer.w(name)
        writer.h()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as User
        if (id != other.id) return false
        if (email != other.email) return false
        return name == other.name
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so a user with all fields null hashes to 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    companion object
}
