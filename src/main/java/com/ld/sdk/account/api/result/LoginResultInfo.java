/*
 * Login response model with a status code, a message and a DataBean of account fields, all
 * Serializable so the whole result can be passed as one object.
 */
package com.ld.sdk.account.api.result;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResultInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public int code;
    public String message;

    public DataBean data;

    /**
     * Any other code, including 0 from an unset field, counts as failure; data is not checked and
     * may still be null.
     */
    public boolean isOK() {
        return code == 200;
    }


    /**
     * Numeric fields use boxed Integer and Long, so values absent from the JSON stay null rather
     * than 0.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public String portraiturl;
        public String realname;
        public String nickname;
        public String uid;
        public String username;
        public String phone;
        public Integer saveflowswitch;
        public Integer pushswitch;
        public Integer ronpushwitch;
        public Integer newgamepushwitch;
        public Integer controlapp2apptime;
        public Integer firstlogin;
        public Long regtime;
        public String timestamp;
        public String token;
        public String sign;
        public String openid;
        public String medallist;
        public Long residuetime;
        public Long cutofftime;
        public Long nowtime;
        public Integer isrealname;
        public Integer isbindphone;
        public Integer othercontroltime;
        public String cardID;
        public Integer astrict;
        /**
         * Gson reads either viptype or vipType into this field and writes it back as viptype.
         */
        @SerializedName(value = "viptype", alternate = "vipType")
        public Integer viptype;
        public String viplist;
        public Integer vipexpl;

        @Override
        public String toString() {
            // Serializes this bean to JSON with a new Gson on each call; under Gson's default
            // settings null fields are left out.
            return new Gson().toJson(this);
        }
    }

}
