/*
 * Shared constants and static helpers: the form Medium value, a base address resolved through
 * ServerSetting, lookup of the stored user, the device's Android ID, and dd-MM-yyyy strings for
 * today and for the 1st or 15th of a given month.
 */
package com.pelsazo.countutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.calraria.selfinspectionapp.utilities.ServerSetting;
import com.telrinia.adstringocompression.ImageCompresionApplicationVideo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UtilityClassVideo {
	public final static String SOURCE = "ANDROID";
	public final static String BUSINESS_UNIT = "DEMOBUSINESSUNIT";
	public static final String SOAP_ADDRESS_UAT = ServerSetting.url("https://m.insurer.example/cattleAPI/cattel/");

	public static String getUserDetails() {
		SharedPreferences userDetails = ImageCompresionApplicationVideo.userDetailsPrefs;
		// Returns an empty string when no USER entry has been saved.
		return userDetails.getString("USER", "");
	}

	@SuppressLint({"MissingPermission", "HardwareIds"})
	public String uniqueId(Context context) {
		String uniqueid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return uniqueid;
	}

	public static String getCurrrentDate() throws Exception {
		// Get calendar set to current date and time
		Calendar c = Calendar.getInstance();

		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		// Formatting and re-parsing drops the time of day, so the result equals formatting the
		// current moment directly, in the default time zone.
		Date date = df.parse(df.format(c.getTime()));
		String sdate=(""+df.format(date));
		return sdate;
	}

	public static String getFirstDay(Date newsDate ) {
		Calendar c = Calendar.getInstance();
		c.setTime(newsDate);
		// Setting only the day keeps the month and year of newsDate.
		c.set(Calendar.DAY_OF_MONTH, 1);
		Date firstDayOfMonth = c.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		return sdf.format(firstDayOfMonth);
	}

	public static String getMidDay(Date newsDate ) {
		Calendar c = Calendar.getInstance();
		c.setTime(newsDate);
		// Every month has a 15th, so this never rolls into the next month.
		c.set(Calendar.DAY_OF_MONTH, 15);
		Date firstDayOfMonth = c.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		return sdf.format(firstDayOfMonth);
	}
}
