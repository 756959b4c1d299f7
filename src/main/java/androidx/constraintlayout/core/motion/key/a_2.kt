package androidx.constraintlayout.core.motion.key

object a_2 {
    /** The prefix followed by the value, as string concatenation writes them. */
    @JvmStatic
    fun d(prefix: String?, value: Any?): String = prefix + value
}
