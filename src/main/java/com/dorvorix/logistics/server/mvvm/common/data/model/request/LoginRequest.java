/*
 * Holds the login name, password and integer pdaType of one login attempt; each setter stores its
 * argument as given and each getter returns it unchanged.
 */
package com.dorvorix.logistics.server.mvvm.common.data.model.request;

public class LoginRequest {

    private String password;
    /**
     * Reads 0 until setPdaType is called.
     */
    private int pdaType;
    private String loginName;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getPdaType() {
        return pdaType;
    }

    public void setPdaType(int pdaType) {
        this.pdaType = pdaType;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
