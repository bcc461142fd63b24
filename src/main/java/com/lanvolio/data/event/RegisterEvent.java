package com.lanvolio.data.event;

/**
 * Posted when a register or password reset has gone through, with the email it was for.
 */
public class RegisterEvent {
    private boolean mSuccess;
    private String mEmail;

    public RegisterEvent(boolean success, String email) {
        this.mSuccess = success;
        this.mEmail = email;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public String getEmail() {
        return mEmail;
    }
}
