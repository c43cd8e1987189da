package memory

/**
 * Entries kept in memory for the app session (Koin's nbMapDefinition gives it an empty
 * LinkedHashMap). It exists nowhere else and nothing reads it; it holds what its definition sets.
 */
class MemoryStore {
    lateinit var entries: MutableMap<Any, Any?>
}
