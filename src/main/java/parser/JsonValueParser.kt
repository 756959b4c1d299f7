package parser

import android.util.JsonReader

interface JsonValueParser {
    /** Reads a point given in percent of the map view's width and returns it in pixels. */
    fun parseRatio(reader: JsonReader, mapViewWidth: Float): Any?
}
