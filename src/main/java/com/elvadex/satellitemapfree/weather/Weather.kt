package com.elvadex.satellitemapfree.weather

/** The kinds of weather, each with its label. */
enum class Weather(val label: String) {
    SUNNY("晴"),
    CLOUDY("多云"),
    OVERCAST("阴"),
    RAIN("雨"),
    SNOW("雪"),
    FOG("雾"),
}
