package reflect

import java.lang.reflect.Method

object ReflectionCache {
    /** ActivityThread.currentApplication, looked up once. */
    @JvmStatic
    var currentApplicationMethod: Method? = null
}
