package com.calraria.selfinspectionapp.lib;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.calraria.selfinspectionapp.TestServer;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.pelsazo.compression.image.CompressionReceiver;
import com.pelsazo.compression.image.CompressionTechnique;
import com.pelsazo.compression.image.OnImageCompressionListener;
import com.pelsazo.compression.image.OnInitializationListener;
import com.pelsazo.compression.image.OnPdfCompressionListner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import app.compression.AppSettings;

/**
 * The image library as a caller uses it: CompressionTechnique's init, compressImage and compressPdf, and the
 * CompressionReceiver that uploads the usage records. The licence stand-in always refuses, so the tests behind the
 * check set the stored licence state themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class CompressionLibraryTest {

    private static final String REFUSED = "Unable to connect with servers. Please try again.";
    private static final String OFFLINE = "Please Connect To Internet Connection & Try Again Later!";

    private Context context;
    private NetworkInfo online;
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        TestServer.get(); // before AppSettings loads its addresses
        context = RuntimeEnvironment.getApplication();
        online = connectivity().getActiveNetworkInfo();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** What the library reports to a caller's listeners, in order. */
    static class Calls implements OnImageCompressionListener, OnPdfCompressionListner, OnInitializationListener {
        final List<String> log = new ArrayList<>();
        File file;

        @Override public void onCompressionStart() { log.add("start"); }
        @Override public void onCompressionSuccess(File f, String name) { file = f; log.add("success " + name); }
        @Override public void onCompressionFail(boolean init, String msg) { log.add("fail " + init + " " + msg); }
        @Override public void onPdfCompressionStart() { log.add("start"); }
        @Override public void onPdfCompressionSuccess(File f) { file = f; log.add("success"); }
        @Override public void onPdfCompressionFail(boolean init, int code, File f, String msg, String name) {
            file = f;
            log.add("fail " + init + " " + code + " " + msg);
        }
        @Override public void onInitializationStart() { log.add("start"); }
        @Override public void onInitializationSuccess() { log.add("success"); }
        @Override public void onInitializationFail(int code, String msg) { log.add("fail " + code + " " + msg); }

        /** The result, once an async task has called back on the main thread. */
        String result() {
            await(() -> !log.isEmpty() && !log.get(log.size() - 1).equals("start"));
            return log.get(log.size() - 1);
        }
    }

    /** Idles the main looper until the condition holds, as a screen waits for its task's callback. */
    static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > deadline) {
                fail("no callback");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void network(boolean up) {
        shadowOf(connectivity()).setActiveNetworkInfo(up ? online : null);
    }

    private Calls init() {
        Calls calls = new Calls();
        new CompressionTechnique(context).setOnInitializationListener(calls).init();
        return calls;
    }

    private Calls image(File file) {
        Calls calls = new Calls();
        new CompressionTechnique(context).setInputFile(file).setMetaDataInfo("meta")
                .setOnImageCompressionListener(calls).compressImage();
        return calls;
    }

    private Calls pdf(File file) {
        Calls calls = new Calls();
        new CompressionTechnique(context).setPdfInputFile(file).setOnPdfCompressionListener(calls).compressPdf();
        return calls;
    }

    /**
     * Makes the given day of the month "today" as the library reads it: java.util.Date and Calendar in the default
     * time zone, here one whose offset (under 25 days) lands on that day of this or a neighbouring month.
     */
    private static void today(int day) {
        long now = System.currentTimeMillis();
        long best = Long.MAX_VALUE;
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        for (int month = -1; month <= 1; month++) {
            utc.setTimeInMillis(now);
            utc.add(Calendar.MONTH, month);
            utc.set(Calendar.DATE, day);
            utc.set(Calendar.HOUR_OF_DAY, 12);
            long offset = utc.getTimeInMillis() - now;
            best = Math.abs(offset) < Math.abs(best) ? offset : best;
        }
        TimeZone.setDefault(new SimpleTimeZone((int) best, "day" + day));
    }

    /** The stored licence state as AppSettings keeps it: initialized, last verified on this month's given day. */
    private void verifiedOn(int day) {
        Calendar date = Calendar.getInstance();
        date.set(Calendar.DATE, day);
        AppSettings.setInitialized(context, true);
        context.getSharedPreferences(AppSettings.PREFS_NAME, 0).edit()
                .putString(AppSettings.KEY_LAST_DATE, new SimpleDateFormat("dd-MM-yyyy").format(date.getTime())).commit();
    }

    /** A photo-like JPEG of random pixels (incompressible), with an EXIF orientation when one is given. */
    private File jpeg(String name, int width, int height, int orientation) throws Exception {
        int[] pixels = new int[width * height];
        Random random = new Random(width);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return file;
    }

    /** A one-page PDF written by OpenPDF, padded with spaces before its startxref to the given length (0: none). */
    private File pdfFile(String name, int length) throws Exception {
        File file = new File(context.getFilesDir(), name);
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        document.add(new Paragraph("Inspection report"));
        document.close();
        String pdf = new String(Files.readAllBytes(file.toPath()), ISO_8859_1);
        int at = pdf.lastIndexOf("startxref");
        String padding = " ".repeat(Math.max(0, length - pdf.length()));
        Files.write(file.toPath(), (pdf.substring(0, at) + padding + pdf.substring(at)).getBytes(ISO_8859_1));
        return file;
    }

    private File[] camera() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        return files == null ? new File[0] : files;
    }

    // init() with a listener asks the licence stand-in, which refuses; the library stays refused.
    @Test
    public void initIsRefusedByTheLicenceServer() throws Exception {
        Calls calls = init();
        assertEquals("fail 4 " + REFUSED, calls.result());
        assertEquals("start", calls.log.get(0));
        assertFalse(AppSettings.isInitialized(context));
    }

    // Offline it fails with code 5; a licence last verified before this month's 15th is kept on the 15th and
    // up to the 17th, and dropped after.
    @Test
    public void offlineFailsWithCode5AndKeepsTheLicenceUpToThe17th() {
        network(false);
        assertEquals(List.of("fail 5 " + OFFLINE), init().log);

        int[][] dayAndKept = {{15, 1}, {17, 1}, {18, 0}};
        for (int[] test : dayAndKept) {
            today(test[0]);
            verifiedOn(14);
            assertEquals(List.of("fail 5 " + OFFLINE), init().log);
            assertEquals("day " + test[0], test[1] == 1, AppSettings.isInitialized(context));
        }
    }

    // The re-check dates: verified on the 15th (or today) needs none; on the 15th, or later with a
    // verification before this month's 15th, it verifies again and the refusal drops the licence.
    @Test
    public void recheckOnThe15thAndAfterAnOlderVerification() {
        today(20);
        verifiedOn(15);
        assertEquals(List.of("success"), init().log);
        today(15);
        verifiedOn(15);
        assertEquals(List.of("success"), init().log);

        int[][] dayAndVerified = {{15, 1}, {16, 14}};
        for (int[] test : dayAndVerified) {
            today(test[0]);
            verifiedOn(test[1]);
            assertEquals("day " + test[0], "fail 4 " + REFUSED, init().result());
            assertFalse(AppSettings.isInitialized(context));
        }
    }

    // The call's input checks, then the licence check refuses.
    @Test
    public void compressImageChecksItsInputThenTheLicence() throws Exception {
        assertEquals(List.of("fail false Please provide input image for processing."), image(null).log);
        assertEquals(List.of("fail false File Doesn't Exist!"), image(new File(context.getFilesDir(), "none.jpg")).log);
        assertEquals(List.of("fail true Unable to Initialize."), image(jpeg("photo.jpg", 100, 100, 0)).log);
    }

    /** Canvas as under legacy graphics, which draws no text into pixels, noting the text drawn. */
    @Implements(Canvas.class)
    public static class TextCanvas extends ShadowLegacyCanvas {
        static final List<String> texts = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        @Override
        protected void drawText(String text, float x, float y, Paint paint) {
            texts.add(text + " at " + x + "," + y + " colour " + Integer.toHexString(paint.getColor()) + " size " + paint.getTextSize());
            super.drawText(text, x, y, paint);
        }
    }

    // Behind the check: a 1200x900 photo over the target is watermarked and saved beside the original
    // (replaceOriginal is false) at a quality lowered until it fits, and the usage is recorded.
    @Test
    @Config(shadows = TextCanvas.class)
    public void compressedPhotoIsWatermarkedLoweredToTheTargetAndRecorded() throws Exception {
        File photo = jpeg("photo.jpg", 1200, 900, 0);
        long length = photo.length();
        ByteArrayOutputStream atStartQuality = new ByteArrayOutputStream();
        BitmapFactory.decodeFile(photo.getPath()).compress(Bitmap.CompressFormat.JPEG, AppSettings.imageQuality, atStartQuality);
        assertTrue(atStartQuality.size() / 1024 > AppSettings.targetImageSizeKb);
        AppSettings.setInitialized(context, true);
        TextCanvas.texts.clear();

        Calls calls = image(photo);
        assertEquals("success meta", calls.result());
        File out = calls.file;
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera"), out.getParentFile());
        assertTrue(out.getName().endsWith("_ads.jpeg"));
        assertTrue(out.length() / 1024 <= AppSettings.targetImageSizeKb);
        assertEquals(length, photo.length());
        assertEquals(List.of("Self Inspection at 600.0,450.0 colour ff0000ff size 200.0"), TextCanvas.texts);
        assertEquals("photo.jpg," + length + "," + out.length() + ",0,0", AppSettings.getFileData(context));
    }

    // Task rules: a photo at or under the target comes back untouched, EXIF 90 degrees is turned upright,
    // a format other than jpg/jpeg/png is refused, and a .jpg over the target that does not decode fails.
    @Test
    public void smallPhotoUntouchedExifRotatedOtherFormatsRefused() throws Exception {
        AppSettings.setInitialized(context, true);
        File small = jpeg("small.jpg", 100, 100, 0);
        Calls calls = image(small);
        assertEquals("success meta", calls.result());
        assertEquals(small, calls.file);
        assertEquals("", AppSettings.getFileData(context));

        calls = image(jpeg("turned.jpg", 800, 600, ExifInterface.ORIENTATION_ROTATE_90));
        assertEquals("success meta", calls.result());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(calls.file.getPath(), bounds);
        assertEquals(600, bounds.outWidth);
        assertEquals(800, bounds.outHeight);

        File gif = jpeg("photo.gif", 100, 100, 0);
        assertEquals("fail false Selected document format not supported.", image(gif).result());

        ShadowBitmapFactory.setAllowInvalidImageData(false);            // as on a device: no bitmap from other data
        File notAnImage = new File(context.getFilesDir(), "notes.jpg");
        Files.write(notAnImage.toPath(), new byte[(AppSettings.targetImageSizeKb + 1) * 1024]);
        assertEquals("fail false  Error occurred while processing Image.", image(notAnImage).result());
    }

    // The call's input checks, then the licence check refuses with status 6.
    @Test
    public void compressPdfChecksItsInputThenTheLicence() throws Exception {
        assertEquals(List.of("fail false 5 Please provide input document for processing."), pdf(null).log);
        assertEquals(List.of("fail false 5 File Doesn't Exist!"), pdf(new File(context.getFilesDir(), "none.pdf")).log);
        assertEquals(List.of("fail true 6 Unable to Initialize."), pdf(pdfFile("report.pdf", 0)).log);
    }

    // Behind the check: codes by format, validity and size; a PDF between the target and the maximum goes on
    // to PdfRenderer, which Robolectric cannot open (it has no PDF engine), so it ends in code 4 with nothing written.
    @Test
    public void pdfTaskCodes() throws Exception {
        AppSettings.setInitialized(context, true);
        File text = new File(context.getFilesDir(), "report.txt");
        text.createNewFile();
        assertEquals("fail false 5 Selected document format not supported.", pdf(text).result());

        File target = pdfFile("target.pdf", AppSettings.targetPdfSizeKb * 1024);
        Calls calls = pdf(target);
        assertEquals("success", calls.result());
        assertEquals(target, calls.file);

        File max = pdfFile("max.pdf", AppSettings.maxPdfSizeKb * 1024);
        calls = pdf(max);
        assertEquals("fail false 1 Document size is greater than 5mb.", calls.result());
        assertEquals(max, calls.file);

        File broken = pdfFile("broken.pdf", 0);
        try (RandomAccessFile out = new RandomAccessFile(broken, "rw")) {
            out.setLength(out.length() - 8);
        }
        assertEquals("fail false 4 Internal Error occurred while processing document.", pdf(broken).result());

        File pages = pdfFile("pages.pdf", (AppSettings.targetPdfSizeKb + 1) * 1024);
        calls = pdf(pages);
        assertEquals("fail false 4 Internal Error occurred while processing document.", calls.result());
        assertEquals(pages, calls.file);
        assertEquals(0, camera().length);
        assertEquals("", AppSettings.getFileData(context));
    }

    // With the network back, the receiver (registered as BreakInActivity registers it) sends the pending
    // usage records; the usage stand-in refuses them, so they are kept for the next time.
    @Test
    public void receiverSendsPendingRecordsWhenTheNetworkComesBack() {
        String record = "photo.jpg,2000000,500000,0,0";
        AppSettings.recordCompression(context, record);
        CompressionReceiver receiver = new CompressionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(receiver, filter);

        network(false);
        context.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(receiver.isTaskRunning);

        network(true);
        context.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).runOneTask(); // onReceive alone: the answer's callback waits
        assertTrue(receiver.isTaskRunning);
        await(() -> !receiver.isTaskRunning);
        assertEquals(record, AppSettings.getFileData(context));
    }
}
