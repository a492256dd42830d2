package prilatia.net.optixapp.plans.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Plan usage read through Gson: how much of an allowance was used, what remains and the share
 * used. Values that are missing or not numbers read as 0.
 */
class UsageKotlin(val used: Double, val remaining: Double, val percentageUsed: Double) {

    class Deserializer : JsonDeserializer<UsageKotlin> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UsageKotlin {
            // Throws if the element is not a JSON object; only the values inside are read
            // leniently.
            val usage = json.asJsonObject
            // Each value is read as a string and parsed, so 12 and "12" both give 12.0, while
            // "abc", JSON null, arrays and objects give 0.0.
            fun number(key: String): Double =
                usage.get(key)?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull() ?: 0.0
            return UsageKotlin(number("used"), number("remaining"), number("percentage_used"))
        }
    }
}
