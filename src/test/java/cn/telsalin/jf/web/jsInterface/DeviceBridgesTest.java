/*
 * Exercises the jf_location, jf_media and jf_voice bridges by calling them with page-style JSON
 * and reading back the jfCallback calls they evaluate. The permissions granted in setUp let each
 * bridge act without a dialog, unless a test denies one again. Platform services are driven
 * through Robolectric shadows: simulated location fixes, a package manager that can resolve a map
 * app, resolver streams for picked, captured and saved images, and an audio source feeding the
 * recorder. Answers are posted to the main looper, so answer idles it, while answers runs it one
 * task at a time to keep every intermediate answer.
 */
package cn.telsalin.jf.web.jsInterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;

import cn.telsalin.jf.ui.WebViewActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowWebView;

/**
 * The jf_location, jf_media and jf_voice bridges, called as the page calls them, answering the
 * page's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBridgesTest {
    /**
     * Bytes served for picked and captured images and expected back from the gallery save; tests
     * compare whole arrays, so only their identity matters.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 7, 7};
    private Application app;
    private WebViewActivity activity;
    /**
     * Fixes simulated so far in this test, used to space their timestamps.
     */
    private int fixes;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granting these up front keeps rationale dialogs and permission requests out of the tests
        // that are not about them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1/").putExtra("initPerm", false)).setup().get();
    }

    /** The bridge the page reaches under the given name. */
    @SuppressWarnings("unchecked")
    private <T> T bridge(String name) {
        // The unchecked cast takes its type from the caller, through the assigned variable or an
        // explicit type argument; a wrong type fails with ClassCastException where the result is
        // used.
        return (T) shadowOf(activity.getWebController().getWebView()).getJavascriptInterface(name);
    }

    /** A request as the page sends it. */
    private static String request(String data) {
        // Every request uses callback id 1, and these tests never check the id.
        return "{\"data\":" + data + ",\"callback\":{\"callbackId\":\"1\",\"callbackFunction\":\"jfCallback\"}}";
    }

    /** The last answer the page's callback got. */
    private JsonObject answer() {
        // Pending main-thread tasks run first, so answers posted from other threads are evaluated
        // before the last one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return callback(shadowOf(activity.getWebController().getWebView()).getLastEvaluatedJavascript());
    }

    /** The answer in a call of the page's callback. */
    private static JsonObject callback(String js) {
        assertTrue(js, js.startsWith("jfCallback("));
        // Strips "jfCallback(" and the final ")" to leave the JSON argument; a script that is not
        // a callback fails, with its own text as the message.
        return JsonParser.parseString(js.substring("jfCallback(".length(), js.length() - 1)).getAsJsonObject();
    }

    /** Every answer the page's callback got from the tasks waiting on the main thread, in order. */
    private List<JsonObject> answers() {
        List<JsonObject> answers = new ArrayList<>();
        ShadowWebView web = shadowOf(activity.getWebController().getWebView());
        // Compared by reference rather than by text, so a task counts as answering whenever the
        // stored string object changes.
        String last = web.getLastEvaluatedJavascript();
        // Running one task at a time lets every answer be seen, where idle would leave only the
        // last; the loop stops once the main looper has nothing due.
        while (!shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            String js = web.getLastEvaluatedJavascript();
            if (js != last) {
                answers.add(callback(js));
                last = js;
            }
        }
        return answers;
    }

    private JsonObject data() {
        return answer().getAsJsonObject("data");
    }

    private void fix(LocationManager manager, double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // Fixes a second apart, as the updates ask for
        location.setElapsedRealtimeNanos(TimeUnit.SECONDS.toNanos(++fixes));
        shadowOf(manager).simulateLocation(location);
    }

    @Test
    public void locationOnceThenContinuousUntilStopped() {
        LocationInterface bridge = bridge("jf_location");
        LocationManager manager = app.getSystemService(LocationManager.class);
        // A one-shot request: only the first fix answers, so the fix at 1,1 must leave the 30.25,
        // 120.15 answer in place.
        bridge.location(request("{}"));
        fix(manager, 30.25, 120.15);
        fix(manager, 1, 1);
        JsonObject data = data();
        assertEquals(30.25, data.get("curLatitude").getAsDouble(), 0);
        assertEquals(120.15, data.get("curLongitude").getAsDouble(), 0);

        // Continuous updates answer every fix until stopLocal.
        bridge.startLocal(request("{}"));
        fix(manager, 31, 121);
        assertEquals(31, data().get("curLatitude").getAsDouble(), 0);
        fix(manager, 32, 122);
        assertEquals(32, data().get("curLatitude").getAsDouble(), 0);
        bridge.stopLocal(request("{}"));
        fix(manager, 33, 123);
        // The fix after stopLocal is not reported, so the latest answer is still the stop
        // confirmation.
        assertEquals("定位关闭成功", data().get("msg").getAsString());
    }

    @Test
    public void navigationOpensMapAppOrAnswers400WithoutOne() throws Exception {
        LocationInterface bridge = bridge("jf_location");
        String request = request("{\"longitude\":120.15,\"latitude\":30.25,\"address\":\"West Lake\"}");
        // With activity checking on, starting an intent that nothing resolves throws, and the
        // bridge turns that into status 400.
        shadowOf(app).checkActivities(true);
        bridge.goToNavigation(request);
        assertEquals(400, answer().get("status").getAsInt());

        ComponentName map = new ComponentName("com.example.map", "com.example.map.MapActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("geo");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(map);
        // The map app now handles VIEW for geo URIs in the default category, so the same request
        // starts it and answers 200.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(map, filter);
        bridge.goToNavigation(request);
        assertEquals(200, answer().get("status").getAsInt());
        // Latitude comes before longitude in both the point and the query, and the bracketed
        // address has its space encoded as %20.
        assertEquals("geo:30.25,120.15?q=30.25,120.15(West%20Lake)", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** Answers the picker or camera request the bridge started. */
    private Intent answerPicker(int resultCode, Intent result) {
        // Runs queued work so the bridge has started its picker or camera intent before it is
        // taken.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
            // The camera app writes the photo where it was asked to.
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The photo is read back from the EXTRA_OUTPUT URI, so the result intent for the
            // camera can be null.
            shadowOf(app.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(PNG));
        }
        // Delivers the result to the activity as the picker or camera would.
        shadow.receiveResult(request, resultCode, result);
        return request;
    }

    private static byte[] firstImage(JsonObject answer) {
        // The answer holds a beans array, and only the first entry's imageBase64 is checked.
        String base64 = answer.getAsJsonObject("data").getAsJsonArray("beans").get(0).getAsJsonObject().get("imageBase64").getAsString();
        return Base64.decode(base64, Base64.DEFAULT);
    }

    @Test
    public void pickedImageAndTakenPhotoComeBackAsBase64AndCancelAnswers400() {
        MediaInterface bridge = bridge("jf_media");
        Uri picked = Uri.parse("content://com.example.docs/image/7");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(PNG));
        // mediaType 1 with a single choice opens a GET_CONTENT picker, and the stream registered
        // for the picked URI is what comes back as Base64.
        bridge.chooseMedia(request("{\"mediaType\":1,\"multipleChoose\":false}"));
        assertEquals(Intent.ACTION_GET_CONTENT, answerPicker(Activity.RESULT_OK, new Intent().setData(picked)).getAction());
        JsonObject answer = answer();
        assertEquals(200, answer.get("status").getAsInt());
        assertArrayEquals(PNG, firstImage(answer));

        bridge.takePicture(request("{}"));
        answerPicker(Activity.RESULT_OK, null);
        assertArrayEquals(PNG, firstImage(answer()));

        bridge.chooseMedia(request("{\"mediaType\":1}"));
        // Cancelling the picker answers 400 with a message in data.
        answerPicker(Activity.RESULT_CANCELED, null);
        answer = answer();
        assertEquals(400, answer.get("status").getAsInt());
        assertEquals("取消选择", answer.getAsJsonObject("data").get("msg").getAsString());
    }

    @Test
    public void pickerWithCameraRefusedAnswers400Only() {
        // Only the camera is denied, so choosing media first shows a rationale dialog and then,
        // once accepted, a system permission request.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        this.<MediaInterface>bridge("jf_media").chooseMedia(request("{\"mediaType\":1}"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        // The system result grants storage but refuses the camera, and that alone produces the 400
        // answer.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
        assertEquals(400, answer().get("status").getAsInt());
        // Only the settings page opens, no picker.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadow.getNextStartedActivityForResult().intent.getAction());
        // The settings page was the only activity started for result, so no picker follows.
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void imageFromBase64IsSavedToGallery() {
        ContentResolver resolver = activity.getContentResolver();
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // The activity's resolver numbers its inserts from 1.
        shadowOf(resolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), stored);
        // The image arrives as a data URL, and the bytes written must equal PNG, so only the
        // Base64 part after the prefix becomes file content.
        String image = "data:image/png;base64," + Base64.encodeToString(PNG, Base64.NO_WRAP);
        this.<MediaInterface>bridge("jf_media").saveImageToGallery(request("{\"img\":\"" + image + "\",\"imgName\":\"a.png\"}"));
        JsonObject answer = answer();
        assertEquals(200, answer.get("status").getAsInt());
        assertTrue(answer.getAsJsonObject("data").get("success").getAsBoolean());
        assertArrayEquals(PNG, stored.toByteArray());
        // The MIME type recorded with the insert must be image/png.
        assertEquals("image/png", shadowOf(resolver).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
    }

    @Test
    public void twoRecordingsEachSendVolumesThenOneFileLast() throws Exception {
        // The source is installed once, but each recording needs a fresh latch and the recorder
        // thread reads it, hence the AtomicReference.
        AtomicReference<CountDownLatch> reads = new AtomicReference<>();
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offset, int size, boolean blocking) {
                // Every sample is 1000, so the volume answers and the WAV data can be checked
                // against fixed values.
                Arrays.fill(audioData, offset, offset + size, (short) 1000);
                reads.get().countDown();
                // Paced like a microphone, so the recorder thread does not spin.
                LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(5));
                return size;
            }
        });
        VoiceInterface bridge = bridge("jf_voice");
        for (int recording = 0; recording < 2; recording++) {
            // Three reads prove the recorder has produced audio before stopVoice, and the second
            // pass checks that recording can start again after a stop.
            reads.set(new CountDownLatch(3));
            try {
                bridge.startVoice(request("{}"));
                assertTrue(reads.get().await(30, TimeUnit.SECONDS));
            } finally {
                // Stopping in finally keeps the recorder thread from outliving a failed wait.
                bridge.stopVoice(request("{}"));
            }
            List<JsonObject> answers = answers();
            // The final answer carries the file; every answer before it is a volume report, and at
            // least one must arrive.
            JsonObject file = answers.remove(answers.size() - 1).getAsJsonObject("data");
            assertFalse(answers.isEmpty());
            for (JsonObject volume : answers) {
                assertEquals(0, volume.getAsJsonObject("data").get("voiceType").getAsInt());
                // A constant amplitude of 1000 must be reported as volume 60.
                assertEquals(60, volume.getAsJsonObject("data").get("voiceVolume").getAsInt());
                assertFalse(volume.getAsJsonObject("data").has("voiceContent"));
            }
            assertEquals(1, file.get("voiceType").getAsInt());
            byte[] wav = Base64.decode(file.get("voiceContent").getAsString(), Base64.DEFAULT);
            assertEquals("RIFF", new String(wav, 0, 4));
            // Bytes 44 and 45 hold the first 16-bit little-endian sample after the standard
            // 44-byte WAV header: 1000 is stored as 232 then 3, and 232 | 3 << 8 gives 1000.
            assertEquals(1000, wav[44] & 0xff | wav[45] << 8);
        }
    }

    @Test
    public void refusedPermissionAnswers400() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        this.<VoiceInterface>bridge("jf_voice").startVoice(request("{}"));
        // Declining the rationale dialog is enough to produce the 400 answer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        JsonObject answer = answer();
        assertEquals(400, answer.get("status").getAsInt());
        assertEquals("未授权麦克风权限", answer.getAsJsonObject("data").get("msg").getAsString());
    }
}
