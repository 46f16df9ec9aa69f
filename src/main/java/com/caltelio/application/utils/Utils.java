/*
 * Holds the web service endpoints, a request timeout and SOAP action strings, each built by
 * joining a namespace to an operation name. It also has static helpers used around those calls.
 * One reads the text of a single XML tag from a response, and another turns a SoapException into
 * an error set on an Event. The rest check external storage, end the process, stamp the current
 * time and format money amounts to two decimals.
 */
package com.caltelio.application.utils;

import android.os.Environment;
import android.text.format.DateFormat;

import com.caltelio.application.business.IError;
import com.caltelio.application.ui.Event;

import java.text.DecimalFormat;
import java.util.Calendar;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Utils {

    public static final String HOST_TALON_NEW = "insurer.example";
    /**
     * Both endpoint URLs are built from the host constant, so changing it moves both services
     * together.
     */
    public static final String URL_TALON_NEW = "https://" + HOST_TALON_NEW + "/WebServices/TalonConfig.asmx";
    public static final String URL_OPAS_NEW = "https://" + HOST_TALON_NEW + "/WebServices/OpasService.asmx";

    // Request timeout
    public static final int TIMEOUT = 60000;

    // Soap namespaces
    private static final String NAMESPACE_OPAS = "http://vendor.example/webservices/OpasWebService/";
    private static final String NAMESPACE_OPAS_NEW = "http://www.insurer.example/";
    // Soap methods
    public static final String GETPOLICYINFO = NAMESPACE_OPAS + "GetPolicyInfo";
    public static final String GETPOLICYINFO_NEW = NAMESPACE_OPAS_NEW + "GetPolicyAndInstallmentInfo";
    public static final String GETINSTALLMENTINFO = NAMESPACE_OPAS + "GetInstallmentInfo";
    public static final String GETTRANSACTIONHISTORY = NAMESPACE_OPAS + "GetTransactionHistory";
    public static final String GETTRANSACTIONHISTORY_NEW = NAMESPACE_OPAS_NEW + "GetTransactionHistory";
    public static final String GET_TRANSACTION_DETAILS = NAMESPACE_OPAS + "GetTransactionDetails";
    public static final String GET_TRANSACTION_DETAILS_NEW = NAMESPACE_OPAS_NEW + "GetTransactionDetails";
    public static final String GETLANGUAGEIDSPANISH = NAMESPACE_OPAS + "GetLanguageIdSpanish";
    public static final String GETLANGUAGEID_NEW = NAMESPACE_OPAS_NEW + "GetLanguageIdEnglish";
    public static final String UPDATEEMAIL_NEW = NAMESPACE_OPAS_NEW + "UpdateEmailAddress";
    public static final String GETAGENCYINFO = NAMESPACE_OPAS + "GetAgencyInfo";
    public static final String GETAGENCYINFO_NEW = NAMESPACE_OPAS_NEW + "GetAgencyInfo";
    public static final String GET_CONFIGS_NEW = NAMESPACE_OPAS_NEW + "GetConfigs";
    public static final String GET_STATES_NEW = NAMESPACE_OPAS_NEW + "GetStates";

    private static final String NAMESPACE_TALON_NEW = "http://www.insurer.example/";
    /**
     * This one is a full literal rather than being built from a namespace, so changing the
     * namespace constants does not change it.
     */
    public static final String GETCONFIG = "http://www.insurer-local.example/GetConfigs";
    public static final String GETIDCARDFROMDATAIDNEW = NAMESPACE_TALON_NEW + "GetCurrentIdCardFormDataId";
    public static final String GETPOLICYSTATUS = NAMESPACE_TALON_NEW + "GetPolicyStatus";
    /**
     * Unlike most of its neighbours this field is not final, as are GETPOLICYANDINSTALLMENTINFO
     * and ACCEPT_TERMS. Any code may reassign it, and later readers get the new value.
     */
    public static String GET_VALID_AND_POLICYSTATUS = NAMESPACE_TALON_NEW + "GetValidAndPolicyStatus";
    public static final String GETRENEWABLEPOLICYINFO = NAMESPACE_TALON_NEW + "GetRenewablePolicyInfo";
    public static String GETPOLICYANDINSTALLMENTINFO = NAMESPACE_TALON_NEW + "GetPolicyAndInstallmentInfo";
    public static final String GETCANCELLEDPOLICYINFO = NAMESPACE_TALON_NEW + "GetCanceledPolicyInfo";
    public static final String LOCKPOLICY = NAMESPACE_TALON_NEW + "LockPolicy";
    public static final String VERIFYPOLICYLOCK = NAMESPACE_TALON_NEW + "VerifyPolicyLock";
    public static final String UNLOCKPOLICY = NAMESPACE_TALON_NEW + "UnlockPolicy";
    public static final String PROCESSPAYMENTFORLOCKEDPOLICY = NAMESPACE_TALON_NEW + "ProcessPaymentForLockedPolicy";
    public static final String PROCESSPAYMENTFORLOCKEDPOLICYWITHTRANSACTIONDETAILS = NAMESPACE_TALON_NEW + "ProcessPaymentWithTransactionDetails";
    public static final String REMOVERECURRINGACCOUNT = NAMESPACE_TALON_NEW + "RemoveRecurringAccount";
    public static final String ISVALIDROUTINGNUMBER = NAMESPACE_TALON_NEW + "IsValidRoutingNumber";
    public static final String GETFLATTENEDPDFBYTEARRAYNEW = NAMESPACE_TALON_NEW + "GetFlattenedPdfByteArray";
    public static final String GETALLPDFS = NAMESPACE_TALON_NEW + "GetPdfsByteArray";
    public static final String GETTERMSOPTION = NAMESPACE_TALON_NEW + "GetTermOptions";
    public static final String POLICYBYDRIVER = NAMESPACE_TALON_NEW + "GetActivePoliciesByDriver";
    public static final String CHANGEPIN_NEW = NAMESPACE_TALON_NEW + "ChangePIN";
    public static final String SETFORMSTOEXPORT = NAMESPACE_TALON_NEW + "SetFormsToExport";
    public static String ACCEPT_TERMS = NAMESPACE_TALON_NEW + "InsertAcceptedTermsOfUse";
    public static final String GETMINMAXPAYMENTAMOUNT = NAMESPACE_TALON_NEW + "GetMinMaxPaymentAmount";

    public static final String GETALLOWEDPAYMENTTIMEFRAME = NAMESPACE_TALON_NEW + "GetAllowedPaymentTimeframe";
    public static final String ISPAYMENTALLOWEDATTHISTIME = NAMESPACE_TALON_NEW + "IsPaymentAllowedAtThisTime";

    private static Utils instance;

    /**
     * Creates the instance on the first call and returns the same one afterwards; every member
     * shown is static, so the instance carries no state.
     */
    public static Utils getInstance() {
        if (instance == null)
            instance = new Utils();
        return instance;
    }


    /**
     * getElementsByTagName searches all descendants of root, not just direct children. A value is
     * returned only when exactly one element matches and it has a first child. No match, several
     * matches or an empty element all give null. Only the first child's value is read, so it is
     * null if that child is an element.
     */
    public static String getValueForTag(Element root, String tag) {
        String value = null;
        NodeList items = root.getElementsByTagName(tag);
        if (items.getLength() == 1 && items.item(0).getFirstChild() != null) {
            value = items.item(0).getFirstChild().getNodeValue();
        }
        return value;
    }

    /**
     * True only for the exact mounted state; a read-only mount or no storage gives false.
     */
    public static boolean isSdPresent() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Wraps the fault's message and code in an IError whose first argument is true. It sets that
     * IError as the event's response data and returns the same event object, now changed, rather
     * than a copy.
     */
    public static Event CheckErrors(Event event, SoapException se) {
        IError error = new IError(true,
                se.getFaultMessage(), se.getFaultCode());
        event.setResponseData(error);
        return event;
    }

    /**
     * Ends the app's own process at once; no code after this call runs.
     */
    public static void kill() {
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
    }

    public static String getFormatedDate() {
        // Uses the current time from the default Calendar; the cast is needed because
        // DateFormat.format returns a CharSequence.
        return (String) DateFormat.format("yyyy-MM-ddTkk:mm:ss", Calendar.getInstance().getTime());
    }

    /**
     * DecimalFormat uses the default locale and always gives exactly two decimals with grouping,
     * so 1234.5f becomes "1,234.50" in an English locale. The float is widened to double first.
     * "0.00" is the result only if formatting throws.
     */
    public static String getformattedAmount(float amount) {
        DecimalFormat df = new DecimalFormat();
        df.setMinimumFractionDigits(2);
        df.setMaximumFractionDigits(2);
        double d = amount;
        String s = "0.00";
        try {
            s = df.format(d);
        } catch (Exception ex) {

        }
        return s;

    }

    /**
     * A null amount throws NullPointerException and a non-numeric one throws
     * NumberFormatException. Both are caught, so either returns "0.00". Otherwise "12" gives
     * "12.00" and "1234.567" gives "1,234.57" in an English locale.
     */
    public static String getformattedAmount(String amount) {
        DecimalFormat df = new DecimalFormat();
        df.setMinimumFractionDigits(2);
        df.setMaximumFractionDigits(2);
        String s = "0.00";
        try {
            s = df.format(Double.parseDouble(amount));
        } catch (Exception ex) {

        }
        return s;

    }
}
