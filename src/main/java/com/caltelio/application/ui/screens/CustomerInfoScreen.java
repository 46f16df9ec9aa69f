/*
 * Lets a policy holder view their details and change the email address, the PIN and the
 * recurring-payment setting. The policy bean is taken from DataManager when the activity object is
 * constructed, and every method works on that same object. onResume sets the layout, binds the
 * views, fills them from the bean and creates two Handlers. onClick validates input and sends
 * update requests through UIManager. handleData reacts to the returned event by clearing the
 * recurring field, syncing the email or clearing the PIN fields. Views and handlers exist only
 * once onResume has run, and onClick and handleData use them.
 */
package com.caltelio.application.ui.screens;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.caltelio.activities.R;
import com.caltelio.application.beans.PolicyAndInstallmentInfoBean;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.utils.Logger;
import com.caltelio.application.utils.UIUtills;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Displays the customer information screen.
 * <p>
 * Shows the policy holder name, home and work phone numbers, the email address,
 * the new PIN fields and the recurring payment details.
 * <p>
 * The email field is disabled when email change is not allowed for the policy.
 * <p>
 * This class contains methods for updating the email address and PIN and for removing the recurring payment.
 */
public class CustomerInfoScreen extends BaseActivity implements
        android.view.View.OnClickListener {

    private EditText emailEditText;
    private EditText editTextNewPin;
    private EditText editTextConfirmNewPin;
    private EditText editTextRecurring;
    private ImageButton emailUpdateButton;
    private ImageButton recurringButton;
    private ImageButton pinUpdateButton;
    /**
     * Created in onResume. Any message empties both PIN fields and drops focus from them and from
     * the email field.
     */
    private Handler clear;
    /**
     * Created in onResume. Any message shows "none", hides the remove button and marks the bean
     * non-recurring. Handler() binds to the looper of the creating thread, here the UI thread, so
     * messages sent from handleData update views there.
     */
    private Handler clearRecurring;
    private TextView holdername;
    private TextView homephone;
    private TextView workphone;
    /**
     * "tel:" URIs built in onResume from the trimmed phone values, used when a number is tapped.
     */
    private String homeNumber;
    private String workNumber;
    /**
     * Set in onResume to true exactly when the bean forbids email changes.
     */
    private boolean showToast = false;

    /**
     * Captured when the activity object is constructed. The email and recurring updates below are
     * written into this same object.
     */
    PolicyAndInstallmentInfoBean pib = DataManager.getInstance()
            .getPolicyAndInstallmentInfo();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set here; the layout and views are set up in onResume.
        DataManager.getInstance().addToHolder(this);

    }

    /***
     * The Method handles the data according to event id
     */
    public void handleData(Event event) {

        // Dispatches on the event ID. Recurring removal and all other results go through the
        // Handlers, and the email result goes through runOnUiThread, so each view change runs on
        // the UI thread.
        if (event.getEventID() == REMOVE_RECURRING_ACCOUNT) {

            this.clearRecurring.sendEmptyMessage(1);

        } else if (event.getEventID() == PROCESS_UPDATE_EMAIL) {
            this.runOnUiThread(new Runnable() {
                public void run() {

                    // When DataManager's email flag is set, the field is reset to the address
                    // stored in the bean. Otherwise the typed address is written into the bean, so
                    // the next onResume shows it.
                    if (DataManager.getInstance().isEmailFlag()) {
                        Logger.d("DataManager.getInstance().isEmailFlag()", ""
                                + pib.getInsuredInfoEmailAddress());
                        emailEditText.setText(pib.getInsuredInfoEmailAddress());
                    } else {
                        pib.setInsuredInfoEmailAddress(emailEditText.getText()
                                .toString());
                    }
                }
            });

        } else {
            // Any event ID other than the two above clears the PIN fields.
            this.clear.sendEmptyMessage(0);
        }
    }

    /***
     * It will handle the back key and give alert
     */
    public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
        boolean lReturn = false;

        // Back asks about logging out instead of leaving. Returning true consumes the key whatever
        // the answer, and only "Yes" sends PROCESS_UNLOCK_POLICY.
        if (pKeyCode == KeyEvent.KEYCODE_BACK) {
            UIUtills.getInstance().ask(this,
                    getString(R.string.prompt_logout), "Yes", new Runnable() {
                        public void run() {
                            Event localEvent = new Event(PROCESS_UNLOCK_POLICY, CustomerInfoScreen.this, null,
                                    null);
                            UIManager.getInstance().handleRequest(localEvent,
                                    CustomerInfoScreen.this);
                        }
                    }, "No", null);
            lReturn = true;
        } else {
            lReturn = super.onKeyDown(pKeyCode, pEvent);
        }

        return lReturn;
    }

    /***
     * Handles clicks on the update and remove buttons and on the phone numbers.
     */
    public void onClick(final View btn) {
        Logger.v("clicked", "btn >>  " + btn.getId());

        if (btn == emailUpdateButton) {
            // When the bean forbids email changes, a message refuses the update, even though
            // onResume also disables the field.
            if (!pib.isInsuredInfoEmailChangeAllowed()) {
                Logger.v("btn.getTag()", "email >>  " + btn.getTag());
                UIUtills.getInstance().message(this,
                        getString(R.string.EmailUpdateNotAllowed), "OK", null);

            } else {
                Logger.d("updating..", "email");
                // Entries of zero or one character count as not entered. Longer ones must pass
                // validateEmail before the address is stored in DataManager and
                // PROCESS_UPDATE_EMAIL is sent.
                if ((emailEditText.getText().toString().length()) > 1) {
                    if (validateEmail(emailEditText.getText().toString())) {
                        Logger.d("valid email ", "");
                        DataManager.getInstance().setNewEmail(
                                emailEditText.getText().toString());
                        Event event = new Event(PROCESS_UPDATE_EMAIL, this, null, null);
                        UIManager.getInstance().handleRequest(event, this);
                    } else {
                        UIUtills.getInstance().message(this, getString(R.string.invalidEmail), "OK", null);
                    }
                } else {
                    UIUtills.getInstance().message(this, getString(R.string.emailAddressNotEntered), "OK", null);

                }

            }
        }
        else if (btn == pinUpdateButton) {

            Logger.d("updating..", "pin");

            Logger.v("btn.getTag()", "pin >>  " + btn.getTag());
            // PIN checks run in order and stop at the first failure: new PIN empty, new PIN
            // outside 4 to 6 characters, confirmation empty, confirmation outside 4 to 6
            // characters, then mismatch. For example, new "1234" with confirm "1243" passes every
            // length check and reaches the mismatch branch, which clears only the confirm field.
            if (this.editTextNewPin.getText().length() == 0) {
                UIUtills.getInstance().message(this,
                        getString(R.string.ErrorPIN), "OK",
                        new Runnable() {
                            public void run() {
                            }
                        });

            } else if (this.editTextNewPin.getText().toString().length() < 4
                    || this.editTextNewPin.getText().toString().length() > 6) {
                UIUtills.getInstance().message(this,
                        getString(R.string.ErrorPINLength), "OK",
                        new Runnable() {
                            public void run() {
                            }
                        });
            } else if (this.editTextConfirmNewPin.getText().toString()
                    .length() == 0) {
                UIUtills.getInstance().message(this,
                        getString(R.string.confirmPin), "OK",
                        new Runnable() {
                            public void run() {
                            }
                        });
            } else if (this.editTextConfirmNewPin.getText().toString()
                    .length() < 4
                    || this.editTextConfirmNewPin.getText().toString()
                    .length() > 6) {
                UIUtills.getInstance().message(this,
                        getString(R.string.ErrorCnfPIN), "OK",
                        new Runnable() {
                            public void run() {
                            }
                        });
            } else if (!this.editTextConfirmNewPin.getText().toString()
                    .equalsIgnoreCase(this.editTextNewPin.getText().toString())) {
                clearCnfPINFields();
                UIUtills.getInstance().message(this,
                        getString(R.string.ErrorCnfPINDiff), "OK",
                        new Runnable() {
                            public void run() {
                            }
                        });
            } else if (this.editTextConfirmNewPin.getText().toString()
                    .equalsIgnoreCase(this.editTextNewPin.getText().toString())) {
                // The confirmed value is stored in DataManager before PROCESS_CHANGE_PIN is sent.
                DataManager.getInstance().setNewPIN(
                        this.editTextConfirmNewPin.getText().toString());
                Event event = new Event(PROCESS_CHANGE_PIN, this, null, null);
                UIManager.getInstance().handleRequest(event, this);
            } else {
                UIUtills.getInstance().message(this,
                        getString(R.string.ErrorPINmain), "OK", null);
            }
        } else {
            if (btn == recurringButton) {
                Logger.d("click..", "remove");

                Logger.v("btn.getTag()", "remove >>  " + btn.getTag());

                // Removal asks for confirmation first. Only the yes action sends
                // REMOVE_RECURRING_ACCOUNT, whose response reaches clearRecurring through
                // handleData.
                UIUtills.getInstance().yesno(this,
                        getString(R.string.doyouwanttoremoverecurring),
                        new Runnable() {
                            public void run() {

                                Event event = new Event(REMOVE_RECURRING_ACCOUNT, CustomerInfoScreen.this,
                                        null, null);
                                UIManager.getInstance().handleRequest(event,
                                        CustomerInfoScreen.this);

                            }
                        }, null);
            } else {

                if (btn == homephone) {
                    // Dials only when the bean holds a non-empty number, using the URI built in
                    // onResume.
                    if (pib.getInsuredInfoHomePhone() != null && pib.getInsuredInfoHomePhone().length() > 0) {

                        Intent callIntent = new Intent(Intent.ACTION_CALL,
                                Uri.parse(this.homeNumber));
                        startActivity(callIntent);
                    }
                } else {
                    if (btn == workphone) {
                        if (pib.getInsuredInfoWorkPhone() != null && pib.getInsuredInfoWorkPhone().length() > 0) {

                            Intent callIntent = new Intent(Intent.ACTION_CALL,
                                    Uri.parse(this.workNumber));
                            startActivity(callIntent);
                        }
                    }

                }

            }

        }

    }

    private boolean validateEmail(String emailAddress) {
        boolean isValid = false;
        String expression = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}";
        CharSequence inputStr = emailAddress;

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);

        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /***
     * It will clear the PIN fields.
     */
    public void clearPINFields() {

        Logger.d("clearPINFields..", "clearPINFields");

        this.editTextNewPin.setText("");
        this.editTextConfirmNewPin.setText("");

    }

    /***
     * It will clear Confirm PIN fields.
     */
    public void clearCnfPINFields() {

        Logger.d("clearCnfPINFields..", "clearCnfPINFields");

        // Leaves the new PIN in place so only the confirmation has to be retyped.
        this.editTextConfirmNewPin.setText("");

    }

    /***
     * Initializing every field.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The layout is set and every view rebound on each resume, so the screen reflects the
        // bean's current values and replaces any text typed before a pause.
        setContentView(R.layout.customer_info_new);
        this.holdername = (TextView) findViewById(R.id.tv_ci_holderName);
        this.homephone = (TextView) findViewById(R.id.tv_ci_homePhone);
        this.workphone = (TextView) findViewById(R.id.tv_ci_workphone);
        this.emailEditText = ((EditText) findViewById(R.id.editTextEmail));
        this.editTextNewPin = ((EditText) findViewById(R.id.et_ci_new_pin));
        this.editTextConfirmNewPin = ((EditText) findViewById(R.id.et_ci_confirm_pin));
        this.emailUpdateButton = ((ImageButton) findViewById(R.id.imageButtonUpdateEmail));
        this.recurringButton = ((ImageButton) findViewById(R.id.imageButtonRecurringRemove));
        this.pinUpdateButton = ((ImageButton) findViewById(R.id.imageButtonPINUPDATE));

        this.emailUpdateButton.setOnClickListener(this);
        this.recurringButton.setOnClickListener(this);
        this.pinUpdateButton.setOnClickListener(this);

        this.holdername.setText(pib.getInsuredInfoPolicyHolderName());
        this.homephone.setText(Html.fromHtml("<u>"
                + pib.getInsuredInfoHomePhone() + "</u>"));
        this.homephone.setTextColor(Color.parseColor("#5858F8"));
        // Trimmed so stray spaces stay out of the tel: URI used by onClick.
        this.homeNumber = ("tel:" + pib.getInsuredInfoHomePhone().trim());
        this.homephone.setOnClickListener(this);

        this.workphone.setText(Html.fromHtml("<u>"
                + pib.getInsuredInfoWorkPhone() + "</u>"));
        this.workphone.setTextColor(Color.parseColor("#5858F8"));
        this.workNumber = ("tel:" + pib.getInsuredInfoWorkPhone().trim());
        this.workphone.setOnClickListener(this);

        this.emailEditText.setText(pib.getInsuredInfoEmailAddress());

        this.editTextRecurring = (EditText) findViewById(R.id.editTextRecurring);


        // Email editing follows the bean's permission, and showToast mirrors that choice.
        if (!pib.isInsuredInfoEmailChangeAllowed()) {
            this.emailEditText.setEnabled(false);
            this.emailEditText.setFocusable(false);

            this.showToast = true;
        } else {
            this.emailEditText.setEnabled(true);
            this.emailEditText.setFocusable(true);
            this.showToast = false;
        }

        // The recurring field is always read-only. The remove button appears only for recurring
        // payments. Made INVISIBLE, the button keeps its space in the layout.
        if (pib.isInsuredInfoRecurring()) {
            this.editTextRecurring.setText(pib.getInsuredInfoRecurringLabel());
            this.editTextRecurring.setEnabled(false);
            this.recurringButton.setEnabled(true);
        } else {
            this.editTextRecurring.setText(pib.getInsuredInfoRecurringLabel());
            this.editTextRecurring.setEnabled(false);
            this.recurringButton.setVisibility(View.INVISIBLE);
        }

        // Removal result: updates both the screen and the bean, so a later onResume also shows
        // "none" and hides the button.
        this.clearRecurring = new Handler() {
            public void handleMessage(Message msg) {
                CustomerInfoScreen.this.editTextRecurring.setText("none");
                CustomerInfoScreen.this.recurringButton.setVisibility(View.INVISIBLE);
                CustomerInfoScreen.this.pib.setInsuredInfoRecurring(false);
                CustomerInfoScreen.this.pib.setInsuredInfoRecurringLabel("none");
            }
        };
        // PIN result: the fields are emptied and lose focus, ready for the next entry.
        this.clear = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                CustomerInfoScreen.this.editTextNewPin.setText("");
                CustomerInfoScreen.this.editTextNewPin.clearFocus();
                CustomerInfoScreen.this.editTextConfirmNewPin.setText("");
                CustomerInfoScreen.this.editTextConfirmNewPin.clearFocus();
                CustomerInfoScreen.this.emailEditText.clearFocus();
            }
        };
    }
}
