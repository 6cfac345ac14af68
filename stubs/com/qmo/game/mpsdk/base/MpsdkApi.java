// Stand-in for the login/analytics SDK (a sign-in service, not rebuilt): it answers in this
// process, logs the events it gets, logs in as a guest and holds no ad task and no app config.
package com.qmo.game.mpsdk.base;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MpsdkApi {
    private static final String TAG = "MpsdkApi";
    private static final MpsdkApi sInstance = new MpsdkApi();
    private final JSONObject mConfig = new JSONObject();
    private Account mGuest;

    public static MpsdkApi getInstance() {
        return sInstance;
    }

    public void init(Context context, String configPath, OnInitListener listener) {
        Log.i(TAG, "init config=" + configPath);
        listener.complete();
    }

    public void getVerConfig(OnVerControllerListener listener) {
        listener.comlete(new VerConfig());
    }

    public void reportEvent(int eventId, String param1, String param2) {
        Log.i(TAG, "reportEvent " + eventId + " " + param1 + " " + param2);
    }

    public void reportDownloadedApkInfo() {
        Log.i(TAG, "reportDownloadedApkInfo");
    }

    public void loginGuest(OnLoginListener listener) {
        if (mGuest == null) {
            mGuest = new Account(UUID.randomUUID().toString());
        }
        listener.onSuccess(mGuest);
    }

    public String getAdTaskId() {
        return "";
    }

    public JSONObject queryAdTaskInfo(String taskId) {
        JSONObject info = new JSONObject();
        try {
            info.put("taskId", taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    public JSONObject getMpConfigJsonObj() {
        return mConfig;
    }
}
