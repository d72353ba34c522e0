/*
 * Wraps two HTTP calls behind callbacks: getInstance builds one Retrofit client on first use,
 * GetPatients fetches the list and SavePatientData posts one record, each enqueued on Retrofit's
 * background thread. Every answer reaches the caller's listener through a Handler on the main
 * looper, so listeners may touch views. A 2xx answer goes to onSuccess with the parsed body; any
 * other status, or no answer at all, goes to onFailed.
 */
package com.project.hivstatusactivity.Api;

import android.os.Handler;
import android.os.Looper;

import com.project.hivstatusactivity.Api.Models.generic_response_form;
import com.project.hivstatusactivity.Api.Models.patient;
import com.project.hivstatusactivity.Api.Models.patient_data_request;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The programme's server: the calls the app makes to it. Answers arrive on the main thread.
 */
public class server_calls {

    /**
     * The server's address: this machine unless the system property server.url points elsewhere.
     */
    public static final String BASE_URL = System.getProperty("server.url", "http://127.0.0.1:8080/");

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static server_calls instance = null;

    private final ServerApi api;

    /**
     * Retrofit generates the implementation of this interface; the paths are relative to BASE_URL,
     * and the Authorization value is sent exactly as passed.
     */
    private interface ServerApi {

        @GET("api/Patients")
        Call<List<patient>> GetPatients(@Query("healthfacilityvisitid") String healthfacilityvisitid, @Header("Authorization") String token);

        @POST("api/Patients/Save")
        Call<generic_response_form> SavePatientData(@Header("Authorization") String token, @Body patient_data_request request);
    }

    public interface OnPatientResult {

        void onSuccess(List<patient> patients);

        /**
         * error_code is the HTTP status, or 0 when no usable answer arrived.
         */
        void onFailed(int error_code, String message);
    }

    public interface OnGenericResult {

        void onSuccess(generic_response_form response);

        void onFailed(int error_code, String message);
    }

    private server_calls() {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        // Retrofit rejects a base URL whose path lacks a trailing slash; the callback executor
        // hands every result to the main looper through the Handler.
        api = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build()
                .create(ServerApi.class);
    }

    public static server_calls getInstance() {
        if (instance == null) {
            instance = new server_calls();
        }
        return instance;
    }

    public void GetPatients(String healthfacilityvisitid, String token, final OnPatientResult result) {
        api.GetPatients(healthfacilityvisitid, token).enqueue(new Callback<List<patient>>() {
            @Override
            public void onResponse(Call<List<patient>> call, Response<List<patient>> response) {
                // isSuccessful covers statuses 200 to 299; a 500, for example, produces "Server
                // error 500: " followed by the status text.
                if (response.isSuccessful()) {
                    result.onSuccess(response.body());
                } else {
                    result.onFailed(response.code(), "Server error " + response.code() + ": " + response.message());
                }
            }

            @Override
            public void onFailure(Call<List<patient>> call, Throwable t) {
                // No HTTP status exists here, so 0 marks a connection failure or a body that could
                // not be parsed.
                result.onFailed(0, "Could not reach the server: " + t.getMessage());
            }
        });
    }

    public void SavePatientData(String token, patient_data_request request, final OnGenericResult result) {
        api.SavePatientData(token, request).enqueue(new Callback<generic_response_form>() {
            @Override
            public void onResponse(Call<generic_response_form> call, Response<generic_response_form> response) {
                // A 2xx answer counts as success even when its Message is non-empty; telling a
                // saved record from a refused one is left to the listener.
                if (response.isSuccessful()) {
                    result.onSuccess(response.body());
                } else {
                    result.onFailed(response.code(), "Server error " + response.code() + ": " + response.message());
                }
            }

            @Override
            public void onFailure(Call<generic_response_form> call, Throwable t) {
                result.onFailed(0, "Could not reach the server: " + t.getMessage());
            }
        });
    }
}
