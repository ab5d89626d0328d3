/*
 * Runs the screen where a user enters or picks a reference ID, checks it against the
 * inspection-details API and, when the response allows it, stores a new inspection record and
 * opens InspectionDetailsActivity. On creation it loads saved inspections from the database into a
 * RecyclerView, then refreshes them one at a time: each successful response writes new JSON back
 * and requests the next queued record. IDs can also be read from SMS inbox messages that match a
 * fixed pattern, sometimes after a settings screen whose result returns through onActivityResult.
 * The preference "currentInspectionNumber" ties each refresh request to its response handler. The
 * activity also runs an immediate in-app update check and a language picker, and it handles
 * callbacks from the compression library that enable or disable the submit button.
 */
package com.calraria.selfinspectionapp.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsazo.compression.image.CompressionReceiver;
import com.pelsazo.compressionreceiver.CompressionReceiverVideo;
import com.pelsazo.compression.image.CompressionTechnique;
import com.pelsazo.countutils.PelsazoVideoCallBack;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.adapter.BreakInAdapter;
import com.calraria.selfinspectionapp.camcom.database.AppDatabase;
import com.calraria.selfinspectionapp.camcom.database.entity.InspectionDetail;
import com.calraria.selfinspectionapp.camcom.service.background.ServiceUtils;
import com.calraria.selfinspectionapp.camcom.service.http.CamcomApiInterface;
import com.calraria.selfinspectionapp.camcom.service.http.RetrofitClient;
import com.calraria.selfinspectionapp.camcom.service.http.request.ReqInspection;
import com.calraria.selfinspectionapp.camcom.service.http.response.ResGetInspectionDetails;
import com.calraria.selfinspectionapp.databinding.ActivityBreakinBinding;
import com.calraria.selfinspectionapp.model.BreakInModel;
import com.calraria.selfinspectionapp.permissionhandler.PermissionHandlerActivity;
import com.calraria.selfinspectionapp.utilities.DataIntent;
import com.calraria.selfinspectionapp.utilities.LogUtils;
import com.calraria.selfinspectionapp.utilities.Pref;
import com.calraria.selfinspectionapp.utilities.Utility;
import com.telrinia.adstringocompression.CompressionTechniqueVideo;
import com.userexperior.UserExperior;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Permission requests come from PermissionHandlerActivity. The class also receives the compression
 * library's video callbacks and handles clicks for the notifications, refresh, submit and settings
 * buttons.
 */
public class BreakInActivity extends PermissionHandlerActivity implements PelsazoVideoCallBack,
        View.OnClickListener {
    public static final String TAG = BreakInActivity.class.getSimpleName();
    public List<BreakInModel> breakInDataList;
    /**
     * Records loaded from the database, which setInspectionListToAdapter reads. After
     * fetchBreakInList it holds the same InspectionDetail objects as arrInspectionDetail, so JSON
     * written through one list shows in the other.
     */
    public List<InspectionDetail> inspectionDetailList;
    public Context mContext;
    public AlertDialog progressAlertDialog;
    public ActivityBreakinBinding binding;
    public AppDatabase appDatabase;
    public ServiceUtils serviceUtils;
    public CamcomApiInterface camcomApiInterface;
    public CompressionReceiver compressionReceiver;
    public CompressionReceiverVideo compressionReceiverVideo = new CompressionReceiverVideo();
    /**
     * IDs pulled from inbox messages. It is replaced with a fresh list at the start of each inbox
     * read and backs the selection dialog, so the same ID found in several messages shows as
     * several rows.
     */
    public ArrayList<String> listBreakInIdsFromInbox = new ArrayList<>();
    public String mCurrentLanguage = "";
    /**
     * Matches a word boundary, the literal text "trans # ", one or more letters or digits, then a
     * period. fetchBreakinId strips the first eight characters, which are that prefix, and the
     * last character, which is the period, so "trans # AB12." yields "AB12".
     */
    public final Pattern breakInIdPattern = Pattern.compile("\\btrans # [a-zA-Z0-9]+[.]");
    public AppCompatButton btnEnglish;
    public AppCompatButton btnHindi;
    public AppCompatButton btnOk;
    /**
     * Work queue for the refresh chain. Its head is the record currently being requested;
     * handleSuccessResponse removes the head and requests the new one until the queue is empty.
     */
    public ArrayList<InspectionDetail> arrInspectionDetail;
    public CompressionTechnique compressionTechnique;
    public AppUpdateManager appUpdateManager;
    /**
     * Request code passed to startUpdateFlowForResult. onActivityResult matches it to handle the
     * outcome of the update screen.
     */
    public static final int IMMEDIATE_APP_UPDATE_REQ_CODE = 124;
    public InstallStateUpdatedListener installStateUpdatedListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, so whatever it changes on this activity
        // is in place before the layout inflates.
        Utility.initLocal(this);
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_breakin);
        UserExperior.startRecording(getApplicationContext(), "YOUR_USEREXPERIOR_APP_KEY");

        mContext = this;
        appDatabase = AppDatabase.getDatabase(this);
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        serviceUtils = new ServiceUtils(getApplicationContext());
        serviceUtils.setAppDatabase(appDatabase);
        // A single Retrofit service proxy, shared by both inspection-detail request paths below.
        camcomApiInterface = RetrofitClient.getHEClient().create(CamcomApiInterface.class);

        setSubmitButtonEnableOrNot(false);

        // The filter upper-cases all input, so an entry typed as "ab12" reaches
        // fetchInspectionDetails as "AB12".
        binding.edtInspectionID.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        binding.btnNotifications.setOnClickListener(this);
        binding.btnRefresh.setOnClickListener(this);
        binding.buttonSubmit.setOnClickListener(this);
        breakInDataList = new ArrayList<>();
        inspectionDetailList = new ArrayList<>();
        LinearLayoutManager inspectionLayoutManager = new LinearLayoutManager(mContext);
        inspectionLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvBreakinList.setLayoutManager(inspectionLayoutManager);
        arrInspectionDetail = new ArrayList<>();
        // Must come after serviceUtils, both lists and the layout manager exist. It reads the
        // database synchronously, fills the RecyclerView and starts the chain of update requests
        // for stored inspections.
        fetchBreakInList();

        setSubmitButtonEnableOrNot(true);

        // When an update finishes downloading, this offers the install snackbar; once the update
        // reports INSTALLED, the listener unregisters itself.
        installStateUpdatedListener = state -> {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackBarForCompleteUpdate();
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                removeInstallStateUpdateListener();
            }
        };
        appUpdateManager.registerListener(installStateUpdatedListener);

        // Queries update availability. An allowed immediate update launches the update screen,
        // whose result returns to onActivityResult with IMMEDIATE_APP_UPDATE_REQ_CODE.
        checkUpdate();

        binding.btnSetting.setOnClickListener(this);

        compressionReceiver = new CompressionReceiver();
        compressionTechnique = new CompressionTechnique(this);
        // The image compression object is published through the DataIntent singleton here, before
        // permissions are resolved; its init call runs only in the grant callback below.
        DataIntent.getDefault().setCompressionTechnique(compressionTechnique);
        CompressionTechniqueVideo compressionTechniqueVideo = new CompressionTechniqueVideo(this);
        // Compression setup for images and video runs only from the granted callback. A denial is
        // just logged, and neither compression object gets its init call.
        askForPermission(new String[]{android.Manifest.permission.CAMERA,
                        android.Manifest.permission.RECORD_AUDIO,
                        android.Manifest.permission.ACCESS_WIFI_STATE,
                        android.Manifest.permission.ACCESS_NETWORK_STATE},
                true, new PermissionCallBack() {
                    @Override
                    public void onPermissionsGranted() {
                        compressionTechnique.init();
                        compressionTechniqueVideo.incompIt();
                    }

                    @Override
                    public void onPermissionsDenied(String[] deniedPermissions) {
                        LogUtils.logE(TAG, "onPermissionsDenied");
                    }
                });
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Swaps a null intent for an empty one, so the superclass never receives null.
        if (intent == null) {
            intent = new Intent();
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeInstallStateUpdateListener();
        // Both receivers are registered together in onStart, so the null check on
        // compressionReceiver guards both unregister calls.
        if (compressionReceiver != null) {
            unregisterReceiver(compressionReceiver);
            unregisterReceiver(compressionReceiverVideo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Both receivers get the same filter for Wi-Fi state and connectivity change actions.
            // Registration repeats on every onStart, and any failure is logged and reported rather
            // than thrown.
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(compressionReceiver, filter);
            registerReceiver(compressionReceiverVideo, filter);
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
            UserExperior.sendException(e, TAG + " : onStart");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnNotifications) {
            Intent notificationIntent = new Intent(BreakInActivity.this,
                    NotificationsActivity.class);
            startActivity(notificationIntent);
        } else if (view.getId() == R.id.btnRefresh) {
            // Refresh acts only when the upper-cased device name contains the manufacturer string
            // tested here; on any other device the button does nothing.
            if (getDeviceName().toUpperCase().contains("XIAOMI")) {
                alertServiceSMS();
            }
        } else if (view.getId() == R.id.buttonSubmit) {
            Utility.hideKeyboard(view, this);
            // The request goes out only after fetchInspectionDetails has checked connectivity, the
            // stored token and the entered ID.
            fetchInspectionDetails(view);
        } else if (view.getId() == R.id.btnSetting) {
            final AppCompatDialog dialog = new AppCompatDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_language_selection);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            // A fresh dialog is built on each tap, and these fields are rebound to its views.
            // onUpdateView depends on them being set before it runs.
            btnEnglish = dialog.findViewById(R.id.btn_english);
            btnHindi = dialog.findViewById(R.id.btn_hindi);
            btnOk = dialog.findViewById(R.id.btn_ok);
            AppCompatImageView btnCancel = dialog.findViewById(R.id.btnCancel);

            // Starts from the saved choice, defaulting to "en". The language buttons change only
            // mCurrentLanguage and the selection state; nothing is applied or saved unless OK is
            // pressed, and cancel just dismisses.
            mCurrentLanguage = Pref.getValue(BreakInActivity.this, "default_language", "en");
            onUpdateView();

            btnEnglish.setOnClickListener(v -> {
                mCurrentLanguage = "en";
                onUpdateView();
            });

            btnHindi.setOnClickListener(v -> {
                mCurrentLanguage = "hi";
                onUpdateView();
            });

            if (btnCancel != null) {
                btnCancel.setOnClickListener(v -> dialog.dismiss());
            }

            btnOk.setOnClickListener(v -> {
                dialog.dismiss();
                // The locale is applied and saved. The activity is not recreated here, so the
                // toolbar title, submit label, ID hint and list rows are reloaded by hand with the
                // new strings.
                Utility.setLocale(BreakInActivity.this, mCurrentLanguage);
                Pref.setValue(BreakInActivity.this, "default_language", mCurrentLanguage);
                btnOk.setBackgroundColor(ContextCompat.getColor(BreakInActivity.this, R.color.hdfc_red));
                binding.txtTBTitle.setText(getString(R.string.dashboard));
                binding.buttonSubmit.setText(getString(R.string.submit));
                binding.tlInspectionId.setHint(getString(R.string.reference_id));
                setInspectionListToAdapter();
            });
            dialog.show();
        }
    }

    /**
     * Shows mCurrentLanguage in the dialog: "en" or "hi", matched without regard to case, selects
     * the matching button. Any other value, such as a stored "fr", is reset to an empty string and
     * leaves both buttons unselected. The OK button gets the same background in every branch.
     */
    private void onUpdateView() {
        if (mCurrentLanguage.equalsIgnoreCase("en")) {
            btnOk.setBackgroundColor(ContextCompat.getColor(BreakInActivity.this, R.color.hdfc_red));
            btnEnglish.setSelected(true);
            btnHindi.setSelected(false);
        } else if (mCurrentLanguage.equalsIgnoreCase("hi")) {
            btnOk.setBackgroundColor(ContextCompat.getColor(BreakInActivity.this, R.color.hdfc_red));
            btnEnglish.setSelected(false);
            btnHindi.setSelected(true);
        } else {
            mCurrentLanguage = "";
            btnOk.setBackgroundColor(ContextCompat.getColor(BreakInActivity.this, R.color.hdfc_red));
            btnEnglish.setSelected(false);
            btnHindi.setSelected(false);
        }
    }

    public void alertServiceSMS() {
        // The dialog appears until its box has been ticked once; after that, refresh goes straight
        // to the inbox read. Unticking cannot reset the preference, because the listener only ever
        // writes true.
        if (!Pref.getValue(mContext, "ServiceSMS", false)) {

            final View view = View.inflate(BreakInActivity.this, R.layout.service_sms, null);
            AppCompatCheckBox chk = view.findViewById(R.id.cb_servicesms);
            chk.setText(getString(R.string.dont_show_again));
            chk.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    Pref.setValue(mContext, "ServiceSMS", true);
                }
            });
            // The dialog is not cancelable, so OK is the only way out. OK opens a permission
            // screen, and the inbox read then runs from onActivityResult with request code 99.
            AlertDialog.Builder builder = new AlertDialog.Builder(BreakInActivity.this);
            builder.setMessage(getString(R.string.servicesms))
                    .setView(view)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.ok),
                            (dialog, id) -> settingServiceSMSMIUI());
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            getInspectionIdFromInbox();
        }
    }

    /**
     * Opens the MIUI permission editor for this app, falling back to the app details settings.
     */
    private void settingServiceSMSMIUI() {
        try {
            // Tries two permission-editor activity names in turn, then the standard app-details
            // screen. Every launch uses request code 99, which onActivityResult answers by reading
            // the inbox; each failure is reported before the next target is tried.
            Intent in = new Intent("miui.intent.action.APP_PERM_EDITOR");
            in.setClassName("com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity");
            in.putExtra("extra_pkgname", getPackageName());
            in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(in, 99);
        } catch (Exception e) {
            UserExperior.sendException(e, TAG + ": settingServiceSMSMIUI catchpart");
            try {
                Intent in = new Intent("miui.intent.action.APP_PERM_EDITOR");
                in.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                in.putExtra("extra_pkgname", getPackageName());
                in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(in, 99);
            } catch (Exception ea) {
                // Last resort: the platform's app-details screen for this package. The second
                // failure is reported after this launch.
                Intent in = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                in.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(in, 99);
                UserExperior.sendException(ea, TAG + " : settingServiceSMSMIUI catchpart1");
            }
        }
    }

    /**
     * Fetch Breakin list from inbox and shows dailog.
     */
    public void getInspectionIdFromInbox() {
        // Resetting the list here lets fetchBreakinId treat an empty list as "nothing found on
        // this read".
        listBreakInIdsFromInbox = new ArrayList<>();
        progressAlertDialog = new com.calraria.selfinspectionapp.utilities.Progress(getLifecycle()).progressBarInit(this,
                getString(R.string.fetching_breakin_id), false);
        com.calraria.selfinspectionapp.utilities.Progress.showProgressBar(progressAlertDialog);
        // The progress dialog is shown for a fixed 1500 ms. The inbox query then runs on the
        // posting thread's looper, after the dialog is hidden.
        new Handler().postDelayed(() -> {
            com.calraria.selfinspectionapp.utilities.Progress.hideProgressBar(progressAlertDialog, mContext);
            fetchBreakinId();
        }, 1500);
    }

    /**
     * Fetches breakin list from inbox of the device.
     */
    private void fetchBreakinId() {
        try {
            boolean isBreakInIdInMsg = false;
            Uri uri;
            Cursor cursor;
            uri = Uri.parse("content://sms/inbox");
            CursorLoader cursorLoader = new CursorLoader(mContext, uri, null, null, null, null);
            // loadInBackground is called directly, so the query runs synchronously on the current
            // thread rather than through a LoaderManager. A null or empty cursor skips the loop.
            cursor = cursorLoader.loadInBackground();
            if (cursor != null && cursor.moveToFirst()) {
                // Walks every row by count and advances with moveToNext at the end of each pass.
                // Only the first match in each message body is taken, so a message holding two IDs
                // contributes just one.
                for (int idx = 0; idx < cursor.getCount(); idx++) {

                    String msgData = cursor.getString(cursor.getColumnIndexOrThrow("body"));
                    Matcher breakInIDMatcher = breakInIdPattern.matcher(msgData);

                    if (breakInIDMatcher.find()) {
                        // group(0) is the whole match, and substring(8, length - 1) drops the
                        // eight-character prefix and the trailing period. For "trans # X9Z." (12
                        // characters) this gives substring(8, 11) = "X9Z".
                        listBreakInIdsFromInbox.add(breakInIDMatcher.group(0)
                                .substring(8, breakInIDMatcher.group(0).length() - 1));
                        LogUtils.logD(TAG, "getInspectionIdFromInbox  >> " +
                                breakInIDMatcher.group(0).substring(8, breakInIDMatcher.group(0).length() - 1));
                        isBreakInIdInMsg = true;
                    }
                    cursor.moveToNext();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            // Each ID added also sets the flag, and the list starts empty, so exactly one of these
            // two branches runs: the chooser opens, or the "no ID" snackbar appears.
            if (!listBreakInIdsFromInbox.isEmpty()) {
                showFetchedBreakIn();
            }
            if (!isBreakInIdInMsg) {
                Utility.showSnackBar(binding.layoutBreakin, getString(R.string.no_breakin_id));
            }
        } catch (Exception e) {
            // A failure in the query or in parsing, such as a missing "body" column in
            // getColumnIndexOrThrow, is logged and reported, and no dialog or snackbar is shown.
            LogUtils.logE(TAG, e);
            UserExperior.sendException(e, "getInspectionIdFromInbox");
        }
    }

    /**
     * Get Device Name
     */
    public static String getDeviceName() {
        // Joins manufacturer and model without repeating the manufacturer. With manufacturer
        // "Acme", model "Acme X1" gives "Acme X1" and model "X1" gives "Acme X1". startsWith is
        // case-sensitive, so model "acme X1" gives "Acme acme X1".
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Upper-cases the first letter of each whitespace-separated word.
     */
    public static String capitalize(String text) {
        // Null or empty text is returned unchanged, so null stays null.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        char[] chars = text.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        // capitalizeNext stays set across characters that are not letters, so digits do not use it
        // up: "x1 9pro" becomes "X1 9Pro". Other letters keep their case.
        for (char c : chars) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * Validation for the inspection id and then calls the GetInspectionDetails API
     */
    public void fetchInspectionDetails(View view) {
        // Checks run in order: connectivity, then the stored token (an empty string when absent),
        // then a non-blank ID. Each failed check shows its own snackbar and sends nothing.
        if (Utility.checkInternetConnection(this)) {
            String fcnToken = Pref.getValue(mContext, "token", "");
            if (fcnToken != null) {
                // Concatenating with an empty string turns the editable text into a String before
                // trimming, so an entry of only spaces counts as empty.
                if (("" + binding.edtInspectionID.getText()).trim().isEmpty()) {
                    Utility.showSnackBar(view, getString(R.string.error_inspection_id_not_present));
                    binding.edtInspectionID.requestFocus();
                } else {
                    //CallGetInspectionDetailsAPI
                    String enteredInspectionID = ("" + binding.edtInspectionID.getText()).trim();
                    // The trimmed ID is passed on; callGetInspectionDetailsAPI checks connectivity
                    // again before sending.
                    callGetInspectionDetailsAPI(enteredInspectionID, fcnToken);
                }
            } else {
                Utility.showSnackBar(view, getString(R.string.error_FCNToken_not_generate));
                binding.edtInspectionID.requestFocus();
            }
        } else {
            Utility.showSnackBar(view, getString(R.string.No_internet_connection_error_msg));
        }
    }

    /**
     * Fetches the inspection list from the database and requests updated details for it.
     */
    private void fetchBreakInList() {
        try {
            // get() blocks until the database query completes, and during onCreate that is the
            // main thread. A null or empty result leaves the layout and list untouched and starts
            // no update requests.
            inspectionDetailList = serviceUtils.getInspectionList().get();
            if (inspectionDetailList != null && !inspectionDetailList.isEmpty()) {
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) binding.layoutInspection.
                                getLayoutParams();
                // Applies a top margin of 200 pixels (setMargins takes pixels, not dp) when saved
                // records exist. The cast needs layoutInspection to have RelativeLayout
                // parameters; any exception here is only logged.
                params.setMargins(0, 200, 0, 0);
                binding.layoutInspection.setLayoutParams(params);
                // addAll copies references, so this queue and inspectionDetailList share the same
                // InspectionDetail objects.
                arrInspectionDetail.addAll(inspectionDetailList);
                setInspectionListToAdapter();
                // Starts the sequential refresh with the first record; each success in
                // handleSuccessResponse requests the next one.
                getUpdatedInspectionDetail(arrInspectionDetail.get(0).getInspectionID());
            }
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
        }
    }

    /**
     * Adapter for Breakin list
     */
    public void setInspectionListToAdapter() {
        // Rows are rebuilt from inspectionDetailList on every call. A record whose JSON fails to
        // parse or lacks "BreakInStatus" still gets a row, but with no status or reference number,
        // because getString throws before those setters run.
        breakInDataList.clear();
        for (InspectionDetail detail : inspectionDetailList) {
            BreakInModel breakInModel = new BreakInModel();
            try {
                JSONObject data = new JSONObject(detail.getInspectionDetailsJson());
                breakInModel.setInspectionStatus(data.getString("BreakInStatus").trim());
                breakInModel.setBreakInId(detail.getReferenceNo());
                // optString gives an empty string when "Vehicle_Reg_No" is missing, so a missing
                // vehicle number does not drop the other fields.
                breakInModel.setVehicleNo(data.optString("Vehicle_Reg_No"));
            } catch (JSONException e) {
                LogUtils.logE(TAG, e);
                UserExperior.sendException(e, "BreakInActivity: setInspectionListToAdapter");
            }
            breakInDataList.add(breakInModel);
        }
        // A new adapter replaces the old one on every call, instead of the old one being updated.
        RecyclerView.Adapter breakInAdapter = new BreakInAdapter(mContext, breakInDataList);
        breakInAdapter.notifyDataSetChanged();
        binding.rvBreakinList.setAdapter(breakInAdapter);
    }

    /**
     * Requests updated details for the given inspection id.
     */
    public void getUpdatedInspectionDetail(String InspectionID) {
        String fcnToken = Pref.getValue(mContext, "token", "");
        // Written before the request because handleSuccessResponse looks the record up by this
        // preference when the response arrives. The token defaults to an empty string.
        Pref.setValue(mContext, "currentInspectionNumber", InspectionID);
        callUpdatedInspectionDetailsAPI(InspectionID, fcnToken);
    }

    /**
     * Gets inspection details from api based on inspection id and checks the BreakInStatus and
     * display message according to response
     */
    private void callGetInspectionDetailsAPI(final String InspectionID,
                                             String fcnToken) {
        if (Utility.checkInternetConnection(this)) {
            // progressAlertDialog is a single field shared by every request and by the inbox read.
            // Each callback hides whichever dialog the field holds when it runs.
            progressAlertDialog = new com.calraria.selfinspectionapp.utilities.Progress(getLifecycle()).progressBarInit(mContext,
                    getString(R.string.please_wait_msg), false);
            com.calraria.selfinspectionapp.utilities.Progress.showProgressBar(progressAlertDialog);
            ReqInspection reqInspection = new ReqInspection(fcnToken, InspectionID,
                    "Android", "1.1.29");

            Call<ResGetInspectionDetails> call = camcomApiInterface.getInspectionDetail(reqInspection);
            call.enqueue(new Callback<ResGetInspectionDetails>() {
                // Retrofit delivers these callbacks on the Android main thread, so the view and
                // snackbar calls here need no posting.
                @Override
                public void onResponse(@NotNull Call<ResGetInspectionDetails> call,
                                       @NotNull Response<ResGetInspectionDetails> response) {
                    com.calraria.selfinspectionapp.utilities.Progress.hideProgressBar(progressAlertDialog,
                            mContext);
                    try {
                        // Success needs an HTTP 200 with a body and also a body status code of
                        // "200". A body-level error shows the server's message, an HTTP-level
                        // failure shows response.message(), and a null status code throws inside
                        // the try and is only logged.
                        if (response.body() != null && response.code() == 200) {

                            ResGetInspectionDetails res = response.body();
                            String responseStatusCode = res.getStatusCode();
                            if (responseStatusCode.equals("200")) {
                                handleSuccess(res);
                            } else {
                                String msgStatus = res.getMessage();
                                Utility.setCommonCustomTag(TAG + "  : " + msgStatus, "MSG");
                                Utility.showSnackBar(binding.layoutBreakin, msgStatus);
                            }
                        } else {
                            Utility.setCommonCustomTag(TAG + "  : " + response.message(), "MSG");
                            Utility.showSnackBar(binding.layoutBreakin, response.message());
                        }
                    } catch (Exception e) {
                        LogUtils.logE(TAG, e);
                        UserExperior.sendException(e, getClass().getName() + TAG + " : Response GetInspection Detail ");

                    }
                }

                @Override
                public void onFailure(@NotNull Call<ResGetInspectionDetails> call,
                                      @NotNull Throwable t) {
                    com.calraria.selfinspectionapp.utilities.Progress
                            .hideProgressBar(progressAlertDialog, mContext);
                    // Network or conversion failures end here: the dialog is hidden, the exception
                    // text is logged and tagged, and a generic toast is shown.
                    String errorMsg = t.toString();
                    LogUtils.logE(TAG, "errorMsg : " + errorMsg);
                    Utility.setCommonCustomTag(getClass().getName() + errorMsg, "MSG");
                    Utility.showToast(mContext, getString(R.string.something_went_Wrong));
                }
            });
        } else {
            Utility.showSnackBar(binding.buttonSubmit, getString(R.string.no_network_connection));
        }
    }

    /**
     * Gets updated inspection details from api based on inspection id and stores them in the
     * database.
     */
    private void callUpdatedInspectionDetailsAPI(final String InspectionID,
                                                 String fcnToken) {
        // Same request and checks as callGetInspectionDetailsAPI, but success goes to
        // handleSuccessResponse, which updates stored data instead of navigating. Any other
        // outcome ends the refresh chain, because only handleSuccessResponse requests the next
        // record.
        if (Utility.checkInternetConnection(this)) {
            progressAlertDialog = new com.calraria.selfinspectionapp.utilities.Progress(getLifecycle()).progressBarInit(mContext,
                    getString(R.string.please_wait_msg), false);
            com.calraria.selfinspectionapp.utilities.Progress.showProgressBar(progressAlertDialog);
            ReqInspection reqInspection = new ReqInspection(fcnToken, InspectionID,
                    "Android", "1.1.29");

            Call<ResGetInspectionDetails> call = camcomApiInterface.getInspectionDetail(reqInspection);
            call.enqueue(new Callback<ResGetInspectionDetails>() {
                @Override
                public void onResponse(@NotNull Call<ResGetInspectionDetails> call,
                                       @NotNull Response<ResGetInspectionDetails> response) {
                    com.calraria.selfinspectionapp.utilities.Progress.hideProgressBar(progressAlertDialog,
                            mContext);
                    try {
                        if (response.body() != null && response.code() == 200) {

                            ResGetInspectionDetails res = response.body();
                            String responseStatusCode = res.getStatusCode();
                            if (responseStatusCode.equals("200")) {
                                handleSuccessResponse(res);
                            } else {
                                String msgStatus = res.getMessage();
                                Utility.setCommonCustomTag(TAG + "  : " + msgStatus, "MSG");
                                Utility.showSnackBar(binding.layoutBreakin, msgStatus);
                            }
                        } else {
                            Utility.setCommonCustomTag(TAG + "  : " + response.message(), "MSG");
                            Utility.showSnackBar(binding.layoutBreakin, response.message());
                        }
                    } catch (Exception e) {
                        LogUtils.logE(TAG, e);
                        UserExperior.sendException(e, getClass().getName() + TAG + " : Response GetInspection Detail ");
                    }
                }

                @Override
                public void onFailure(@NotNull Call<ResGetInspectionDetails> call,
                                      @NotNull Throwable t) {
                    com.calraria.selfinspectionapp.utilities.Progress
                            .hideProgressBar(progressAlertDialog, mContext);
                    String errorMsg = t.toString();
                    LogUtils.logE(TAG, "errorMsg : " + errorMsg);
                    Utility.setCommonCustomTag(getClass().getName() + errorMsg, "MSG");
                    Utility.showToast(mContext, getString(R.string.something_went_Wrong));
                }
            });
        } else {
            Utility.showSnackBar(binding.buttonSubmit, getString(R.string.no_network_connection));
        }
    }

    /**
     * Stores the updated details of the current inspection, then requests the next one and
     * refreshes the list.
     */
    private void handleSuccessResponse(ResGetInspectionDetails res) {
        try {
            Utility.setCommonCustomTag(getClass().getName() + "GetInspectionDetailsSuccess",
                    "TAG");
            ResGetInspectionDetails.ExtraData resExtraData = res.getExtraData();
            // The record is found through the "currentInspectionNumber" preference set in
            // getUpdatedInspectionDetail, not through the response, so that preference must not
            // change between request and response. get() blocks on the lookup.
            InspectionDetail inspectionDetailObj = serviceUtils.getInspectionByInsepctionId(Pref
                    .getValue(mContext, "currentInspectionNumber", "")).get();
            if (inspectionDetailObj != null) {
                LogUtils.logE(TAG, "inspection Details: " + inspectionDetailObj.getInspectionDetailsJson());
                LogUtils.logE(TAG, "Updated inspection Details: " + new Gson().toJson(resExtraData));
                // The response's extra data, serialised by Gson, replaces the stored JSON. The
                // same string is copied onto the queue head, which is shared with
                // inspectionDetailList, so the list rebuilt below shows the new values.
                inspectionDetailObj.setInspectionDetailsJson(new Gson().toJson(resExtraData));
                arrInspectionDetail.get(0).setInspectionDetailsJson(inspectionDetailObj.getInspectionDetailsJson());
                int numberOfRowsUpdated = serviceUtils.updateinspectionDetails(inspectionDetailObj).get();
                LogUtils.logE(TAG, "Inspection Deails updated in database : " + numberOfRowsUpdated);
            }
            // The head is removed even when no stored record was found, so one missing record does
            // not stall the chain. A queue of three IDs produces three requests, each started by
            // the previous success.
            arrInspectionDetail.remove(0);
            if (!arrInspectionDetail.isEmpty())
                getUpdatedInspectionDetail(arrInspectionDetail.get(0).getInspectionID());
            // The rows are rebuilt after each response, while the next request, if any, is already
            // in flight.
            setInspectionListToAdapter();
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
        }
    }


    /**
     * Handle the response, when got in SUCCESS and accordingly navigate to new activity.
     */
    private void handleSuccess(ResGetInspectionDetails res) {
        try {
            Utility.setCommonCustomTag(getClass().getName() + "GetInspectionDetailsSuccess",
                    "TAG");
            ResGetInspectionDetails.ExtraData resExtraData = res.getExtraData();
            // Navigation happens only when SelfInspection is "Y", AlreadySubmitted is not "1", and
            // the trimmed BreakInStatus is not "Y", "C" or "N"; a status of " P " trims to "P" and
            // proceeds. Each blocked case shows its own snackbar, and a null field throws and is
            // only logged.
            if (resExtraData.getSelfInspection().equals("Y")) {
                if (!resExtraData.getAlreadySubmitted().equals("1")) {
                    if (resExtraData.getBreakInStatus().trim().equals("Y")
                            || resExtraData.getBreakInStatus().trim().equals("C")
                            || resExtraData.getBreakInStatus().trim().equals("N")) {
                        Utility.setCommonCustomTag(TAG + "  : " + getString(R.string.can_not_proceed), "MSG");
                        Utility.showSnackBar(binding.layoutBreakin, getString(R.string.can_not_proceed));
                    } else {
                        // Portal inspections are referenced by their portal transaction number
                        if (!resExtraData.getIsPortal().trim().isEmpty() &&
                                !resExtraData.getIsPortal().equals("N")) {

                            // A non-blank IsPortal other than "N" selects the portal transaction
                            // number. IsPortal "Y" with PortalTransNo " T7 " stores "T7", while
                            // IsPortal "" or "N" stores the trimmed InspectionID; both keys get
                            // the same value.
                            Pref.setValue(mContext, "referenceNo", resExtraData.getPortalTransNo().trim());
                            Pref.setValue(mContext, "currentInspectionNumber",
                                    resExtraData.getPortalTransNo().trim());
                        } else {
                            Pref.setValue(mContext, "referenceNo", resExtraData.getInspectionID().trim());
                            Pref.setValue(mContext, "currentInspectionNumber",
                                    resExtraData.getInspectionID().trim());
                        }

                        // "InspectionNumber" holds the InspectionID even when the reference uses
                        // the portal number.
                        Pref.setValue(mContext, "InspectionNumber", resExtraData.getInspectionID().trim());
                        UserExperior.setUserIdentifier(resExtraData.getInspectionID().trim());

                        // Before the new inspection begins, the shared completion flag is reset
                        // and the stored images are deleted; get() blocks until the delete count
                        // returns.
                        DataIntent.getDefault().setInspectionComplete(false);

                        int numberOfRowsDeleted = serviceUtils.deleteImages().get();
                        LogUtils.logE(TAG, "Images Deleted : " + numberOfRowsDeleted);

                        // The new record takes its reference number from the preference just
                        // written, the full extra data as Gson JSON, the trimmed ID, and an
                        // uploaded flag of 0.
                        InspectionDetail inspectionDetail = new InspectionDetail();
                        inspectionDetail.setReferenceNo(Pref.getValue(mContext, "referenceNo", ""));
                        inspectionDetail.setInspectionDetailsJson(new Gson().toJson(resExtraData));
                        inspectionDetail.setInspectionID(resExtraData.getInspectionID().trim());
                        inspectionDetail.setIsUploaded(0);

                        // The insert runs on an AsyncTask, and the next activity starts
                        // immediately without waiting for it to finish.
                        new InsertInspectionDetailsAsync().execute(inspectionDetail);

                        Intent intent = new Intent(this, InspectionDetailsActivity.class);
                        mContext.startActivity(intent);
                    }
                } else {
                    Utility.setCommonCustomTag(TAG + "  : " + getResources().getString(R.string.already_submitted), "MSG");
                    Utility.showSnackBar(binding.layoutBreakin, getString(R.string.already_submitted));
                }
            } else {
                Utility.setCommonCustomTag(TAG + "  : " + getString(R.string.can_not_proceed), "MSG");
                Utility.showSnackBar(binding.layoutBreakin, getString(R.string.can_not_proceed));
            }
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
        }
    }

    /**
     * Inner, non-static task that inserts only its first argument through the DAO on a background
     * thread. It returns nothing and has no completion step.
     */
    @SuppressLint("StaticFieldLeak")
    public class InsertInspectionDetailsAsync extends AsyncTask<InspectionDetail, Void, Void> {

        private InsertInspectionDetailsAsync() {
        }

        @Override
        public Void doInBackground(InspectionDetail... params) {
            appDatabase.inspectionDetailsDao().insertInspectionDetails(params[0]);
            return null;
        }
    }

    /**
     * Used to set submit button enable or not
     */
    private void setSubmitButtonEnableOrNot(Boolean status) {
        // The enabled state and the background drawable change together. A null status would throw
        // when unboxed.
        if (status) {
            binding.buttonSubmit.setEnabled(true);
            binding.buttonSubmit.setBackgroundResource(R.drawable.border_navigation_button_proceed);
        } else {
            binding.buttonSubmit.setEnabled(false);
            binding.buttonSubmit.setBackgroundResource(R.drawable.border_navigation_button_proceed_disabled);
        }
    }

    /**
     * Both helpers serve the video authentication callback: each hides the init progress bar, and
     * they differ only in the submit button's enabled state.
     */
    private void hideProgressBarEnableBtn() {
        binding.pbInitLib.setVisibility(View.INVISIBLE);
        setSubmitButtonEnableOrNot(true);
    }

    private void hideProgressBarDisableBtn() {
        binding.pbInitLib.setVisibility(View.INVISIBLE);
        setSubmitButtonEnableOrNot(false);
    }


    @Override
    public void videoAuthenticationCallBack(Boolean videoAuth, String msg) {
        LogUtils.logE(TAG, "response : " + videoAuth);
        LogUtils.logE(TAG, "message : " + msg);
        LogUtils.logE(TAG, "android ID : " + Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID));
        // UI changes are posted with runOnUiThread, so this callback may arrive on any thread.
        // True enables submit; false disables it and shows a toast.
        runOnUiThread(() -> {
            if (videoAuth) {
                hideProgressBarEnableBtn();
            } else {
                hideProgressBarDisableBtn();
                Utility.showToast(BreakInActivity.this, "Sorry!!! We are unable to connect " +
                        "with server. Kindly connect after sometime.");
            }
        });
    }

    @Override
    public void isDeviceCompatiable(Boolean isDeviceCompatiable) {
        // Only false shows a toast; true does nothing.
        if (!isDeviceCompatiable) {
            Utility.showToast(BreakInActivity.this, "Sorry!!! We are unable to compress video.");
        }
    }

    /**
     * Lists inbox IDs as single-choice rows backed by listBreakInIdsFromInbox. Picking one stores
     * it as "currentInspectionNumber" and calls the details API, whose success path is
     * handleSuccess; cancel only dismisses.
     */
    private void showFetchedBreakIn() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_select_reference_no);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.select_dialog_singlechoice, listBreakInIdsFromInbox);

        arrayAdapter.notifyDataSetChanged();
        builder.setNegativeButton(R.string.cancel_btn, (dialog, which) -> {
            if (dialog != null)
                dialog.dismiss();
        });
        builder.setAdapter(arrayAdapter, (dialog, which) -> {
            if (Utility.checkInternetConnection(BreakInActivity.this)) {
                String selectedBreakInId = arrayAdapter.getItem(which);
                String fcnToken = Pref.getValue(mContext, "token", "");
                Pref.setValue(mContext, "currentInspectionNumber", selectedBreakInId);
                callGetInspectionDetailsAPI(selectedBreakInId, fcnToken);
            } else {
                Utility.showSnackBar(binding.layoutBreakin, getString(R.string.No_internet_connection_error_msg));
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Code 99 comes from every launch in settingServiceSMSMIUI. Returning from any of
            // those screens, with any result code, reads the inbox.
            if (requestCode == 99) {
                getInspectionIdFromInbox();
            }
            // Only RESULT_OK returns early. A cancel or any other result shows and logs the cancel
            // message, then calls checkUpdate again, so the immediate update is offered again
            // while it stays available.
            if (requestCode == IMMEDIATE_APP_UPDATE_REQ_CODE) {
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.msg_update_cancele),
                            Toast.LENGTH_LONG).show();
                    Utility.setUECommonCustomMessage(getString(R.string.msg_update_cancele) + resultCode);
                    Utility.storeLogInTextFile(getString(R.string.msg_update_cancele) + " : " + resultCode);
                } else if (resultCode == RESULT_OK) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.msg_update_success),
                            Toast.LENGTH_LONG).show();
                    Utility.setUECommonCustomMessage(getString(R.string.msg_update_success) + resultCode);
                    Utility.storeLogInTextFile(getString(R.string.msg_update_success) + " : " + resultCode);
                    return;
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.msg_update_cancele),
                            Toast.LENGTH_LONG).show();
                    Utility.setUECommonCustomMessage(getString(R.string.msg_update_cancele) + resultCode);
                    Utility.storeLogInTextFile(getString(R.string.msg_update_cancele) + " : " + resultCode);
                }
                checkUpdate();
            }
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
            UserExperior.sendException(e, TAG + " : onActivityResult");
        }
    }

    private void checkUpdate() {
        // An immediate update that is available and allowed comes first; otherwise a download that
        // has already finished offers the install snackbar. No failure listener is attached, so a
        // failed query has no effect here.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                (AppUpdateInfo result) -> {
                    if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            && result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.msg_new_app_version_available),
                                Toast.LENGTH_LONG).show();
                        Utility.setUECommonCustomMessage(getString(R.string.msg_new_app_version_available) + "show Update screen");
                        startUpdateFlow(result);
                    } else if (result.installStatus() == InstallStatus.DOWNLOADED) {
                        popupSnackBarForCompleteUpdate();
                    }
                });
    }

    private void startUpdateFlow(AppUpdateInfo result) {
        try {
            // The result of this screen returns to onActivityResult under
            // IMMEDIATE_APP_UPDATE_REQ_CODE; a send failure is only logged.
            appUpdateManager.startUpdateFlowForResult(
                    result, AppUpdateType.IMMEDIATE, BreakInActivity.this, IMMEDIATE_APP_UPDATE_REQ_CODE);
        } catch (IntentSender.SendIntentException e) {
            LogUtils.logE(TAG, e);
        }
    }

    private void popupSnackBarForCompleteUpdate() {
        // The snackbar is indefinite and stays on the root view until its Install action calls
        // completeUpdate.
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(android.R.id.content).getRootView(),
                        "New app is ready!",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", view -> {
            if (appUpdateManager != null) {
                appUpdateManager.completeUpdate();
            }
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.hdfc_red));
        snackbar.show();
    }

    /**
     * Called from onDestroy and from the listener once an update is installed.
     */
    private void removeInstallStateUpdateListener() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
    }


}
