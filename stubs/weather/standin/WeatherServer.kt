/*
 * Stand-in for the weather service, an outside server that can't be had here: a small HTTP server
 * on this machine (the JDK's built-in one). GET /weather?region=<id> answers a region that it
 * knows with 24 hours, 40 days, the weather indexes and the life indexes, computed from the
 * region's climate below and today's date; any other region gets 404.
 */
package weather.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress
import java.time.LocalDate
import java.time.LocalTime

class WeatherServer(private val port: Int = 0) {
    /** A region's climate: the mean temperature, its daily swing and the conditions that it sees. */
    private class Climate(val meanTemp: Int, val swing: Int, val conditions: List<String>)

    private val climates = mapOf(
        "101010100" to Climate(2, 10, listOf("晴", "多云", "晴", "阴", "雾")),
        "101020100" to Climate(9, 6, listOf("多云", "阴", "雨", "多云", "晴")),
        "101280101" to Climate(17, 7, listOf("多云", "雨", "晴", "雨", "阴")),
        "101050101" to Climate(-16, 9, listOf("雪", "晴", "阴", "雪", "多云")),
    )
    private var server: HttpServer? = null

    /** Starts listening on 127.0.0.1 and returns the port. */
    fun start(): Int {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/weather", ::handle)
        http.start()
        server = http
        return http.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val region = exchange.requestURI.query.orEmpty().split("&")
            .firstOrNull { it.startsWith("region=") }?.substringAfter("=")
        val climate = climates[region]
        val body = (if (climate == null) JSONObject().put("error", "unknown region") else forecast(climate))
            .toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (climate == null) 404 else 200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun forecast(climate: Climate): JSONObject {
        val today = LocalDate.now()
        val hour = LocalTime.now().hour
        val hours = JSONArray()
        for (i in 0 until 24) {
            val h = (hour + i) % 24
            // Warmest at 14:00, coldest at 2:00.
            val temp = climate.meanTemp + Math.round(climate.swing / 2.0 * Math.cos(Math.PI * (h - 14) / 12)).toInt()
            hours.put(JSONObject().put("time", "%02d:00".format(h)).put("temp", temp)
                .put("weather", climate.conditions[(i / 6) % climate.conditions.size]))
        }
        val days = JSONArray()
        for (i in 0 until 40) {
            val drift = (today.plusDays(i.toLong()).dayOfYear * 7 + i) % 5 - 2
            days.put(JSONObject().put("date", today.plusDays(i.toLong()).toString())
                .put("weather", climate.conditions[(today.dayOfMonth + i) % climate.conditions.size])
                .put("high", climate.meanTemp + climate.swing / 2 + drift)
                .put("low", climate.meanTemp - climate.swing / 2 + drift))
        }
        val warm = climate.meanTemp >= 10
        val index = JSONArray()
            .put(entry("紫外线", if (warm) "中等" else "弱", if (warm) 3 else 1))
            .put(entry("穿衣", if (climate.meanTemp < 0) "羽绒服" else if (warm) "薄外套" else "棉衣", if (warm) 2 else 4))
            .put(entry("感冒", if (climate.swing >= 8) "易发" else "少发", if (climate.swing >= 8) 3 else 1))
        val rainy = climate.conditions.count { it == "雨" || it == "雪" } >= 2
        val life = JSONArray()
            .put(entry("洗车", if (rainy) "不宜" else "适宜", if (rainy) 4 else 1))
            .put(entry("运动", if (climate.meanTemp < -5) "较不宜" else "适宜", if (climate.meanTemp < -5) 3 else 1))
        return JSONObject().put("hour24", hours).put("day30", days).put("index", index).put("life", life)
    }

    private fun entry(name: String, value: String, level: Int) =
        JSONObject().put("name", name).put("value", value).put("level", level)
}
