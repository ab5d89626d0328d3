/*
 * Runs three Android background jobs, and each job fills one CompressionResult and reports it to a
 * listener on the main thread. The first posts user and device details to a server and reads a
 * Status field. The second rotates a JPEG or PNG by its EXIF orientation, stamps
 * AppSettings.watermarkText on it and re-encodes it as JPEG at falling quality until it fits
 * AppSettings.targetImageSizeKb. The third renders each PDF page to a watermarked JPEG and writes
 * those images into a new _ads.pdf file. Each task sets status 1 or -1, plus error text and codes,
 * in doInBackground, and onPostExecute turns that status into the success or fail callback. Size
 * limits, qualities, the output location and the record of each finished compression all come from
 * AppSettings.
 */
package app.compression;

import a.c.b.d;
import a.c.b.j;
import a.c.b.k;
import a.c.b.r;
import a.c.b.y0.g3;
import a.c.b.y0.s2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import androidx.annotation.RequiresApi;

import com.pelsazo.compression.image.OnImageCompressionListener;
import com.pelsazo.compression.image.OnInitializationListener;
import com.pelsazo.compression.image.OnPdfCompressionListner;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the outcome of whichever task fills it. Status fields start at 0, and the tasks set them
 * to 1 for success or -1 for failure. String fields start as empty strings rather than null.
 */
public class CompressionResult {

    /**
     * Read by ImageCompressionTask.onPostExecute: -1 calls onCompressionFail, 1 calls
     * onCompressionSuccess, and the initial 0 calls neither.
     */
    public int imageStatus;
    /**
     * Either the input file itself, when it is already within the target size, or the file the
     * JPEG bytes were written to.
     */
    public File compressedFile;
    public String compressionError="";

    /**
     * Same convention as imageStatus, read by PdfCompressionTask.onPostExecute.
     */
    public int pdfStatus;
    public File pdfFile;
    /**
     * Set by compressPdf: 1 when the input is at or above maxPdfSizeKb, 2 when the rebuilt file is
     * not below targetPdfSizeKb, 3 when the rebuilt file is not smaller than the input, 4 when the
     * pre-check fails or an exception is caught, 5 when the name does not end in .pdf.
     */
    public int pdfErrorCode;
    public String pdfError="";
    /**
     * Carries an exception message for code 4, and is empty for the other codes.
     */
    public String pdfErrorDetail="";

    /**
     * Set by InitializationTask to 1 only when the server reports Active. It stays 0 when the
     * response body is empty.
     */
    public int verificationStatus;
    public String initError="";
    /**
     * 1 for a socket timeout, 2 for a missing or empty Status, 3 for protocol, I/O or JSON
     * failures, 4 for any Status other than Active.
     */
    public int initErrorCode;

    /**
     * Copied from ImageCompressionTask.imageName so the success callback can pass it back.
     */
    public String imageName="";

    /**
     * These static accessors take the instance as an argument instead of being instance methods. A
     * null argument throws NullPointerException.
     */
    public static int getImageStatus(CompressionResult compressionResult) {
        return compressionResult.imageStatus;
    }

    public static int getPdfStatus(CompressionResult compressionResult) {
        return compressionResult.pdfStatus;
    }

    public static File getPdfFile(CompressionResult compressionResult) {
        return compressionResult.pdfFile;
    }

    public static int getVerificationStatus(CompressionResult compressionResult) {
        return compressionResult.verificationStatus;
    }

    public static void setPdfStatus(CompressionResult compressionResult,int pdfStatus) {
        compressionResult.pdfStatus=pdfStatus;
    }

    public static void setPdfFile(CompressionResult compressionResult,File pdfFile) {
        compressionResult.pdfFile=pdfFile;
    }

    public static void setPdfError(CompressionResult compressionResult,String pdfError) {
        compressionResult.pdfError=pdfError;

    }

    public static void setPdfErrorCode(CompressionResult compressionResult,int errorCode) {
        compressionResult.pdfErrorCode=errorCode;

    }

    public static void setPdfErrorDetail(CompressionResult compressionResult,String errorDetail) {
        compressionResult.pdfErrorDetail=errorDetail;

    }

    /**
     * The extension is everything from the last dot in the absolute path, compared
     * case-insensitively. So "/x/Scan.PDF" passes and "/x/scan.pdf.txt" does not. A path with no
     * dot makes lastIndexOf return -1, and substring(-1) then throws
     * StringIndexOutOfBoundsException.
     */
    public static Boolean isPdf(File file){
        String the_file_ext=file.getAbsolutePath().substring(file.getAbsolutePath()
                .lastIndexOf("."));
        the_file_ext=the_file_ext.toLowerCase();
        return the_file_ext.equalsIgnoreCase(".pdf");
    }

    // Draws the watermark text centred on a copy of the bitmap.
    public static Bitmap addWatermark(Bitmap src) {

        // bounds is reused: first it receives the canvas clip, then the text bounds.
        Rect bounds = new Rect();
        // The source bitmap is drawn onto a new bitmap of the same size and config, so src itself
        // is left untouched and is not recycled here.
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);

        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(false);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(10f);
        int ch;
        int cw;
        // A fresh canvas clips to the whole bitmap, so ch and cw are the bitmap's height and
        // width. They must be copied before getTextBounds overwrites bounds.
        canvas.getClipBounds(bounds);
        ch = bounds.height();
        cw = bounds.width();

        paint.setTextAlign(Paint.Align.LEFT);
        paint.getTextBounds(AppSettings.watermarkText, 0, AppSettings.watermarkText.length(), bounds);
        float x = cw / 2f;
        float y = ch / 2f;
        // With CENTER alignment, x is the horizontal midpoint of the text. y is the text baseline,
        // so the glyphs sit just above the vertical centre.
        paint.setTextAlign(Paint.Align.CENTER);

        // The size bands are keyed on half the width. A 1000-pixel-wide bitmap gives x = 500 and
        // size 100, a 1800-wide one gives x = 900 and 200, and a 6000-wide one gives x = 3000 and
        // 750.
        float fontSize;
        if (x <= 500) {
            fontSize = 100;
        } else if (x > 500 && x <= 1000) {
            fontSize = 200;
        } else if (x > 1000 && x <= 1500) {
            fontSize = 450;
        } else if (x > 1500 && x <= 2000) {
            fontSize = 550;
        } else if (x > 2000 && x <= 2500) {
            fontSize = 650;
        } else {
            fontSize = 750;
        }

        paint.setTextSize(fontSize);
        canvas.drawText(AppSettings.watermarkText, x, y, paint);
        return result;
    }

    /**
     * Rebuilds one PDF, named in the constructor, off the main thread. compressPdf does all the
     * work and onPostExecute reports it.
     */
    public static class PdfCompressionTask extends AsyncTask<File ,Void, CompressionResult> {

        public File pdfFile;
        /**
         * Each task owns one result object. compressPdf fills it and returns it, and onPostExecute
         * receives the same object.
         */
        public CompressionResult result=new CompressionResult();
        public OnPdfCompressionListner listener;
        /**
         * Used only by AppSettings.recordCompression after a successful rebuild.
         */
        @SuppressLint("StaticFieldLeak")
        public Context context;

        public PdfCompressionTask(Context context,File pdfFile, OnPdfCompressionListner listener){
            this.context=context;
            this.pdfFile=pdfFile;
            this.listener=listener;
        }

        /**
         * Runs on the main thread before doInBackground, so the start callback always comes before
         * success or fail.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (listener!=null){
                listener.onPdfCompressionStart();
            }
        }

        /**
         * The varargs passed to execute are ignored; the file comes from the constructor.
         * PdfRenderer needs API 21, hence the LOLLIPOP annotation.
         */
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public CompressionResult doInBackground(File... params) {
            return compressPdf();
        }

        /**
         * compressPdf sets pdfStatus to 1 or -1 on every return, so exactly one listener method
         * runs whenever it completes.
         */
        @Override
        public void onPostExecute(CompressionResult result) {
            super.onPostExecute(result);
            if (listener!=null){
                if (CompressionResult.getPdfStatus(result)==-1){
                    // The first argument is always false here. The file passed is the original
                    // input for every failure code.
                    listener.onPdfCompressionFail(false, result.pdfErrorCode, CompressionResult.getPdfFile(result),result.pdfError,result.pdfErrorDetail);
                }else if (CompressionResult.getPdfStatus(result)==1){
                    listener.onPdfCompressionSuccess(CompressionResult.getPdfFile(result));
                }
            }
        }

        /**
         * Checks the extension, then the boolean from s2.b(), then the original size against
         * targetPdfSizeKb and maxPdfSizeKb. Only a mid-sized file is re-rendered, and the rebuilt
         * file must be both smaller than the input and below the target to be kept.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public CompressionResult compressPdf() {
            // A file whose name does not end in .pdf skips all reading and fails with code 5.
            if (CompressionResult.isPdf(pdfFile)){
                InputStream inputStream = null;
            boolean endsWithEof;
            String checkErrorDetail="";
            try {
                // Every throwable caught below sets endsWithEof to false and keeps its message for
                // pdfErrorDetail. Because of the + "", an exception without a message leaves the
                // text "null" there.
                inputStream = new FileInputStream(new File(pdfFile.getAbsolutePath()));
                s2 checkendsWithMarker=new s2(inputStream);
                endsWithEof = checkendsWithMarker.b();
            } catch (FileNotFoundException e) {
                endsWithEof = false;
                checkErrorDetail=e.getMessage()+"";
            }catch (NoClassDefFoundError e) {
                endsWithEof = false;
                checkErrorDetail=e.getMessage()+"";
            }catch (a.c.b.v0.a_2 e) {
                endsWithEof = false;
                checkErrorDetail=e.getMessage()+"";}
            catch (Exception e) {
                endsWithEof = false;
                checkErrorDetail=e.getMessage()+"";
            }

            String failMessage="";
            // As an example, with a target of 500 and a max of 5000, a 400 KB input is returned
            // unchanged, a 6000 KB input fails with code 1, and a 1200 KB input is rebuilt.
            if (endsWithEof) {
                    float fileSizeInKB =AppSettings.toKilobytes(pdfFile.length());
                    // The cast truncates, so 500.9 KB becomes 500 and passes a target of 500.
                    int finalProcessedPdfSize=(int) fileSizeInKB;
                // A file already within the target is returned as is, with no watermark and no
                // recordCompression call.
                if (finalProcessedPdfSize <= AppSettings.targetPdfSizeKb) {
                    CompressionResult.setPdfFile(this.result,pdfFile);
                    CompressionResult.setPdfStatus(this.result,1);
                    return this.result;
                } else if (finalProcessedPdfSize >= AppSettings.maxPdfSizeKb) {
                    CompressionResult.setPdfFile(this.result,pdfFile);
                    CompressionResult.setPdfStatus(this.result,-1);
                    CompressionResult.setPdfErrorCode(this.result,1);
                    CompressionResult.setPdfErrorDetail(this.result,"");
                    // failMessage is copied into pdfError once, after the branches, by
                    // setPdfError.
                    failMessage="Document size is greater than 5mb.";
                } else {
                    try {
                        j document = null;
                        g3 pdfWriter = null;


                        // PdfRenderer reads pages through a read-only descriptor on the input
                        // file.
                        ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(
                                pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
                        PdfRenderer pRenderer = new PdfRenderer(fileDescriptor);
                        int pageCount = pRenderer.getPageCount();

                         String pdf_file_name_path;
                         String name_of_the_pdfFile;

                            document = new j();

                            // replace removes every ".pdf" case-sensitively: "scan.pdf" becomes
                            // "scan_ads.pdf", but "Scan.PDF" becomes "Scan.PDF_ads.pdf".
                            name_of_the_pdfFile = (pdfFile.getName()
                                    .replace(".pdf", "") + "_ads.pdf");
                            // The output always goes to DCIM/Camera on external storage. An
                            // existing file of the same name is truncated by the FileOutputStream
                            // below, so a rerun overwrites the earlier output.
                            File outputDir = new File(
                                    Environment.getExternalStorageDirectory()
                                            + File.separator
                                            + "DCIM/Camera" + File.separator);
                            outputDir.mkdirs();
                            File outputFile = new File(outputDir,
                                    name_of_the_pdfFile);
                            if (!outputFile.exists()) {
                                outputFile.createNewFile();
                            }
                            pdf_file_name_path = outputFile.getAbsolutePath();
                            pdfWriter = g3.a(document, new FileOutputStream(pdf_file_name_path));

                            // Pages are handled one at a time in page order, and each becomes a
                            // single JPEG image in the output.
                            for (int i = 0; i < pageCount; ++i) {
                                PdfRenderer.Page page = pRenderer.openPage(i);
                                int pageWidth = page.getWidth();
                                int pageHeight = page.getHeight();
                                // The bitmap uses the page's own width and height at 4 bytes per
                                // pixel. A 612 x 792 page therefore needs about 1.9 MB per page.
                                Bitmap bmp = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
                                // The white fill makes areas the page does not paint come out
                                // white rather than transparent, which matters because JPEG has no
                                // alpha channel.
                                bmp.eraseColor(Color.WHITE);
                                ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
                                jpegStream.reset();
                                // With null clip and transform, the whole page is scaled to fit
                                // the bitmap.
                                page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                                byte jpegBytes[]=null;
                                // The watermark goes on a copy, and that copy's JPEG bytes at
                                // AppSettings.pdfImageQuality become the page image.
                                Bitmap watermarkedBmp = addWatermark(bmp);
                                if (watermarkedBmp!=null){
                                    watermarkedBmp.setDensity(200);
                                    watermarkedBmp.compress(
                                            Bitmap.CompressFormat.JPEG,
                                            AppSettings.pdfImageQuality, jpegStream);
                                    jpegBytes = jpegStream.toByteArray();
                                }

                                File _file = new File(pdf_file_name_path);
                                if (!_file.exists()) {
                                    _file.createNewFile();
                                }

                                // For every page the calls run in this order: document.e(), r.a on
                                // the JPEG bytes, pageImage.b, document.a(pageImage), document.d()
                                // except after the last page, then pdfWriter.a(false).
                                document.e();
                                assert jpegBytes != null;

                                r pageImage = r.a(
                                        jpegBytes);

                                pageImage.b(
                                        (document.h().s())
                                                - document.i()
                                                - document.j(),
                                        (document.h().q())
                                                - document.l()
                                                - document.g());

                                document.a(pageImage);
                                // For a 3-page input, d() runs after pages 0 and 1 only.
                                if (i != pageCount - 1) {
                                    document.d();
                                }
                                pdfWriter.a(false);
                                // PdfRenderer allows only one open page at a time, so each page
                                // must be closed before openPage is called for the next one.
                                page.close();

                                // Recycling the watermarked copy each iteration keeps bitmap
                                // memory from piling up across pages.
                                watermarkedBmp.recycle();
                            }

                            // The output length is measured only after document.close() and
                            // pRenderer.close() return.
                            document.close();
                            pRenderer.close();
                            File file = new File(pdf_file_name_path);
                            // A rebuild that is not smaller is discarded. For example, a 900 KB
                            // input that yields 950 KB has its output deleted and fails with code
                            // 3.
                            if (file.length() >= pdfFile.length()) {
                                if (file.exists()) {
                                    file.delete();
                                }
                                CompressionResult.setPdfFile(this.result,pdfFile);
                                CompressionResult.setPdfStatus(this.result,-1);
                                CompressionResult.setPdfErrorCode(this.result,3);
                                CompressionResult.setPdfErrorDetail(this.result,"");
                                failMessage="Unable to process the document(Code-ex.1)";

                            } else {
                                float processedSizeInKB =  AppSettings.toKilobytes(file.length());
                                int processedPdfSize=(int) processedSizeInKB;
                                // This test is strict, unlike the first one. With a target of 500,
                                // a rebuilt file of exactly 500 KB is deleted and fails with code
                                // 2.
                                if (processedPdfSize < AppSettings.targetPdfSizeKb) {
                                    // The record is comma-joined: input name, input bytes, output
                                    // bytes, then "0,0", for example
                                    // "scan.pdf,1200000,300000,0,0".
                                    AppSettings.recordCompression(context,pdfFile.getName()+","+
                                            pdfFile.length() + "," + file.length()+",0,0");
                                    CompressionResult.setPdfFile(this.result,file);
                                    CompressionResult.setPdfStatus(this.result,1);
                                    return this.result;
                                } else {
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    CompressionResult.setPdfFile(this.result,pdfFile);
                                    CompressionResult.setPdfStatus(this.result,-1);
                                    CompressionResult.setPdfErrorCode(this.result,2);
                                    CompressionResult.setPdfErrorDetail(this.result,"");
                                    failMessage="Document Size Is Greater Than 500Kb!";
                                }
                            }

                    } catch (FileNotFoundException e) {
                        CompressionResult.setPdfFile(this.result,pdfFile);
                        CompressionResult.setPdfStatus(this.result,-1);
                        CompressionResult.setPdfErrorCode(this.result,4);
                        CompressionResult.setPdfErrorDetail(this.result,e.getMessage()+"");
                        failMessage="Internal Error occurred while processing document.";

                    }catch (IOException e) {
                        CompressionResult.setPdfFile(this.result,pdfFile);
                        CompressionResult.setPdfStatus(this.result,-1);
                        CompressionResult.setPdfErrorCode(this.result,4);
                        CompressionResult.setPdfErrorDetail(this.result,e.getMessage()+"");
                        failMessage="Internal Error occurred while processing document.";

                    }catch (d e) {
                        CompressionResult.setPdfFile(this.result,pdfFile);
                        CompressionResult.setPdfStatus(this.result,-1);
                        CompressionResult.setPdfErrorCode(this.result,4);
                        CompressionResult.setPdfErrorDetail(this.result,e.getMessage()+"");
                        failMessage="Internal Error occurred while processing document.";

                    }catch (k e) {
                        CompressionResult.setPdfFile(this.result,pdfFile);
                        CompressionResult.setPdfStatus(this.result,-1);
                        CompressionResult.setPdfErrorCode(this.result,4);
                        CompressionResult.setPdfErrorDetail(this.result,e.getMessage()+"");
                        failMessage="Internal Error occurred while processing document.";

                    }catch (NoClassDefFoundError e) {
                        CompressionResult.setPdfFile(this.result,pdfFile);
                        CompressionResult.setPdfStatus(this.result,-1);
                        CompressionResult.setPdfErrorCode(this.result,4);
                        CompressionResult.setPdfErrorDetail(this.result,e.getMessage()+"");
                        failMessage="Internal Error occurred while processing document.";

                    }catch (UnsatisfiedLinkError e) {
                        CompressionResult.setPdfFile(this.result,pdfFile);
                        CompressionResult.setPdfStatus(this.result,-1);
                        CompressionResult.setPdfErrorCode(this.result,4);
                        CompressionResult.setPdfErrorDetail(this.result,e.getMessage()+"");
                        failMessage="Internal Error occurred while processing document.";

                    }catch (Exception e) {
                        CompressionResult.setPdfFile(this.result,pdfFile);
                        CompressionResult.setPdfStatus(this.result,-1);
                        CompressionResult.setPdfErrorCode(this.result,4);
                        CompressionResult.setPdfErrorDetail(this.result,e.getMessage()+"");
                        failMessage="Internal Error occurred while processing document.";
                    }
                }
            } else {
                    // Reached when s2.b() returned false or the check threw. checkErrorDetail is
                    // empty in the first case and holds the message in the second.
                    CompressionResult.setPdfFile(this.result,pdfFile);
                    CompressionResult.setPdfStatus(this.result,-1);
                    CompressionResult.setPdfErrorCode(this.result,4);
                    CompressionResult.setPdfErrorDetail(this.result,checkErrorDetail+"");
                    failMessage="Internal Error occurred while processing document.";
            }
                // Successful paths have already returned, so only failures reach this line and get
                // a user-facing message.
                CompressionResult.setPdfError(this.result,failMessage);
                return this.result;
        } else {
                // Sets the same fields as the other failures, in a different order.
                CompressionResult.setPdfError(this.result,"Selected document format not supported.");
                CompressionResult.setPdfStatus(this.result,-1);
                CompressionResult.setPdfErrorCode(this.result,5);
                CompressionResult.setPdfErrorDetail(this.result,"");
                CompressionResult.setPdfFile(this.result,pdfFile);
                return this.result;
            }
        }
    }

    /**
     * Sends a verification request and reports it. The verified flag is also persisted in
     * AppSettings for each non-empty response that parses as JSON.
     */
    public static class InitializationTask extends AsyncTask<String, Void, CompressionResult> {

        public OnInitializationListener listener;
        /**
         * Filled in doInBackground and handed to onPostExecute.
         */
        public CompressionResult result=new CompressionResult();
        /**
         * Passed to the AppSettings getters and setters that run on the background thread.
         */
        @SuppressLint("StaticFieldLeak")
        public Context context;

        public InitializationTask(Context context,OnInitializationListener listener){
            this.context=context;
            this.listener=listener;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (listener!=null){
                listener.onInitializationStart();
            }
        }

        @Override
        public CompressionResult doInBackground(String... params) {
            HttpParams httpParameters = new BasicHttpParams();
            // Only the connection timeout is set here. A timeout while connecting surfaces as the
            // SocketTimeoutException caught below.
            HttpConnectionParams.setConnectionTimeout(httpParameters,AppSettings.connectionTimeout);

            HttpClient httpclient = new DefaultHttpClient(httpParameters);
            HttpPost httppost = new HttpPost(AppSettings.verificationUrl);
            try {

                List<NameValuePair> nameValuePairs = new ArrayList<>();
                // The three values are sent as a URL-encoded form body in the POST.
                nameValuePairs.add(new BasicNameValuePair("Username", AppSettings.getUsername(context)));
                nameValuePairs.add(new BasicNameValuePair("UDID", AppSettings.getUdid(context)));
                nameValuePairs.add(new BasicNameValuePair("Edition", AppSettings.getEdition(context)));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // execute returns for any HTTP status code, so an error page body is read and
                // parsed like any other response.
                HttpResponse httpResponse = httpclient.execute(httppost);

                HttpEntity httpEntity = httpResponse.getEntity();
                InputStream inputStream = httpEntity.getContent();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();

                String bufferedStrChunk = "";

                // readLine strips line endings, so the lines are joined with nothing between them.
                // JSON still parses because newlines are only whitespace there.
                while((bufferedStrChunk = bufferedReader.readLine()) != null){
                    stringBuilder.append(bufferedStrChunk);
                }

                String respose=stringBuilder.toString();
                String status="";
                // An empty body skips parsing and leaves verificationStatus at 0, so onPostExecute
                // calls neither listener method.
                if (!respose.equals("")){
                    try {
                        JSONObject responseJsonObject=new JSONObject(respose);
                        if (responseJsonObject.has("Status")) {
                            status=responseJsonObject.getString("Status");
                        }

                        // A missing Status key leaves status empty, which gives code 2.
                        if (status.equals("")){
                            result.verificationStatus=-1;
                            AppSettings.setVerified(context,false);
                            result.initError="Unable to verify the details with server. Please try again.";
                            result.initErrorCode=2;
                        }else if (status.equalsIgnoreCase("Active")){
                            result.verificationStatus=1;
                            // Both AppSettings calls run on the background thread, with the flag
                            // stored before onVerified is called.
                            AppSettings.setVerified(context,true);
                            AppSettings.onVerified(context);
                        } else if (status.equalsIgnoreCase("InActive")){
                            result.verificationStatus=-1;
                            AppSettings.setVerified(context,false);
                            result.initError="Unable to connect with servers. Please try again.";
                            result.initErrorCode=4;
                        } else {
                            result.verificationStatus=-1;
                            AppSettings.setVerified(context,false);
                            result.initError="Unable to connect with servers. Please try again.";
                            result.initErrorCode=4;
                        }
                    } catch (JSONException e) {
                        result.verificationStatus=-1;
                        result.initError="Unable to connect with servers. Please try again.";
                        result.initErrorCode=3;
                    }
                }

            } catch (SocketTimeoutException e){
                result.verificationStatus=-1;
                result.initError="Unable to connect with servers. Please try again.";
                result.initErrorCode=1;
            } catch (ClientProtocolException e) {
                result.verificationStatus=-1;
                result.initError="Unable to connect with servers. Please try again.";
                result.initErrorCode=3;
            } catch (IOException e) {
                result.verificationStatus=-1;
                result.initError="Unable to connect with servers. Please try again.";
                result.initErrorCode=3;
            }
            return result;
        }

        @Override
        public void onPostExecute(CompressionResult result) {
            if (listener!=null && result!=null){
                if (CompressionResult.getVerificationStatus(result)==1){
                    listener.onInitializationSuccess();
                } else if (CompressionResult.getVerificationStatus(result)==-1){
                    listener.onInitializationFail(result.initErrorCode,result.initError);
                }
            }
        }
    }

    /**
     * Shrinks one image file under AppSettings.targetImageSizeKb, either overwriting it or writing
     * a new JPEG, and reports the file and imageName.
     */
    public static class ImageCompressionTask extends AsyncTask<File, Void, CompressionResult> {

        public OnImageCompressionListener listener;
        public File imageFile;
        public String imageName;
        public CompressionResult result=new CompressionResult();
        @SuppressLint("StaticFieldLeak")
        public Context context;
        /**
         * Holds the last JPEG quality tried in the search, which is the final quality once
         * compression succeeds.
         */
        public int quality;

        public ImageCompressionTask(Context context,File imageFile,String imageName, OnImageCompressionListener listener){
            this.context=context;
            this.imageName=imageName;
            this.imageFile=imageFile;
            this.listener=listener;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (listener!=null){
                listener.onCompressionStart();
            }
        }

        @Override
        public CompressionResult doInBackground(File... params) {
            // Becomes true only when a quality search produces bytes within the target. Writing
            // the output depends on this flag.
            Boolean compressed = false;
            if (imageFile!=null){
                if (imageFile.exists()){
                    // Same extension rule as isPdf: a case-insensitive match on the text after the
                    // last dot, and a path with no dot throws.
                    String the_file_ext=imageFile.getAbsolutePath().substring(imageFile.getAbsolutePath()
                            .lastIndexOf("."));
                    the_file_ext=the_file_ext.toLowerCase();

                    Boolean isSupportedImage = the_file_ext.equalsIgnoreCase(".jpg")
                            || the_file_ext.equalsIgnoreCase(".jpeg")
                            || the_file_ext.equalsIgnoreCase(".png");
                    if (isSupportedImage){

                        float initialSize = AppSettings.toKilobytes(imageFile.length());

                        // The truncated size is compared, so 200.9 KB passes a target of 200. Such
                        // a file is returned unchanged, with no watermark and no record.
                        if((int)initialSize<=AppSettings.targetImageSizeKb){
                            result.compressedFile=imageFile;
                            result.imageStatus=1;
                        } else {

                            Bitmap bmp=null;
                            String myFilePath = imageFile.getAbsolutePath();
                            int rotate = 0;
                            try {
                                // This local shadows the field and points to the same path.
                                File imageFile = new File(myFilePath);

                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // inScaled false keeps the decoded pixel size equal to the file's,
                                // so no density scaling is applied.
                                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                options.inJustDecodeBounds = false;
                                options.inScaled = false;

                                // try-with-resources closes the input stream even when decoding
                                // throws.
                                try (FileInputStream in = new FileInputStream(imageFile)) {
                                    bmp = BitmapFactory.decodeStream(in, null, options);
                                }

                                // EXIF is read separately from the pixels, and any failure there
                                // simply means no rotation.
                                try {
                                    ExifInterface exifReader = new ExifInterface(myFilePath);
                                    int exifRotation = exifReader.getAttributeInt(
                                            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
                                    );

                                    // Only the three plain rotations are mapped. Mirrored or
                                    // transposed orientations fall to 0.
                                    if (exifRotation == ExifInterface.ORIENTATION_ROTATE_90) {
                                        rotate = 90;
                                    } else if (exifRotation == ExifInterface.ORIENTATION_ROTATE_180) {
                                        rotate = 180;
                                    } else if (exifRotation == ExifInterface.ORIENTATION_ROTATE_270) {
                                        rotate = 270;
                                    } else {
                                        rotate = 0;
                                    }

                                } catch (Exception e2) {
                                    rotate = 0;
                                }
                                Matrix matrix = new Matrix();
                                matrix.postRotate(rotate);

                                // A 90 or 270 degree turn swaps the dimensions, so a 4000 x 3000
                                // decode becomes 3000 x 4000. Later size bands and the watermark
                                // use the rotated shape.
                                bmp = Bitmap.createBitmap(
                                        bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);


                            } catch (Exception ignored) {
                            }
                            // Content that cannot be read or decoded leaves bmp null; the task then
                            // fails instead of crashing.
                            if (bmp == null) {
                                result.compressionError=" Error occurred while processing Image.";
                                result.imageStatus=-1;
                                result.imageName=imageName;
                                return result;
                            }
                            // One stream is shared by every encode attempt in the band taken
                            // below.
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            out.reset();
                            assert bmp != null;

                            // Draws the same watermark as addWatermark, inline, on a copy of the
                            // rotated bitmap, so the font band follows the rotated width.
                            Bitmap watermarkedBmp = null;
                            Rect bounds = new Rect();
                            watermarkedBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
                            Canvas canvas = new Canvas(watermarkedBmp);
                            canvas.drawBitmap(bmp, 0, 0, null);

                            Paint paint = new Paint();
                            paint.setColor(Color.BLUE);
                            paint.setAntiAlias(true);
                            paint.setFakeBoldText(false);
                            paint.setStyle(Paint.Style.FILL);
                            paint.setStrokeWidth(10f);
                            int ch;
                            int cw;
                            canvas.getClipBounds(bounds);
                            ch = bounds.height();
                            cw = bounds.width();

                            paint.setTextAlign(Paint.Align.LEFT);
                            paint.getTextBounds(AppSettings.watermarkText, 0, AppSettings.watermarkText.length(), bounds);
                            float x = cw / 2f;
                            float y = ch / 2f;
                            paint.setTextAlign(Paint.Align.CENTER);

                            float fontSize;
                            if (x <= 500) {
                                fontSize = 100;
                            } else if (x > 500 && x <= 1000) {
                                fontSize = 200;
                            } else if (x > 1000 && x <= 1500) {
                                fontSize = 450;
                            } else if (x > 1500 && x <= 2000) {
                                fontSize = 550;
                            } else if (x > 2000 && x <= 2500) {
                                fontSize = 650;
                            } else {
                                fontSize = 750;
                            }

                            paint.setTextSize(fontSize);
                            canvas.drawText(AppSettings.watermarkText, x, y, paint);


                            // Bands use the truncated original size in KB: 2999.9 goes to this
                            // band, 3000 and 6000 go to the middle band, and 6001 goes to the
                            // halving band.
                            if ((int)initialSize < 3000) {

                                    byte[] compressedBytes = null;
                                    if (watermarkedBmp != null) {
                                        watermarkedBmp.setDensity(300);
                                        quality = AppSettings.imageQuality;
                                        int i = 0;
                                        while (true) {
                                            if (i <= 15) {
                                                watermarkedBmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
                                                compressedBytes = out.toByteArray();
                                                // Integer division rounds the size down. With a
                                                // target of 200, 205823 bytes counts as 200 KB and
                                                // is accepted.
                                                if ((compressedBytes.length / 1024) > AppSettings.targetImageSizeKb) {
                                                    // Each retry lowers quality by 5. The search ends
                                                    // after 16 encodes (i from 0 to 15) or when quality
                                                    // reaches exactly 0. Starting from 80 it tries 80,
                                                    // 75, ..., 5 and then gives up with compressedBytes null.
                                                    quality = quality - 5;
                                                    if(quality==0){
                                                        compressedBytes=null;
                                                        break;
                                                    }
                                                    // Without this reset, the next compress call would
                                                    // append to the previous attempt's bytes.
                                                    out.reset();
                                                    i++;
                                                } else {
                                                    compressed=true;
                                                    break;
                                                }
                                            } else {
                                                compressedBytes=null;
                                                break;
                                            }
                                        }
                                        // watermarkedBmp is a separate copy, so the decoded source
                                        // can be freed once encoding is done. bmp must not be used
                                        // after this point.
                                        bmp.recycle();
                                    }

                                    try {
                                        if (compressed) {
                                            if (AppSettings.replaceOriginal) {
                                                // The original length is read before the file is
                                                // deleted, so the record holds the size before
                                                // compression.
                                                String originalLength = imageFile.length() + "";
                                                File file = new File(imageFile.getAbsolutePath());
                                                if (file.exists()) {
                                                    // The bytes are always JPEG, so a .png input ends up
                                                    // holding JPEG data under its .png name.
                                                    file.delete();
                                                    file.createNewFile();
                                                }

                                                FileOutputStream fos = new FileOutputStream(file);
                                                assert compressedBytes != null;
                                                fos.write(compressedBytes);
                                                result.compressedFile=file;
                                                result.imageStatus=1;
                                                fos.flush();
                                                fos.close();
                                                // The record has the same five-field layout as the
                                                // PDF one, with the compressed byte count taken from
                                                // the array.
                                                AppSettings.recordCompression(context,
                                                        imageFile.getName()+","+
                                                        originalLength + "," + compressedBytes.length+",0,0");
                                            } else {
                                                String originalLength = imageFile.length() + "";
                                                // The name is the current millisecond count plus
                                                // "_ads.jpeg". Two outputs in the same millisecond
                                                // share a name, and the later write overwrites the
                                                // earlier.
                                                String outputName = System.currentTimeMillis() + "_ads.jpeg";
                                                File outputDir = new File(
                                                        Environment.getExternalStorageDirectory()
                                                                + File.separator
                                                                + "DCIM/Camera" + File.separator);
                                                outputDir.mkdirs();
                                                File outputFile = new File(outputDir, outputName);
                                                if (!outputFile.exists()) {
                                                    outputFile.createNewFile();
                                                }
                                                FileOutputStream fos = new FileOutputStream(outputFile);
                                                fos.write(compressedBytes);
                                                result.compressedFile=outputFile;
                                                result.imageStatus=1;
                                                fos.flush();
                                                fos.close();
                                                AppSettings.recordCompression(context,
                                                        imageFile.getName() + "," +
                                                        originalLength + "," + compressedBytes.length+",0,0");
                                            }
                                        } else {
                                            // Reached when the quality search ended without
                                            // meeting the target.
                                            result.compressionError=  " Error occurred while processing Image.";
                                            result.imageStatus=-1;
                                        }

                                    } catch (IOException e) {
                                        result.compressionError= "Unable to save the image.";
                                        result.imageStatus=-1;
                                    }
                            } else if ((int)initialSize >= 3000 && (int)initialSize <=6000) {

                                    // Same search and save as the first band, but the search
                                    // starts at AppSettings.mediumImageQuality.
                                    byte[] compressedBytes = null;
                                    if (watermarkedBmp != null) {
                                        watermarkedBmp.setDensity(300);
                                        quality = AppSettings.mediumImageQuality;
                                        int i = 0;
                                        while (true) {
                                            if (i <= 15) {
                                                watermarkedBmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
                                                compressedBytes = out.toByteArray();
                                                if ((compressedBytes.length / 1024) > AppSettings.targetImageSizeKb) {
                                                    quality = quality - 5;
                                                    if(quality==0){
                                                        compressedBytes=null;
                                                        break;
                                                    }
                                                    out.reset();
                                                    i++;
                                                } else {
                                                    compressed=true;
                                                    break;
                                                }
                                            } else {
                                                compressedBytes=null;
                                                break;
                                            }
                                        }
                                        bmp.recycle();
                                    }
                                try {
                                        if (compressed) {
                                            // This save logic matches the first band's.
                                            if (AppSettings.replaceOriginal) {
                                                String originalLength = imageFile.length() + "";
                                                File file = new File(imageFile.getAbsolutePath());
                                                if (file.exists()) {
                                                    file.delete();
                                                    file.createNewFile();
                                                }

                                                FileOutputStream fos = new FileOutputStream(file);
                                                assert compressedBytes != null;
                                                fos.write(compressedBytes);
                                                result.compressedFile=file;
                                                result.imageStatus=1;
                                                fos.flush();
                                                fos.close();
                                                AppSettings.recordCompression(context,imageFile.getName() + "," +
                                                                originalLength + "," + compressedBytes.length+",0,0");
                                            } else {
                                                String originalLength = imageFile.length() + "";
                                                String outputName = System.currentTimeMillis() + "_ads.jpeg";
                                                File outputDir = new File(
                                                        Environment.getExternalStorageDirectory()
                                                                + File.separator
                                                                + "DCIM/Camera" + File.separator);
                                                outputDir.mkdirs();
                                                File outputFile = new File(outputDir, outputName);
                                                if (!outputFile.exists()) {
                                                    outputFile.createNewFile();
                                                }
                                                FileOutputStream fos = new FileOutputStream(outputFile);
                                                fos.write(compressedBytes);
                                                result.compressedFile=outputFile;
                                                result.imageStatus=1;
                                                fos.flush();
                                                fos.close();
                                                AppSettings.recordCompression(context,
                                                        imageFile.getName() + "," +
                                                        originalLength + "," + compressedBytes.length+",0,0");
                                            }
                                        } else {
                                            result.compressionError= " Error occurred while processing Image.";
                                            result.imageStatus=-1;
                                        }

                                    } catch (IOException e) {
                                        result.compressionError="Unable to save the image.";
                                        result.imageStatus=-1;
                                    }
                            } else {

                                    // Files over 6000 KB are halved in size first, then searched
                                    // from AppSettings.imageQuality.
                                    int w;
                                    int h;
                                    // Halving starts from watermarkedBmp, so the watermark is drawn
                                    // at full size and then scaled with the image. The font bands
                                    // therefore apply to the full-size width.
                                    h = watermarkedBmp.getHeight();
                                    w = watermarkedBmp.getWidth();

                                    // Halve the dimensions of large images, keeping the aspect ratio
                                    float hh = h / 2;
                                    float ww = w / 2;
                                    // w / h divides ints before widening. For 4000 x 3000: hh =
                                    // 1500, ww = 2000, aspectRatio = 1, and reqAspectRatio is
                                    // about 1.33. The first branch then gives w = 2000 and h =
                                    // 1500.
                                    float aspectRatio = w / h;
                                    float reqAspectRatio = ww / hh;
                                    // For a square 3000 x 3000 image both ratios are 1, so the
                                    // last branch sets 1500 x 1500.
                                    if (h > hh || w > ww) {
                                        if (aspectRatio < reqAspectRatio) {

                                            w = (int) ((hh / h) * w);
                                            h = (int) hh;

                                        } else if (aspectRatio > reqAspectRatio) {

                                            h = (int) ((ww / w) * h);
                                            w = (int) ww;

                                        } else {

                                            h = (int) hh;
                                            w = (int) ww;

                                        }
                                    }
                                    // With the filter flag false, the scale uses nearest-neighbour
                                    // sampling.
                                    Bitmap scaledImage = Bitmap.createScaledBitmap(watermarkedBmp, w, h, false);

                                    byte compressedBytes[] = null;
                                    if (scaledImage!=null){
                                        scaledImage.setDensity(300);
                                        quality = AppSettings.imageQuality;
                                        int i = 0;
                                        while (true) {
                                            if (i <= 15) {
                                                scaledImage.compress(Bitmap.CompressFormat.JPEG, quality, out);
                                                compressedBytes = out.toByteArray();
                                                int compressedFileSize = compressedBytes.length / 1024;
                                                // The test is written the other way round from the
                                                // other bands but gives the same result: accept when
                                                // the whole-KB size is at or below the target.
                                                if (compressedFileSize <= AppSettings.targetImageSizeKb) {
                                                    compressedBytes = out.toByteArray();
                                                    compressed=true;
                                                    break;
                                                } else {
                                                    quality = quality - 5;
                                                    if (quality==0){
                                                        compressedBytes=null;
                                                        break;
                                                    }
                                                    out.reset();
                                                    i++;
                                                }
                                            } else {
                                                compressedBytes=null;
                                                break;
                                            }
                                        }
                                        // Only the decoded source is recycled here. The encode
                                        // read from scaledImage.
                                        bmp.recycle();
                                    }
                                    try {
                                        if (compressed) {
                                            if (AppSettings.replaceOriginal) {
                                                String originalLength = imageFile.length() + "";
                                                File file = new File(imageFile.getAbsolutePath());
                                                if (file.exists()) {
                                                    file.delete();
                                                    file.createNewFile();
                                                }

                                                FileOutputStream fos = new FileOutputStream(file);
                                                assert compressedBytes != null;
                                                fos.write(compressedBytes);
                                                result.compressedFile=file;
                                                result.imageStatus=1;
                                                fos.flush();
                                                fos.close();
                                                AppSettings.recordCompression(context,imageFile.getName() + "," +
                                                                originalLength + "," + compressedBytes.length+",0,0");
                                            } else {
                                                String originalLength = imageFile.length() + "";
                                                String outputName = System.currentTimeMillis() + "_ads.jpeg";
                                                File outputDir = new File(
                                                        Environment.getExternalStorageDirectory()
                                                                + File.separator
                                                                + "DCIM/Camera" + File.separator);
                                                outputDir.mkdirs();
                                                File outputFile = new File(outputDir, outputName);
                                                if (!outputFile.exists()) {
                                                    outputFile.createNewFile();
                                                }
                                                FileOutputStream fos = new FileOutputStream(outputFile);
                                                fos.write(compressedBytes);
                                                result.compressedFile=outputFile;
                                                result.imageStatus=1;
                                                fos.flush();
                                                fos.close();
                                                AppSettings.recordCompression(context,
                                                        imageFile.getName() + "," +
                                                        originalLength + "," + compressedBytes.length+",0,0");
                                            }
                                        } else {
                                            result.compressionError= " Error occurred while processing Image.";
                                            result.imageStatus=-1;
                                        }

                                    } catch (IOException e) {
                                        result.compressionError= "Unable to save the image.";
                                        result.imageStatus=-1;
                                    }
                            }

                        }

                    } else {
                        // The extension is checked before the size, so an unsupported file fails
                        // even if it is tiny.
                        result.compressionError="Selected document format not supported.";
                        result.imageStatus=-1;
                    }
                }else {
                    result.compressionError="File Doesn't Exist!";
                    result.imageStatus=-1;
                }
            } else {
                result.compressionError="Please provide input document for processing.";
                result.imageStatus=-1;
            }

            // Every path that reaches this line gets imageName. The early return for an
            // undecodable bitmap sets it itself.
            result.imageName=imageName;
            return result;
        }

        @Override
        public void onPostExecute(CompressionResult result) {
            super.onPostExecute(result);
            if (listener!=null){
                if (CompressionResult.getImageStatus(result)==-1){
                    listener.onCompressionFail(false,result.compressionError);
                }else if (CompressionResult.getImageStatus(result)==1){
                    listener.onCompressionSuccess(result.compressedFile,result.imageName);
                }
            }
        }

    }

    /**
     * Field initialisers set every default, so the constructor has nothing left to do.
     */
    public CompressionResult() {

    }
}
