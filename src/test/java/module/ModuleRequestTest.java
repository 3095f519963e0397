/*
 * Checks that ModuleRequest builds a JSON body carrying the app's package name for its default
 * module, and returns a null body once moduleId is changed to another value. TrackerConfig.init
 * runs first, with a null identifier source.
 */
package module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.vivo.vcode.TrackerConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleRequestTest {
    @Test
    public void bodyOnlyForAKnownModule() throws Exception {
        TrackerConfig.init(RuntimeEnvironment.getApplication(), false, null);
        ModuleRequest request = new ModuleRequest("http://127.0.0.1:1/config", null);
        JSONObject body = new JSONObject(new String(request.getBody(), "UTF-8"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), body.getString("packageName"));

        // The anonymous subclass's instance initializer runs after the constructor, so moduleId is
        // overwritten before getBody reads it.
        ModuleRequest other = new ModuleRequest("http://127.0.0.1:1/config", null) {
            {
                moduleId = "other.module";
            }
        };
        assertNull(other.getBody());
    }
}
