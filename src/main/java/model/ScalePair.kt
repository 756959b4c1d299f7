package model

/** A point on the map view, in pixels. */
data class ScalePair(val x: Float, val y: Float)
