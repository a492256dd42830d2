package prilatia.net.optixapp.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileWriter;

/** J18: the memory and disk object caches the repositories share. */
public class CachesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void memoryCacheKeepsEntriesUntilInvalidated() {
        MemoryCache cache = new MemoryCache();
        cache.put("venue", "Venue 1");
        assertEquals("Venue 1", cache.<String>get("venue").blockingGet());
        assertNull(cache.<String>get("other").blockingGet());

        cache.invalidate();
        assertNull(cache.<String>get("venue").blockingGet());

        MemoryCache.TimelyObject stamped = new MemoryCache.TimelyObject(1_000L);
        assertTrue(stamped.isValid(1_000L + 59_999L, 60_000L));
        assertFalse(stamped.isValid(1_000L + 60_000L, 60_000L));
    }

    public static class Stored {
        String name;
        int count;
    }

    @Test
    public void diskCacheReadsBackWhatWasPutAndNothingElse() throws Exception {
        File dir = new File(folder.getRoot(), "cache");
        DiskCache cache = new DiskCache(dir);
        Stored value = new Stored();
        value.name = "Desk";
        value.count = 3;

        cache.put("desk", value);
        Stored read = cache.get("desk", Stored.class).get();
        assertEquals("Desk", read.name);
        assertEquals(3, read.count);

        assertFalse(cache.get("missing", Stored.class).isPresent());

        // a file that no longer reads as the class counts as absent
        try (FileWriter writer = new FileWriter(new File(dir, "broken.json"))) {
            writer.write("[1,2");
        }
        assertFalse(cache.get("broken", Stored.class).isPresent());
    }
}
