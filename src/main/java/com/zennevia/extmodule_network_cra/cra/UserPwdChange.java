/*
 * Request body of the password change. It carries the current password, the new password and its
 * confirmation under keys of the same name. Each setter stores its value as given, and nothing
 * here compares the two new values.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of auth/change.
 */
public class UserPwdChange implements Serializable {

    @SerializedName("currentPassword")
    private String currentPassword = null;

    @SerializedName("newPassword")
    private String newPassword = null;

    @SerializedName("newPasswordConfirm")
    private String newPasswordConfirm = null;

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setNewPasswordConfirm(String newPasswordConfirm) {
        this.newPasswordConfirm = newPasswordConfirm;
    }
}
