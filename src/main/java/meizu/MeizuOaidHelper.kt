package meizu

import android.content.Context
import android.database.Cursor
import android.net.Uri

/** Reads the OAID from the phone maker's content provider (content://com.meizu.flyme.openidsdk/). */
class MeizuOaidHelper private constructor() {
    /** The last OAID read, good until expireTime (ms since the epoch); queryKey names it to the provider. */
    class OaidCache(var value: String?, var expireTime: Long, val queryKey: String)

    /** One answer of the provider: code 1000 is success. */
    class QueryResult(val value: String?, val expireTime: Long, val code: Int)

    val oaidCache = OaidCache(null, 0L, "oaid")
    private var supported: Boolean? = null

    /** Whether the provider is installed: the answer found before, unless [recheck] asks again. */
    fun isSupported(context: Context, recheck: Boolean): Boolean {
        val known = supported
        if (known != null && !recheck) return known
        val client = context.contentResolver.acquireContentProviderClient(PROVIDER)
        client?.close()
        return (client != null).also { supported = it }
    }

    fun refreshSupport(context: Context) {
        isSupported(context, true)
    }

    companion object {
        private val PROVIDER: Uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
        private val instance = MeizuOaidHelper()

        @JvmStatic
        fun getInstance(): MeizuOaidHelper = instance

        /** The provider's row: columns value, code and expired. */
        @JvmStatic
        fun parseResult(cursor: Cursor): QueryResult {
            if (!cursor.moveToFirst()) return QueryResult(null, 0L, -1)
            val code = cursor.getColumnIndex("code").let { if (it < 0) -1 else cursor.getInt(it) }
            val value = cursor.getColumnIndex("value").let { if (it < 0) null else cursor.getString(it) }
            val expired = cursor.getColumnIndex("expired").let { if (it < 0) 0L else cursor.getLong(it) }
            return QueryResult(value, expired, code)
        }
    }
}
