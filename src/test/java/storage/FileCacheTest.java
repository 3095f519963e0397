/*
 * Checks FileCache sessions: children nest as directories under .cesium in the data directory,
 * resolveIn re-roots a session under another base, a missing file reads as an empty string, and a
 * resolved session cannot be resolved again.
 */
package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {
    @Test
    public void sessionsNestAndMissingFilesReadEmpty() {
        FileCache cache = new FileCache(RuntimeEnvironment.getApplication());
        FileCache.CacheSession child = cache.getDefaultSession().createChild("a").createChild("b");

        assertEquals(new File(new File("/x"), ".cesium/a/b"), child.resolveIn(new File("/x")).getDir());
        assertEquals(new File(cache.getDataDir(), ".cesium/a/b"), child.getDir());
        // A file that was never written reads as "", not as null or an exception.
        assertEquals("", child.readText("none", false));
        assertTrue(child.writeText("t", "hello", true));
        assertEquals("hello", child.readText("t", true));
    }

    @Test(expected = IllegalStateException.class)
    public void isolatedSessionCannotBeResolved() {
        FileCache cache = new FileCache(RuntimeEnvironment.getApplication());
        // The session that the first resolveIn returns is expected to throw IllegalStateException
        // when it is resolved again.
        cache.getDefaultSession().resolveIn(new File("/x")).resolveIn(new File("/y"));
    }
}
