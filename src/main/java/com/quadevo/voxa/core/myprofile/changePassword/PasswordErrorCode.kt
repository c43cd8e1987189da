/*
 * Maps an error code string to its constant; findByCode needs an exact, case-sensitive match and
 * returns null for any other string.
 */
package com.quadevo.voxa.core.myprofile.changePassword

enum class PasswordErrorCode(val code: String) {
  OLD_PASSWORD_ERROR("invalid_old_password"),
  NEW_PASSWORD_MATCH("invalid_new_password");

  companion object {
    fun findByCode(code: String): PasswordErrorCode? {
      return PasswordErrorCode.values().firstOrNull { it.code == code }
    }
  }
}
