/*
 * Shows customer-service and claims contact details for one state picked from a spinner of states.
 * onCreate loads the state list from DataManager and fills the spinner in list order, so a spinner
 * position and a list index name the same state. When logged in, it preselects and locks the
 * agency's state or, without an agency bean, the policy's state. Each selection stores its
 * position in selection, then either requests configs for that state through UIManager or reuses
 * the config bean cached in DataManager. handleData moves to the UI thread, where populate writes
 * the entries matching the selected state's code into the text views.
 */
package com.caltelio.application.ui.screens;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.caltelio.activities.R;
import com.caltelio.application.beans.GetConfigsBean;
import com.caltelio.application.beans.StatesBean;
import com.caltelio.application.business.events.GetStateDetailsEvent;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.utils.Logger;
import com.caltelio.application.utils.UIUtills;

import java.util.List;

/**
 * Displays the contact us screen.
 * <p>
 * Shows a spinner with the list of states. When the user is logged in, the state of the
 * agency or of the policy is selected by default.
 * <p>
 * Displays the customer service and claims issue contact details for the selected state.
 */
public class ContactUsScreen extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Bound in onCreate after initViews. Its rows are state names added in the order of data, so
     * row k shows data[k].
     */
    private Spinner StateOfResidence;

    // State of Residence List
    private ArrayAdapter<CharSequence> StateOfResidenceAdapter;

    /**
     * Customer-service views, filled by populate from the Underwriting* config entries. They are
     * bound in initViews and must not be touched before it runs.
     */
    private TextView tvCustomerServiceHeader;
    private TextView tvCustomerServicepolicyBilling;
    private TextView tvCustomerServiceCompanyName;
    private TextView tvCustomerServiceMailingAddress;
    private TextView tvCustomerServiceTollFree;
    private TextView tvCustomerServiceFax;
    private TextView tvCustomerServiceTimings;

    /**
     * Claims views, filled by populate from the Claims* config entries.
     */
    private TextView tvClaimsIssueHeader;
    private TextView tvClaimsIssueCompanyName;
    private TextView tvClaimsIssueMailingAddress;
    private TextView tvClaimsIssueTollFree;
    private TextView tvClaimsIssueFax;
    private TextView tvClaimsIssueTimings;

    /**
     * Index of the chosen spinner row. populate reads data.get(selection), so it must stay a valid
     * index into data. It starts at 0, which is also the state requested first when logged out.
     */
    private int selection = 0;
    /**
     * States loaded by initViews from DataManager. They supply both the spinner row names and the
     * state codes used to match config entries.
     */
    private List<StatesBean.StateItem> data;
    /**
     * Shown and wired only while a login is active; otherwise it stays GONE.
     */
    private ImageButton logoutBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactusscreen);
        // Registers this activity with DataManager's holder before any request is made from this
        // screen.
        DataManager.getInstance().addToHolder(this);

        logoutBtn = (ImageButton) findViewById(R.id.headerlogoutbutton);
        // Hidden first and made visible only for a logged-in user, so a logged-out screen offers
        // no logout action.
        logoutBtn.setVisibility(View.GONE);

        if (DataManager.getInstance().isLoginSuccessful()) {
            logoutBtn.setVisibility(View.VISIBLE);
            logoutBtn.setOnClickListener(this);
        }

        // Must run before the loop below, because it creates the adapter and loads data.
        initViews();
        // Adds one row per state in list order. This ordering is what lets a spinner position
        // index data directly.
        for (int i = 0; i < this.data.size(); i++) {
            StatesBean.StateItem item = this.data.get(i);
            this.StateOfResidenceAdapter.add(item.getStateName());
        }
        this.StateOfResidence = (Spinner) findViewById(R.id.spinnerStateOfResidence);
        this.StateOfResidence.setAdapter(this.StateOfResidenceAdapter);

        // Logged in: each state whose code matches the agency's address state is located in the
        // spinner by name, selected, and the spinner is made unclickable. If no agency bean
        // exists, the policy's state is matched instead. Case is ignored, so an agency code "tx"
        // matches an item with code "TX", and the row showing that item's name becomes the
        // selection.
        if (DataManager.getInstance().isLoginSuccessful()) {
            for (int i = 0; i < this.data.size(); i++) {
                StatesBean.StateItem item = this.data.get(i);

                if (DataManager.getInstance()
                        .getAgencybean() != null) {
                    Logger.d(
                            "****Contactus",
                            "Contact us selection="
                                    + DataManager.getInstance()
                                    .getAgencybean()
                                    .getStrAddressState());
                    Logger.d("****Contactus", "State Name=" + item.getStateName());
                    Logger.d("****Contactus", "State Code=" + item.getStateCode());

                    if (DataManager.getInstance()
                                    .getAgencybean()
                                    .getStrAddressState()
                            .equalsIgnoreCase(item.getStateCode())) {
                        Logger.d("*****SELECTED ITEM", "Position===" + i);
                        // Looks the row up by name rather than reusing i; because rows were added
                        // in data order, the match is normally row i itself.
                        for (int k = 0; k < StateOfResidence.getCount(); k++) {
                            String child = (String) StateOfResidence
                                    .getItemAtPosition(k);
                            Logger.d("Child", child);

                            if (child
                                    .equalsIgnoreCase(item.getStateName())) {
                                Logger.d("Childsel", child);
                                StateOfResidence.setSelection(k);
                                StateOfResidence.setClickable(false);
                            }
                        }
                    }
                } else {
                    // No agency bean: falls back to the policy's state code, with the same row
                    // lookup by name below.
                    if (DataManager.getInstance()
                                    .getPolicyAndInstallmentInfo()
                                    .getState()
                            .equalsIgnoreCase(item.getStateCode())) {

                        Logger.d(
                                "****Contactus",
                                "policy getstate="
                                        + DataManager.getInstance()
                                        .getPolicyAndInstallmentInfo()
                                        .getState());
                        for (int k = 0; k < StateOfResidence.getCount(); k++) {
                            String child = (String) StateOfResidence
                                    .getItemAtPosition(k);
                            Logger.d("Child", child);

                            if (child
                                    .equalsIgnoreCase(item.getStateName())) {
                                Logger.d("Childsel", child);
                                StateOfResidence.setSelection(k);
                                StateOfResidence.setClickable(false);
                            }
                        }
                    }

                }

            }
        } else {
            // Logged out: data[0] is the default state, so this relies on data holding at least
            // one entry. Without a cached config bean, a config request naming that state is sent.
            // With one, the cached bean goes straight to handleData.
            if (DataManager.getInstance().getConfigBean() == null) {
                UIManager.getInstance().handleRequest(
                        new Event(PROCESS_GETCONFIGS_CONTACTUS, this, new GetStateDetailsEvent(data
                                .get(0).getStateCode(), data.get(0)
                                .getStateName()), null), this);
            } else {
                handleData(new Event(PROCESS_GETCONFIGS_CONTACTUS, this, null, DataManager
                        .getInstance().getConfigBean()));
            }
            // Keeps populate pointed at data[0], the state just requested or rendered.
            this.selection = 0;
        }
        // The listener is attached only after the adapter and any default selection are in place.
        this.StateOfResidence.setOnItemSelectedListener(this);
    }

    /**
     * Creates the empty adapter, loads the state list and binds every contact text view. onCreate
     * needs all three ready before it fills and configures the spinner.
     */
    private void initViews() {

        this.StateOfResidenceAdapter = new ArrayAdapter<CharSequence>(this,
                android.R.layout.simple_spinner_item);

        data = DataManager.getInstance().getStates().getStateItem();

        tvCustomerServiceHeader = (TextView) findViewById(R.id.textViewCustomerServiceHeading);
        tvCustomerServicepolicyBilling = (TextView) findViewById(R.id.textViewCustomerServicePolicyBillingIssues);
        tvCustomerServiceCompanyName = (TextView) findViewById(R.id.textViewCustomerServiceCompanyName);
        tvCustomerServiceFax = (TextView) findViewById(R.id.textViewCustomerServiceFax);
        tvCustomerServiceMailingAddress = (TextView) findViewById(R.id.textViewCustomerServiceMailingAddress);
        tvCustomerServiceTimings = (TextView) findViewById(R.id.textViewCustomerServiceTime);
        tvCustomerServiceTollFree = (TextView) findViewById(R.id.textViewCustomerServiceTollFree);

        tvClaimsIssueHeader = (TextView) findViewById(R.id.textViewClaimsIssueHeader);
        tvClaimsIssueCompanyName = (TextView) findViewById(R.id.textViewClaimsIssueCompanyName);
        tvClaimsIssueTollFree = (TextView) findViewById(R.id.textViewClaimsIssueTollfree);
        tvClaimsIssueTimings = (TextView) findViewById(R.id.textViewClaimsIssueTiming);
        tvClaimsIssueFax = (TextView) findViewById(R.id.textViewClaimsIssueFax);
        tvClaimsIssueMailingAddress = (TextView) findViewById(R.id.textViewClaimsIssueMailingAddress);
    }

    @Override
    public void onClick(View button) {
        // Only the header logout button is wired to this listener; the login check repeats the one
        // that made the button visible.
        if (button == this.logoutBtn) {
            if (DataManager.getInstance().isLoginSuccessful()) {
                // Confirming sends PROCESS_UNLOCK_POLICY through UIManager; "No" runs an empty
                // action.
                UIUtills.getInstance().ask(this,
                        getString(R.string.prompt_logout), "Yes", new Runnable() {
                            public void run() {
                                Event localEvent = new Event(PROCESS_UNLOCK_POLICY, ContactUsScreen.this, null,
                                        null);
                                UIManager.getInstance().handleRequest(localEvent,
                                        ContactUsScreen.this);
                            }
                        }, "No", new Runnable() {
                            public void run() {
                            }
                        });
            }

        }

    }

    /***
     * this method will be called once user select any state from the spinner.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // Stored first so that populate, whether reached now or later through handleData, reads
        // the state at this row.
        this.selection = position;
        // Without cached config, a request names the state at data[position]; the spinner has no
        // blank row. Logged out, onCreate has already requested position 0, which is only rendered
        // here when config is already cached.
        if (position > 0 || DataManager.getInstance().isLoginSuccessful()) {
            if (DataManager.getInstance().getConfigBean() == null) {
                UIManager
                        .getInstance()
                        .handleRequest(
                                new Event(PROCESS_GETCONFIGS_CONTACTUS, this,
                                        new GetStateDetailsEvent(this.data
                                                .get(position)
                                                .getStateCode(), this.data
                                                .get(position)
                                                .getStateName()), null), this);
            } else {
                handleData(new Event(PROCESS_GETCONFIGS_CONTACTUS, this, null, DataManager
                        .getInstance().getConfigBean()));
            }
        } else {
            if (position == 0) {
                if (DataManager.getInstance().getConfigBean() != null) {
                    handleData(new Event(PROCESS_GETCONFIGS_CONTACTUS, this, null, DataManager
                            .getInstance().getConfigBean()));
                }
            }
        }
    }

    /***
     * Called when the spinner has no selection; asks the user to select a state.
     */
    public void onNothingSelected(AdapterView<?> parent) {
        UIUtills.getInstance().alert(this,
                getString(R.string.please_select_state), null);
    }

    /**
     * Shows the received configuration data on the UI thread.
     */
    public void handleData(final Event event) {

        // populate writes to views, so the work is posted to the UI thread. The event's response
        // data is expected to be a GetConfigsBean.
        this.runOnUiThread(new Runnable() {

            public void run() {
                // set contact details data.
                GetConfigsBean confData = (GetConfigsBean) event
                        .getResponseData();
                populate(confData);

            }
        });

    }

    /***
     * Fills the contact details of the selected state.
     */
    protected void populate(GetConfigsBean confData) {
        // Scans every config entry and keeps only those whose state equals the selected state's
        // code, ignoring case. Each kept entry is routed by its name to one text view. Entries for
        // other states or with unknown names are skipped. Views whose entry is absent for the new
        // state keep the text from an earlier state.
        List<GetConfigsBean.GetConfigsItem> list = confData.getStatePrefixesItem();
        for (int i = 0; i < list.size(); i++) {
            GetConfigsBean.GetConfigsItem item = list.get(i);

            if (data.get(selection).getStateCode()
                    .equalsIgnoreCase(list.get(i).getState())) {
                // The company-name entry also writes the section header and subtitle, so they
                // appear only when the selected state has this entry.
                if (item.getName().equalsIgnoreCase("UnderwritingCompanyName")) {
                    tvCustomerServiceHeader.setText("Customer Service");
                    tvCustomerServicepolicyBilling
                            .setText("Policy or Billing issues");
                    tvCustomerServiceCompanyName.setText(item.getValue());
                } else {
                    if (item.getName().equalsIgnoreCase(
                            "UnderwritingMailingAddress")) {
                        tvCustomerServiceMailingAddress.setText("Mailing Address: "
                                + item.getValue());
                    } else {
                        if (item.getName().equalsIgnoreCase(
                                "UnderwritingTollFree")) {
                            // setText resets the label before the number is appended, so repeated
                            // populate calls do not stack numbers.
                            tvCustomerServiceTollFree.setText("Toll Free: ");
                            // Wraps the value in <u> and colours the whole span, so the number
                            // reads as an underlined link.
                            Spannable sText = (Spannable) Html
                                    .fromHtml("<u>" + item.getValue() + "</u>");
                            sText.setSpan(new ForegroundColorSpan(
                                            Color.parseColor("#5858F8")), 0,
                                    sText.length(), 0);
                            tvCustomerServiceTollFree.append(sText);

                            // Trimmed so surrounding spaces stay out of the tel: URI. A value with
                            // leading or trailing spaces yields "tel:" followed by the bare
                            // number.
                            final String number = "tel:"
                                    + item.getValue().trim();
                            tvCustomerServiceTollFree
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // ACTION_CALL starts the call directly instead of
                                            // opening the dialer with the number filled in.
                                            Intent callIntent = new Intent(
                                                    Intent.ACTION_CALL,
                                                    Uri.parse(number));
                                            startActivity(callIntent);
                                        }
                                    });
                        } else {
                            if (item.getName().equalsIgnoreCase(
                                    "UnderwritingHours")) {
                                tvCustomerServiceTimings.setText(item.getValue());
                            } else {
                                if (item.getName().equalsIgnoreCase(
                                        "UnderwritingFax")) {
                                    tvCustomerServiceFax.setText("Fax: "
                                            + item.getValue());
                                } else {
                                    if (item.getName().equalsIgnoreCase(
                                            "UnderwritingCompanyName")) {
                                        tvCustomerServiceCompanyName.setText(item
                                                .getValue());
                                    } else {
                                        if (item.getName()
                                                .equalsIgnoreCase("ClaimsMailingAddress")) {
                                            // The claims header is written by the mailing-address
                                            // entry, so it shows only when the state has one.
                                            tvClaimsIssueHeader.setText("Claims Issues");
                                            tvClaimsIssueMailingAddress.setText("Mailing Address: "
                                                    + item.getValue());
                                        } else {
                                            if (item.getName().equalsIgnoreCase("ClaimsTollFree")) {
                                                // Uses the same label reset, underlined colour span
                                                // and direct-dial click handling as the
                                                // customer-service toll-free number.
                                                tvClaimsIssueTollFree.setText("Toll Free: ");
                                                Spannable sText = (Spannable) Html
                                                        .fromHtml("<u>" + item.getValue() + "</u>");
                                                sText.setSpan(new ForegroundColorSpan(
                                                                Color.parseColor("#5858F8")), 0,
                                                        sText.length(), 0);
                                                tvClaimsIssueTollFree.append(sText);

                                                final String number = "tel:"
                                                        + item.getValue().trim();
                                                tvClaimsIssueTollFree
                                                        .setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                Intent callIntent = new Intent(
                                                                        Intent.ACTION_CALL,
                                                                        Uri.parse(number));
                                                                startActivity(callIntent);
                                                            }
                                                        });
                                            } else {
                                                if (item.getName().equalsIgnoreCase("ClaimsHours")) {
                                                    tvClaimsIssueTimings.setText(item.getValue());
                                                } else {
                                                    if (item.getName()
                                                            .equalsIgnoreCase("ClaimsFax")) {
                                                        // Any remaining name other than ClaimsCompanyName
                                                        // falls through without touching a view.
                                                        tvClaimsIssueFax.setText("Fax: "
                                                                + item.getValue());
                                                    } else {
                                                        if (item.getName().equalsIgnoreCase(
                                                                "ClaimsCompanyName")) {
                                                            tvClaimsIssueCompanyName.setText(item
                                                                    .getValue());
                                                        }

                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }
                }

            }
        }
    }

}
