/*
 * Holds one verification number with 0 as the empty value, which isValid and clear rely on.
 */
package com.common.vpn.ui.model;

/**
 * The SMS verification number last made for binding a phone; 0 means none.
 */
public class VerifyCodeModel {
    private int authNum;

    public void setAuthNum(int authNum) {
        this.authNum = authNum;
    }

    public int getAuthNum() {
        return authNum;
    }

    /**
     * A copy of the state as it stands now.
     */
    public VerifyCodeModel getCurrent() {
        // A separate object, so a later setAuthNum or clear on this one leaves the copy unchanged.
        VerifyCodeModel current = new VerifyCodeModel();
        current.authNum = authNum;
        return current;
    }

    public boolean isValid() {
        return authNum != 0;
    }

    public void clear() {
        authNum = 0;
    }
}
