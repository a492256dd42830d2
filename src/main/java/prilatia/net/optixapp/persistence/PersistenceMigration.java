package prilatia.net.optixapp.persistence;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * Moves values from the old preferences file into the current one. Runs on every start: once the
 * old file has been moved and emptied it does nothing.
 */
public class PersistenceMigration {

    /**
     * Copies every value of oldPrefs that newPrefs does not have yet, then clears oldPrefs.
     */
    @SuppressWarnings("unchecked")
    public static void migratePrefs(SharedPreferences oldPrefs, SharedPreferences newPrefs) {
        final Map<String, ?> oldValues = oldPrefs.getAll();
        if (oldValues.isEmpty()) {
            return;
        }
        final SharedPreferences.Editor editor = newPrefs.edit();
        for (Map.Entry<String, ?> entry : oldValues.entrySet()) {
            final String key = entry.getKey();
            final Object value = entry.getValue();
            // A value already in newPrefs wins; the old one is lost when oldPrefs is cleared
            // below.
            if (newPrefs.contains(key) || value == null) {
                continue;
            }
            // These are the types SharedPreferences can hold. An entry of any other type is
            // dropped.
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Set) {
                editor.putStringSet(key, (Set<String>) value);
            }
        }
        // Both edits are queued with apply(), so neither is on disk when this returns. oldPrefs is
        // cleared only after every copy has been queued.
        editor.apply();
        oldPrefs.edit().clear().apply();
    }
}
