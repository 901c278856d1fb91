package com.ixnofen.sdk.user;

import com.google.gson.Gson;

/** The backend's login answer, read by Gson. */
public class UserInfo {

    private String userid;
    private String token;
    private boolean isnew;
    private String resultCode;

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }

    public boolean getIsnew() {
        return isnew;
    }

    public String getResultCode() {
        return resultCode;
    }

    /** Its JSON, which is how SPUtil stores it and how IxnoFenLoginImp.getUserInfo reads it back. */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
