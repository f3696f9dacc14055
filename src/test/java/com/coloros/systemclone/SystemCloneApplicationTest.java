/*
 * Two checks on the application under Robolectric. The first shows that the app's own onLowMemory
 * empties Glide's byte-array pool; Glide's own listener is removed first so that only the app's
 * call can do it. The second compares the int fields of several R classes with the ids the merged
 * resources give for the same type and name, listing every mismatch.
 */
package com.coloros.systemclone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SystemCloneApplicationTest {

    @Test
    public void lowMemoryClearsGlidesMemory() {
        SystemCloneApplication app = (SystemCloneApplication) RuntimeEnvironment.getApplication();
        // Glide also listens for low memory itself: only the app's own call is to clear it here
        app.unregisterComponentCallbacks(Glide.get(app));
        // Put, get and put again: the get proves the pool hands back the very array, and the
        // second put leaves it pooled for the clear to remove.
        ArrayPool pool = Glide.get(app).getArrayPool();
        byte[] cached = new byte[1024];
        pool.put(cached);
        assertSame(cached, pool.get(1024, byte[].class));
        pool.put(cached);

        app.onLowMemory();
        // Once the pool has been cleared, a request for 1024 bytes must allocate a new array.
        assertNotSame(cached, pool.get(1024, byte[].class));
    }

    /** Every id that a hand-held R class gives, and that the resources define, names that resource. */
    @Test
    public void handHeldIdsResolveToTheirResources() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String[] packages = {"com.coloros.systemclone", "com.coloros.systemclone.common",
                "com.coloros.systemclone.dorvarel", "com.coloros.systemclone.clonespace",
                "com.coloros.systemclone.datatransfer", "com.oplus.sauaar", "com.support.appcompat"};
        List<String> wrong = new ArrayList<>();
        int checked = 0;
        for (String pkg : packages) {
            // Every listed R class must be on the classpath; otherwise Class.forName throws and
            // the test fails.
            for (Class<?> type : Class.forName(pkg + ".R").getDeclaredClasses()) {
                // Styleable holds arrays and attribute indexes, not resource ids, so its int
                // fields would compare wrongly.
                if (type.getSimpleName().equals("styleable")) {
                    continue;
                }
                for (Field field : type.getDeclaredFields()) {
                    if (field.getType() != int.class) {
                        continue;
                    }
                    // Lookup is by field name and R subclass name in the app package; 0 means no
                    // such resource is defined, so the field is neither checked nor counted.
                    int defined = res.getIdentifier(field.getName(), type.getSimpleName(), "com.coloros.systemclone");
                    if (defined == 0) {
                        continue;
                    }
                    checked++;
                    if (defined != field.getInt(null)) {
                        wrong.add(pkg + ".R." + type.getSimpleName() + "." + field.getName());
                    }
                }
            }
        }
        // The count keeps the test from passing when the lookups silently match nothing.
        assertTrue(checked > 400);
        // Comparing with an empty list makes a failure print every wrong field at once.
        assertEquals(new ArrayList<String>(), wrong);
        // One literal id is pinned to its entry name and type, so a shift in the generated
        // numbering fails here.
        assertEquals("owner_dialog_msg_function_not_support", res.getResourceEntryName(2131820856));
        assertEquals("string", res.getResourceTypeName(2131820856));
    }
}
