/*
 * Opens the "more" page without a backend and taps the customer-service call button twice. The
 * first time, the CALL_PHONE permission is requested and denied. The second time, the permission
 * is granted and an ACTION_CALL intent is expected.
 */
package cn.evveza.p2p.activity.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.evveza.p2p.AppDriver;
import cn.evveza.p2p.R;

/** “更多”页拨打客服电话：先要拨号权限，拒绝时提示。 */
@RunWith(RobolectricTestRunner.class)
public class IntroductionActivityTest {

    @Test
    public void callCustomerServiceAfterThePermissionIsGranted() throws Exception {
        // No server is needed, so this extends nothing and starts the page directly.
        Activity more = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), IntroductionActivity.class));
        AppDriver.click(more.findViewById(R.id.button_takePhone));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(more).getLastRequestedPermission().requestedPermissions[0]);
        // This drains anything queued by the first tap, so the null check below only sees what
        // follows the denial.
        shadowOf(more).getNextStartedActivity();
        // The denial is delivered by calling the callback directly with a 5233 request code.
        more.onRequestPermissionsResult(5233, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(more.getString(R.string.hint40), ShadowToast.getTextOfLatestToast());
        // A denied permission starts nothing.
        assertNull(shadowOf(more).getNextStartedActivity());

        // Once the permission is granted, the same tap dials straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppDriver.click(more.findViewById(R.id.button_takePhone));
        Intent call = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number is read from the page's call intent as a tel: URI.
        assertEquals("tel:4000000000", call.getDataString());
    }
}
