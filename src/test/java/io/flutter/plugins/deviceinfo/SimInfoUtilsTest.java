/*
 * Robolectric tests for SimInfoUtils against a shadowed TelephonyManager. Each test may first
 * grant READ_PHONE_STATE, then simWith stubs the SIM values and builds a fresh instance. The tests
 * cover three cases: with permission, without it, and with a short operator code.
 */
package io.flutter.plugins.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class SimInfoUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowTelephonyManager sim =
            shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));

    /**
     * Stubs the same carrier name and country each time, so tests differ only in the operator code
     * and the permission grant.
     */
    private SimInfoUtils simWith(String operator) {
        sim.setNetworkOperatorName("Carrier");
        sim.setSimCountryIso("us");
        sim.setSimOperator(operator);
        return new SimInfoUtils(app);
    }

    @Test
    public void readsTheSimWithPermission() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SimInfoUtils info = simWith("310260");
        assertEquals("Carrier", info.getCarrierName());
        assertEquals("us", info.getIsoCountryCode());
        assertEquals("310260", info.getMccMnc());
        // The six-digit operator "310260" is expected to split into its first three digits, "310",
        // and the remaining "260".
        assertEquals("310", info.getMobileCountryCode());
        assertEquals("260", info.getMobileNetworkCode());
    }

    @Test
    public void withoutPermissionGivesEmptyCodes() {
        SimInfoUtils info = simWith("310260");
        // Without the grant, the country and network codes are expected as empty strings, not
        // errors.
        assertEquals("", info.getIsoCountryCode());
        assertEquals("", info.getMobileCountryCode());
        assertEquals("", info.getMobileNetworkCode());
    }

    @Test
    public void shortCodeAndNullName() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A four-digit operator is expected to yield neither code.
        SimInfoUtils info = simWith("3102");
        assertEquals("", info.getMobileCountryCode());
        assertEquals("", info.getMobileNetworkCode());
        // Changed after construction, so the getter is expected to read the name at call time.
        sim.setNetworkOperatorName(null);
        assertEquals("null", info.getCarrierName());
    }
}
