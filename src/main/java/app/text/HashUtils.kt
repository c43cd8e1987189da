package app.text

/** The string concatenation the compiler writes for data classes' toString. */
object HashUtils {
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: String?, suffix: String): String = builder.append(value).append(suffix).toString()
}
