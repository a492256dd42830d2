package prilatia.net.optixapp.utilities;

import java.util.Locale;

/**
 * Which unit of area the device's country uses: 1 for imperial (square feet: United States,
 * Liberia, Myanmar), 0 for metric (square metres).
 */
public class AreaUnitLocale {

    /**
     * 1 m² is 10.7639 ft², so 20 m² gives about 215.28 ft².
     */
    private static final float SQ_FT_PER_SQ_METER = 10.7639f;

    public final int distanceUnitLocale;

    private AreaUnitLocale(Locale locale) {
        String country = locale.getCountry();
        // Only the country counts, not the language: en_GB gives 0 and es_US gives 1.
        distanceUnitLocale = "US".equals(country) || "LR".equals(country) || "MM".equals(country) ? 1 : 0;
    }

    public static AreaUnitLocale getDefault() {
        return new AreaUnitLocale(Locale.getDefault());
    }

    public float sqMeterToSqFt(float sqMeters) {
        return sqMeters * SQ_FT_PER_SQ_METER;
    }
}
