/*
 * Declares the HTTP endpoints the app calls, and Retrofit builds the implementation from these
 * annotations at run time. Each method returns a Call that sends nothing until the caller enqueues
 * or executes it. The attendance_api calls take a header map from the caller and send either query
 * parameters (GET) or form fields (POST). Bulk changes travel as one JSON string in the data
 * field. The two subdomain checks take no header map.
 */
package com.obdetro.actioroaster.retrofit;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("attendance_api/login")
    Call<ResponseBody> userLogin(@HeaderMap Map<String, String> headers);

    @GET("attendance_api/staff/get_staff")
    Call<ResponseBody> getEmployees(@HeaderMap Map<String, String> headers, @Query("siteid") String siteid);


    /**
     * The staff list is one JSON string sent as the form field data, and FormUrlEncoded
     * URL-encodes it into the request body.
     */
    @FormUrlEncoded
    @POST("attendance_api/staff/add_edit_staff")
    Call<ResponseBody> addEmployees(@HeaderMap Map<String, String> headers, @Field("data") String employees);

    /**
     * Dates are plain strings here. DownloadData sends the same epoch-seconds value for both start
     * and end, with view "hours", employee_type "All" and sites "0".
     */
    @GET("attendance_api/attendance/get_attendance")
    Call<ResponseBody> getAttendance(@HeaderMap Map<String, String> headers,
                                     @Query("siteid") String siteid,
                                     @Query("start_date") String start_date,
                                     @Query("end_date") String end_date,
                                     @Query("view") String view,
                                     @Query("employee_type") String type,
                                     @Query("sites") String sites);

    @GET("attendance_api/general_api")
    Call<ResponseBody> getDropdown(@HeaderMap Map<String, String> headers, @Query("siteid") String siteid);

    @GET("attendance_api/shifts/get_shifts")
    Call<ResponseBody> getShift(@HeaderMap Map<String, String> headers, @Query("siteid") String siteid);

    @FormUrlEncoded
    @POST("attendance_api/shifts/add_edit_shifts")
    Call<ResponseBody> addShift(@HeaderMap Map<String, String> headers, @Field("data") String shifts);

    /**
     * The data field carries the array string built by SyncData.getJsonArray, which is an empty
     * string if that build threw.
     */
    @FormUrlEncoded
    @POST("attendance_api/attendance/mark_attendance")
    Call<ResponseBody> markAttendance(@HeaderMap Map<String, String> headers, @Field("data") String data);

    /**
     * Unlike the other POST calls, this one sends its parameters as separate form fields rather
     * than one JSON data field.
     */
    @FormUrlEncoded
    @POST("attendance_api/attendance/attendance_csv")
    Call<ResponseBody> sendAttendanceEmail(@HeaderMap Map<String, String> headers,
                                           @Field("siteid") String siteid,
                                           @Field("start_date") String start_date,
                                           @Field("end_date") String end_date,
                                           @Field("email") String email);

    /**
     * The message payload is a single prepared string in data, like the other bulk POSTs.
     */
    @FormUrlEncoded
    @POST("attendance_api/attendance_messages/add_messages")
    Call<ResponseBody> sendMessage(@HeaderMap Map<String, String> headers,
                                   @Field("data") String data);



    /*==========Uptivity SAAS API=============*/
    @FormUrlEncoded
    @POST("/saas/foreman/checkifsubdomainexist")
    Call<ResponseBody> domainExistUptivity(@Field("token") String token, @Field("subdomain") String subdomain, @Field("email") String email, @Field("admin_email") String admin_email, @Field("first_name") String first_name, @Field("last_name") String last_name, @Field("is_app") String is_app);


    /*actio roaster domain exist*/
    @FormUrlEncoded
    @POST("/foreman/checkifsubdomainexist")
    Call<ResponseBody> domainExist(@Field("token") String token, @Field("subdomain") String subdomain, @Field("email") String email, @Field("admin_email") String admin_email, @Field("first_name") String first_name, @Field("last_name") String last_name, @Field("is_app") String is_app);


}
