/*
 * Declares the Retrofit endpoints used to fetch an inspection's details and to upload inspection
 * data together with one image file. Each method returns an unexecuted Call, so nothing is sent
 * until the caller runs execute() or enqueue().
 */
package com.calraria.selfinspectionapp.camcom.service.http;

import com.calraria.selfinspectionapp.camcom.service.http.model.ResponseSubmitInspectionHDFC;
import com.calraria.selfinspectionapp.camcom.service.http.request.ReqInspection;
import com.calraria.selfinspectionapp.camcom.service.http.response.ResGetInspectionDetails;
import com.calraria.selfinspectionapp.camcom.service.http.response.ResSubmitInspection;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface CamcomApiInterface {
    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path instead of
     * replacing that path.
     */
    @POST("Inspection/GetInspectionDetails")
    Call<ResGetInspectionDetails> getInspectionDetail(@Body ReqInspection reqInspection);

    /**
     * Each PartMap entry becomes a form part named by its map key, and the file travels as one
     * extra part alongside them.
     */
    @Multipart
    @POST("api/UploadInspectionData/SubmitInspection")
    Call<ResSubmitInspection> submitInspection(
            @PartMap Map<String, RequestBody> param,
            @Part MultipartBody.Part image_file
    );


    @Multipart
    @POST("ai_image_upload")
    Call<ResponseSubmitInspectionHDFC> submitHDFCOriginalInspection(
            @PartMap Map<String, RequestBody> param,
            @Part MultipartBody.Part image_file
    );

}
