package app.storage

import android.content.Context
import app.persistence.SharedPrefsPersistence

/**
 * The app's preferences together with a context (Koin's contextStorageDefinition builds it). It
 * exists nowhere else and nothing calls a member of it: it holds what its definition gives it.
 */
class ContextSharedPrefs(val context: Context, val prefs: SharedPrefsPersistence)
