/*
 * Posts a user's bulk file data as a URL-encoded form on a background task and clears the stored
 * COUNT preference when the server reports Success. Call builds a fresh InsertCountTask,
 * doInBackground sends the form with a fixed Medium value, readResponse pulls the Status field
 * from the JSON body, and onPostExecute on the main thread resets isTaskRunning and decides the
 * reset. Static ch must be assigned before a response is read, because read and parse errors are
 * reported through it.
 */
package com.pelsazo.countutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.pelsazo.ExceptionHandler;
import com.telrinia.adstringocompression.ImageCompresionApplicationVideo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class IncreaseCountSoapVideo {
	
	public final String OPERATION_NAME = "SaveBulkFilesData";
	public InsertCountTask insertCountTask;
	public boolean isTaskRunning = false;
	public static ExceptionHandler ch;
	
	public class InsertCountTask extends AsyncTask<String, Void, String> {
		@Override
		public String doInBackground(String... params) {
			HttpClient httpclient;
			String result = null;
			try {
				httpclient = new DefaultHttpClient();
				// The operation name is appended directly to the base address, which ends in a
				// slash.
				String URL_Address = UtilityClassVideo.SOAP_ADDRESS_UAT + OPERATION_NAME;
				HttpPost httppost = new HttpPost(URL_Address);

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("Username", params[0]));
				nameValuePairs.add(new BasicNameValuePair("UDID", params[1]));
				nameValuePairs.add(new BasicNameValuePair("FileData", params[2]));
				nameValuePairs.add(new BasicNameValuePair("Medium",UtilityClassVideo.SOURCE));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse resp = httpclient.execute(httppost);
				result = readResponse(resp);
				httpclient.getConnectionManager().shutdown();
				
			} catch (Exception e) {
				e.printStackTrace();
				// An empty result behaves like a Fail status: the COUNT preference is left
				// untouched.
				result = "";
			}

			return result;
		}

		@Override
		public void onPostExecute(String result) {
			isTaskRunning = false;
			// Trimming and ignoring case means a body status of " SUCCESS " also counts.
			if (result.trim().equalsIgnoreCase("Success")) {
				saveProfileDetails();
			}
		}
	}

	public void Call(Context context, String user,String uniqueNo, String mediaData) throws InterruptedException, ExecutionException {
		insertCountTask = new InsertCountTask();
		// A task that has just been created is still pending, so execution starts on every Call.
		if (insertCountTask.getStatus() != AsyncTask.Status.RUNNING) {
			// String.valueOf turns a null mediaData into the text "null" rather than passing null.
			insertCountTask.execute(user, uniqueNo, String.valueOf(mediaData));
		}
	}

	private void saveProfileDetails(){
		SharedPreferences userDetails = ImageCompresionApplicationVideo.userDetailsPrefs;
		SharedPreferences.Editor editor = userDetails.edit();
		// COUNT is overwritten with an empty string instead of being removed, and commit writes
		// synchronously.
		editor.putString("COUNT", "");
		editor.commit();
	}
	
	
	private String readResponse(HttpResponse res) {
		// Fail is returned whenever the body cannot be read or has no Status field; a body of
		// {"Status":"Success"} yields Success.
		String responseVal="Fail";
		String return_text = "";
		// The stream is closed whether the body is read or not.
		try (InputStream is = res.getEntity().getContent()) {
			BufferedReader bufferReader = new BufferedReader(
					new InputStreamReader(is));
			StringBuffer stringBuffer = new StringBuffer();
			String line;
			while ((line = bufferReader.readLine()) != null) {
				stringBuffer.append(line);
			}
			return_text = stringBuffer.toString();
			try{
				JSONObject jObject = new JSONObject(return_text);
				responseVal=jObject.getString("Status");
			}catch(Exception e){
				ch.uncaughtException(Thread.currentThread(),e);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ch.uncaughtException(Thread.currentThread(),e);
		}
		return responseVal;
	}
}
