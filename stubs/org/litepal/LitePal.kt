/*
 * Stand-in for LitePal (org.litepal), an ORM that no registry serves here: the calls that the app
 * makes, over Android's SQLite. A table is named after its class and has a column per field.
 */
package org.litepal

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.lang.reflect.Field
import java.lang.reflect.Modifier

object LitePal {
    private var helper: SQLiteOpenHelper? = null

    fun initialize(context: Context) {
        helper?.close()
        helper = object : SQLiteOpenHelper(context.applicationContext, "litepal.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {}
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
    }

    /** The conditions: a where clause with ? placeholders, then one value per placeholder. */
    fun where(vararg conditions: String): FluentQuery = FluentQuery(conditions.first(), conditions.drop(1))

    internal fun database(type: Class<*>): SQLiteDatabase {
        val db = checkNotNull(helper) { "LitePal.initialize was not called" }.writableDatabase
        val columns = columns(type).joinToString { "${it.name} ${if (it.type == String::class.java) "TEXT" else "REAL"}" }
        db.execSQL("CREATE TABLE IF NOT EXISTS ${tableName(type)} (id INTEGER PRIMARY KEY AUTOINCREMENT, $columns)")
        return db
    }

    internal fun tableName(type: Class<*>): String = type.simpleName.lowercase()

    internal fun columns(type: Class<*>): List<Field> =
        type.declaredFields.filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) }
            .onEach { it.isAccessible = true }

    class FluentQuery internal constructor(private val where: String, private val args: List<String>) {
        fun count(type: Class<*>): Int =
            database(type).rawQuery("SELECT COUNT(*) FROM ${tableName(type)} WHERE $where", args.toTypedArray())
                .use { cursor -> if (cursor.moveToFirst()) cursor.getInt(0) else 0 }
    }
}
