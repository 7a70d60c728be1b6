/*
 * Drives the weigh-in screen for the seeded user "u1000" in five ways: a typed weight, a typed
 * weight far from the last one that needs confirming, a full reading from a simulated body-fat
 * scale, a typed weight after the scale disconnects, and an upload that fails once. Each test
 * checks the next screen started and what the stub server received. The scale is faked by
 * registering services on a shadow GATT connection and calling the screen's GATT callback directly
 * with characteristic values. weightMode tells the two sources apart: 0 for typed, 1 for the
 * scale.
 */
package com.calnodor.mlyy2.mlyy.booth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.candan.CanDanActivity2;
import com.calnodor.mlyy2.mlyy.greendao.Weight;
import com.calnodor.mlyy2.mlyy.tools.ClassFormat;
import com.calnodor.mlyy2.mlyy.tools.DbController;
import com.calnodor.mlyy2.mlyy.tools.MlyyTestSupport;
import com.calnodor.mlyy2.mlyy.tools.weight.wby.WBYService;

import java.util.Date;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Idle;
import stubserver.MlyyEndpoints;
import stubserver.StubServer;
import stubserver.StubServerRunner;

/** Weigh on the body-fat scale or type the weight; the weigh-in is uploaded and the meal plan opens. */
@RunWith(StubServerRunner.class)
public class WeighInTest {

    @Test
    public void aTypedWeightIsUploadedAndOpensTheMealPlan() {
        InputTypeActivity2 screen = openWeighIn();
        screen.edWeight.setText("65.5");
        MlyyTestSupport.click(screen.findViewById(R.id.btn_go_candan));

        Intent next = MlyyTestSupport.nextStarted();
        assertEquals(CanDanActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isfist", false));
        JSONObject uploaded = lastServerWeight();
        assertEquals(65.5, uploaded.getDoubleValue("weight"), 0.01);
        assertEquals(0, uploaded.getIntValue("weightMode"));
        // Stored locally under today's date key, as well as on the server.
        Weight today = DbController.getInstance(screen).getWeight(ClassFormat.getData());
        assertEquals(65.5, today.getWeight(), 0.01);
    }

    @Test
    public void aWeightFiveKiloFromTheLastOneWaitsForConfirmation() {
        InputTypeActivity2 screen = openWeighIn();
        // 72.0 from a minute ago; the 66 typed next is 6 kg below it, which sends the screen to a
        // confirmation activity instead of uploading.
        storeLastWeighIn(screen, 72.0);
        // The server count is taken now, so the checks below can prove nothing was uploaded before
        // a yes.
        int before = serverWeights().size();

        screen.edWeight.setText("66");
        MlyyTestSupport.click(screen.findViewById(R.id.btn_go_candan));
        Intent confirm = MlyyTestSupport.nextStarted();
        assertEquals(BoothDialogActivity.class.getName(), confirm.getComponent().getClassName());
        // The typed text travels to the confirmation unchanged, as a string extra.
        assertEquals("66", confirm.getStringExtra("weight"));
        assertEquals(before, serverWeights().size());

        // The confirmation is built from the very intent the screen started, so it gets the same
        // extras.
        BoothDialogActivity no = Robolectric.buildActivity(BoothDialogActivity.class, confirm).setup().get();
        MlyyTestSupport.click(no.findViewById(R.id.btn_go_home));
        // Saying no clears the field and still uploads nothing.
        assertEquals("", screen.edWeight.getText().toString());
        assertEquals(before, serverWeights().size());

        screen.edWeight.setText("66");
        MlyyTestSupport.click(screen.findViewById(R.id.btn_go_candan));
        BoothDialogActivity yes = Robolectric.buildActivity(BoothDialogActivity.class, MlyyTestSupport.nextStarted()).setup().get();
        // Saying yes uploads the typed 66 and opens the meal plan.
        MlyyTestSupport.click(yes.findViewById(R.id.btn_next));
        assertEquals(CanDanActivity2.class.getName(), MlyyTestSupport.nextStarted().getComponent().getClassName());
        assertEquals(66.0, lastServerWeight().getDoubleValue("weight"), 0.01);
    }

    @Test
    public void aBodyFatScaleIsFoundConnectedAndItsMeasurementUploaded() {
        // Scale, Bluetooth and bound service are set up before the screen opens, so they are
        // already in place when it starts.
        BluetoothDevice scale = scaleInRange();
        InputTypeActivity2 screen = openWeighIn();

        // The screen has found the scale in the scan and opened a GATT connection to it.
        Idle.until(() -> !shadowOf(scale).getBluetoothGatts().isEmpty());
        BluetoothGatt gatt = shadowOf(scale).getBluetoothGatts().get(0);
        BluetoothGattCharacteristic weight = indicated(gatt, WBYService.WEIGHT_SCALE_SERVICE, WBYService.WEIGHT_MEASUREMENT);
        BluetoothGattCharacteristic body = indicated(gatt, WBYService.BODY_COMPOSITION_SERVICE,
                WBYService.BODY_COMPOSITION_MEASUREMENT);
        // The screen's own callback, so calling it below plays the part of the scale.
        BluetoothGattCallback callback = shadowOf(gatt).getGattCallback();
        callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // The typed-weight field stops being focusable once the scale is connected, which marks
        // the screen as ready for readings.
        Idle.until(() -> !screen.edWeight.isFocusable());

        // 65.3 kg in 0.005 kg steps, then fat 28.4 %, BMR 5800 kJ, muscle 41.2 %, water 33 kg,
        // impedance 512.0 ohm, weight 65.3 kg and height 1.62 m
        weight.setValue(new byte[]{0x00, (byte) 0x04, 0x33});
        callback.onCharacteristicChanged(gatt, weight);
        // Waits for the weight reading to show before sending the body composition.
        Idle.until(() -> "65.3".equals(screen.edWeight.getText().toString()));
        body.setValue(new byte[]{0x18, 0x0F, 0x1C, 0x01, (byte) 0xA8, 0x16, (byte) 0x9C, 0x01, (byte) 0xC8, 0x19,
                0x00, 0x14, 0x04, 0x33, 0x54, 0x06});
        callback.onCharacteristicChanged(gatt, body);

        // No tap is needed: the body composition reading alone leads on to the upload and the meal
        // plan.
        assertEquals(CanDanActivity2.class.getName(), MlyyTestSupport.nextStarted().getComponent().getClassName());
        JSONObject uploaded = lastServerWeight();
        assertEquals(65.3, uploaded.getDoubleValue("weight"), 0.01);
        assertEquals(1, uploaded.getIntValue("weightMode"));
        JSONObject quota = JSONObject.parseObject(uploaded.getString("quotaJson"));
        assertEquals("28.4", quota.getString("fatRate"));
        // The expected values follow from the readings in the comment above: 1386 is 5800 / 4.184
        // as kcal, 50.5 is 33 / 65.3 as a percent, and 24.9 is 65.3 / 1.62² rounded to one place.
        assertEquals("1386", quota.getString("bmr"));
        assertEquals("41.2", quota.getString("muscle"));
        assertEquals("50.5", quota.getString("moisture"));
        assertEquals("24.9", quota.getString("cutfatmass"));
        // adc holds the impedance as a whole number.
        assertEquals(512, quota.getIntValue("adc"));
    }

    @Test
    public void aWeightTypedAfterTheScaleWentAwayIsTheOneUploaded() {
        BluetoothDevice scale = scaleInRange();
        InputTypeActivity2 screen = openWeighIn();
        Idle.until(() -> !shadowOf(scale).getBluetoothGatts().isEmpty());
        BluetoothGatt gatt = shadowOf(scale).getBluetoothGatts().get(0);
        indicated(gatt, WBYService.WEIGHT_SCALE_SERVICE, WBYService.WEIGHT_MEASUREMENT);
        BluetoothGattCharacteristic body = indicated(gatt, WBYService.BODY_COMPOSITION_SERVICE,
                WBYService.BODY_COMPOSITION_MEASUREMENT);
        BluetoothGattCallback callback = shadowOf(gatt).getGattCallback();
        callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        Idle.until(() -> !screen.edWeight.isFocusable());

        // fat 28.4 % with no weight: the screen asks to step on again; then the scale goes away
        body.setValue(new byte[]{0x00, 0x00, 0x1C, 0x01});
        callback.onCharacteristicChanged(gatt, body);
        // The screen's prompt to step on again, matched exactly, trailing space included.
        Idle.until(() -> "请重新上秤测量! ".equals(screen.tvTitel4.getText().toString()));
        callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        // Disconnecting makes the field editable again, so typing works.
        Idle.until(() -> screen.edWeight.isFocusable());

        screen.edWeight.setText("65.5");
        MlyyTestSupport.click(screen.findViewById(R.id.btn_go_candan));
        assertEquals(CanDanActivity2.class.getName(), MlyyTestSupport.nextStarted().getComponent().getClassName());
        JSONObject uploaded = lastServerWeight();
        assertEquals(65.5, uploaded.getDoubleValue("weight"), 0.01);
        // Mode 0 and the typed value: nothing from the scale session carries over into this
        // upload.
        assertEquals(0, uploaded.getIntValue("weightMode"));
    }

    @Test
    public void aFailedUploadIsReportedAndTheNextTapTriesAgain() {
        InputTypeActivity2 screen = openWeighIn();
        // Every upload fails from here until the default routes are registered again.
        StubServer.get().route("app-server/mlyyWeight/mobile/addMlyyWeight", request -> {
            throw new IllegalStateException("server down");
        });
        try {
            screen.edWeight.setText("65.5");
            MlyyTestSupport.click(screen.findViewById(R.id.btn_go_candan));
            // The failure is shown as a toast, and no next screen is started.
            Idle.until(() -> "网络连接超时!".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(screen.getApplication()).peekNextStartedActivity());
        } finally {
            // Restored in finally, so the retry below and any later test use the normal endpoints
            // even if an assertion failed.
            new MlyyEndpoints().register(StubServer.get());
        }
        // Tapped again without retyping: the field still holds 65.5, and this time the upload goes
        // through.
        MlyyTestSupport.click(screen.findViewById(R.id.btn_go_candan));
        assertEquals(CanDanActivity2.class.getName(), MlyyTestSupport.nextStarted().getComponent().getClassName());
        assertEquals(65.5, lastServerWeight().getDoubleValue("weight"), 0.01);
    }

    /** The seeded user "u1000" pulled from the home page, on the weigh-in screen the pull opens. */
    /** The scale is on and advertises the Weight Scale service under the name the screen connects to. */
    private static BluetoothDevice scaleInRange() {
        Application app = MlyyTestSupport.start("u1000");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth is switched on and the LE feature declared, both before the screen opens.
        shadowOf(adapter).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Binding WBYService hands the screen the binder of a real service instance set up here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WBYService.class),
                Robolectric.setupService(WBYService.class).onBind(null));
        BluetoothDevice scale = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(scale).setName("SWAN");
        byte[] advertisement = {0x02, 0x01, 0x06, 0x03, 0x03, 0x1D, 0x18, 0x05, 0x09, 'S', 'W', 'A', 'N'};
        // Added as a result that the LE scanner will report, at a signal strength of -50.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(scale, ScanRecord.parseFromBytes(advertisement), -50, 0));
        return scale;
    }

    private static InputTypeActivity2 openWeighIn() {
        MlyyTestSupport.pull("u1000");
        // The pull starts the weigh-in; its intent is reused so the screen gets the same extras.
        Intent toWeighIn = MlyyTestSupport.nextStarted();
        return Robolectric.buildActivity(InputTypeActivity2.class, toWeighIn).setup().get();
    }

    /** The newest stored weigh-in, taken on the scale a minute ago (no day, so today stays open). */
    private static void storeLastWeighIn(InputTypeActivity2 screen, double value) {
        Date minuteAgo = new Date(System.currentTimeMillis() - 60 * 1000L);
        Weight w = new Weight();
        w.setId("local-last");
        w.setMlyy_user_id("m1");
        w.setWeight(value);
        w.setQuotaJson("");
        w.setCreate_time(minuteAgo);
        w.setUpdate_time(minuteAgo);
        DbController.getInstance(screen).instWeight(w);
    }

    /** A service the scale offers, whose measurement can be turned on for indications. */
    private static BluetoothGattCharacteristic indicated(BluetoothGatt gatt, UUID serviceUuid, UUID uuid) {
        BluetoothGattService service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_INDICATE, 0);
        // 0x2902 is the standard client characteristic configuration descriptor, the one written
        // to switch indications on.
        c.addDescriptor(new BluetoothGattDescriptor(WBYService.uuid16(0x2902),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(c);
        shadowOf(gatt).addDiscoverableService(service);
        // Lets the shadow GATT accept the screen's request to enable notifications on this
        // characteristic.
        shadowOf(gatt).allowCharacteristicNotification(c);
        return c;
    }

    private static JSONArray serverWeights() {
        // The stub server's "mlyy" seed, where uploaded weigh-ins are appended.
        return StubServer.get().seed("mlyy").getJSONArray("weights");
    }

    private static JSONObject lastServerWeight() {
        JSONArray weights = serverWeights();
        // The last element is the newest upload; on an empty array the index -1 makes this throw.
        return weights.getJSONObject(weights.size() - 1);
    }
}
