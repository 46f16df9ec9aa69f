/*
 * Mutable login data of policy number, PIN and language id, based on the policy. Each setter
 * writes a debug log entry before storing its value; the constructor and the getters do not log.
 */
package com.caltelio.application.business.events;

import com.caltelio.application.utils.Logger;

public class UpdatedLoginPolicyBased {
    private String policyNumber;
    private String PIN;
    private int languageId;

    /**
     * The constructor assigns the fields directly and so skips the setters' logging.
     */
    public UpdatedLoginPolicyBased(String policyNumber, String PIN,
            int languageId) {
        this.policyNumber = policyNumber;
        this.PIN = PIN;
        this.languageId = languageId;

    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        // The policy number and language id are logged as they are, with "" + turning a null into
        // the text "null".
        Logger.d("======SET--this.policyNumber", "" + policyNumber);
        this.policyNumber = policyNumber;
    }

    public String getPIN() {
        return PIN;
    }

    public void setPIN(String pIN) {
        // Only a fixed mask is logged, so the PIN value itself never appears in the log.
        Logger.d("=======SET--PIN", "****");
        this.PIN = pIN;
    }

    public int getLanguageId() {
        return languageId;
    }

    public void setLanguageId(int languageId) {
        Logger.d("========SET--this.languageId", "" + languageId);
        this.languageId = languageId;
    }
}
