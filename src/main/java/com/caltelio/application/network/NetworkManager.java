/*
 * Turns request events into SOAP calls against two web services and hands each outcome back up the
 * chain. handleRequest picks a case by event ID and builds the request body with WebRequests,
 * using values held in the DataManager singleton or carried in the event's request data. It posts
 * the body through HttpService, runs FaultChecker on the reply, parses it into a bean and stores
 * that as the event's response data before calling handleResponse. A SoapException goes through
 * Utils.CheckErrors, and any other exception becomes an IError with the connection-failure text.
 * Several lock cases read or write the lock id in DataManager, so the order of lock, verify,
 * payment and unlock events matters.
 */
package com.caltelio.application.network;

import static com.caltelio.application.business.ApplicationConstants.*;

import com.caltelio.activities.R;
import com.caltelio.application.adapters.Container;
import com.caltelio.application.adapters.FormContainer;
import com.caltelio.application.beans.ActivePolicyByDriverBean;
import com.caltelio.application.beans.AgencyInfoBean;
import com.caltelio.application.beans.CancelledPolicyInfoBean;
import com.caltelio.application.beans.ChangePINBean;
import com.caltelio.application.beans.GetAllowedPaymentTimeframeBean;
import com.caltelio.application.beans.GetConfigsBean;
import com.caltelio.application.beans.GetConfigsNewBean;
import com.caltelio.application.beans.GetCurrentIdCardFormDataIdBean;
import com.caltelio.application.beans.GetFlattenedPdfByteArrayBean;
import com.caltelio.application.beans.GetLanguageIdEnglishBean;
import com.caltelio.application.beans.GetMinMaxAmountBean;
import com.caltelio.application.beans.GetPdfsByteArrayBean;
import com.caltelio.application.beans.GetRenewablePolicyInfoBean;
import com.caltelio.application.beans.GetTermsOptionBean;
import com.caltelio.application.beans.IsPaymentAllowedAtThisTimeBean;
import com.caltelio.application.beans.IsValidRoutingNumberBean;
import com.caltelio.application.beans.LockPolicyBean;
import com.caltelio.application.beans.PaymentInfo;
import com.caltelio.application.beans.PolicyAndInstallmentInfoBean;
import com.caltelio.application.beans.PolicyStatusBean;
import com.caltelio.application.beans.ProcessPaymentForLockedPolicyBean;
import com.caltelio.application.beans.RemoveRecurringAccountBean;
import com.caltelio.application.beans.SetFormsToExportBean;
import com.caltelio.application.beans.StatesBean;
import com.caltelio.application.beans.TransactionDetailsBean;
import com.caltelio.application.beans.TransactionHistoryBean;
import com.caltelio.application.beans.UpdateEmailAddressBean;
import com.caltelio.application.beans.ValidAndPolicyStatusBean;
import com.caltelio.application.beans.VerifyPolicyLockBean;
import com.caltelio.application.business.BusinessManager;
import com.caltelio.application.business.IError;
import com.caltelio.application.business.events.DriverbasedLogin;
import com.caltelio.application.business.events.FormsToExport;
import com.caltelio.application.business.events.GetconfigEvent;
import com.caltelio.application.business.events.TransactionDetailsEvent;
import com.caltelio.application.business.events.UpdatedLoginPolicyBased;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.parsers.ActivePolicyByDriverParser;
import com.caltelio.application.parsers.AgencyInfoParser;
import com.caltelio.application.parsers.CancelledPolicyInfoParser;
import com.caltelio.application.parsers.ChangePINParser;
import com.caltelio.application.parsers.FaultChecker;
import com.caltelio.application.parsers.GetAllowedPaymentTimeframeParser;
import com.caltelio.application.parsers.GetConfigsNewParser;
import com.caltelio.application.parsers.GetConfigsParser;
import com.caltelio.application.parsers.GetCurrentIdCardFormDataIdParser;
import com.caltelio.application.parsers.GetFlattenedPdfByteArrayParser;
import com.caltelio.application.parsers.GetLanguageIdEnglishParser;
import com.caltelio.application.parsers.GetMinMaxPaymentParser;
import com.caltelio.application.parsers.GetPdfsByteArrayParser;
import com.caltelio.application.parsers.GetRenewablePolicyInfoParser;
import com.caltelio.application.parsers.GetStatesParser;
import com.caltelio.application.parsers.GetTermsOptionParser;
import com.caltelio.application.parsers.IsPaymentAllowedAtThisTimeParser;
import com.caltelio.application.parsers.IsValidRoutingNumberParser;
import com.caltelio.application.parsers.LockPolicyParser;
import com.caltelio.application.parsers.PolicyAndInstallmentInfoParser;
import com.caltelio.application.parsers.PolicyStatusParser;
import com.caltelio.application.parsers.ProcessPaymentForLockedPolicyParser;
import com.caltelio.application.parsers.RemoveRecurringAccountParser;
import com.caltelio.application.parsers.SetFormsToExportParser;
import com.caltelio.application.parsers.TransactionDetailsParser;
import com.caltelio.application.parsers.TransactionHistoryParser;
import com.caltelio.application.parsers.UpdateEmailAddressParser;
import com.caltelio.application.parsers.ValidAndPolicyStatusParser;
import com.caltelio.application.parsers.VerifyPolicyLockParser;
import com.caltelio.application.ui.Event;
import com.caltelio.application.utils.Logger;
import com.caltelio.application.utils.SoapException;
import com.caltelio.application.utils.Utils;
import com.caltelio.application.webservices.WebRequests;

import java.util.HashMap;
import java.util.Map;

/**
 * The class is responsible for acting as a controller for network calls.<br>
 *
 * The class is a singleton class and has only one instance through out the
 * application life time.
 *
 */
public class NetworkManager implements EventHandler {

	/**
	 * Written only inside the synchronized block in getInstance. Being volatile, a thread that
	 * reads it without taking the lock and finds it non-null also sees every write made before it
	 * was set, the shared transport included.
	 */
	private static volatile NetworkManager instance;
	/**
	 * Shared transport for the cases that do not create their own HttpService. It is created in
	 * the same locked block as instance, before instance is published.
	 */
	private static HttpService httpService;

	/**
	 * Default constructor to avoid instantiation.
	 */
	private NetworkManager() {

	}

	/**
	 * Returns the only instance of this class, creating it on first use.
	 *
	 * @return Singleton {@link NetworkManager} instance.
	 */
	public static NetworkManager getInstance() {
		// This first check runs without the lock, so once the instance exists later calls return
		// at once without contending for the class monitor.
		if (instance == null) {
			synchronized (NetworkManager.class) {
				// Checked again under the lock because another thread may have built the instance
				// between the first check and entering the block. Without this check, two managers
				// and two shared transports could be created.
				if (instance == null) {
					httpService = new HttpService();
					instance = new NetworkManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Runs the service call for the event's ID on the calling thread: postData hands back the
	 * whole reply text before parsing starts, so this method blocks for the full round trip. Each
	 * handled case ends by calling handleResponse with a parsed result, a byte array or an error.
	 * IDs with no case below fall to default and get no response.
	 */
	@Override
	public void handleRequest(Event event) {
		// Every network case follows the same order: build headers, build the body, set
		// Content-Length from that body, set SOAPAction, post, fault-check, parse, then deliver.
		// Content-Length can only be set once req exists, because it is taken from req.
		switch (event.getEventID()) {

		// Needs no policy number, key or language id from DataManager, unlike most cases below, so
		// it does not depend on any earlier call having stored them.
		case PROCESS_LANGUAGEID: {
			try {

				// A new header map is built for each request, so headers set in one case never
				// carry over into another.
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				String req = WebRequests.getLanguageIDEnglishNew();
				// Taken from the same req string that is posted below, so the header and the body
				// stay in step.
				headers.put("Content-Length", "" + req.length());
				headers.put(
						"SOAPAction",
						"http://www.service.example/GetLanguageIdEnglish");

				 // Uses the shared static transport. Cases that declare a local HttpService hide
				 // this field and use a fresh transport for that one request.
				 String xml = httpService
				 .postData("https://service.example/WebServices/OpasService.asmx",
				 headers, req);

				// Logged before the fault check, so the raw reply is recorded even when the check
				// then rejects it.
				Logger.d("XML-LANGUAGEID", xml);
				// Runs on the raw reply before any parser sees it. A SoapException raised from
				// here or from the parse lands in the first catch below.
				FaultChecker.checkFault(xml);

				GetLanguageIdEnglishBean bean = GetLanguageIdEnglishParser
						.startParsing(xml);
				// The parsed bean goes into the same response slot that the catch blocks fill with
				// an IError, so code downstream may find either kind of object there.
				event.setResponseData(bean);

				// handleResponse is called inside the try. A runtime exception thrown while the
				// response is handled downstream is therefore caught below, and the same event is
				// delivered a second time carrying the connection-failure IError.
				handleResponse(event);
			} catch (SoapException se) {
				// Utils.CheckErrors builds the event to deliver from the SOAP exception. Its
				// return value, not the original reference, is what gets passed on.
				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {
				// Any other exception, whether from I/O, parsing, a cast or a null value, becomes
				// an IError. Its text is the connection-failure string from the caller's
				// resources, and every case uses the same flag and code.
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}

		}
			break;
			
		// Calls the config service instead of the policy service. It takes no input from the event
		// or from DataManager, so the reply is the same for every user.
		case PROCESS_GETSTATES: {
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type",
						"text/xml; charset=utf-8");

				String req = WebRequests.GetStates("%");

				headers.put("Content-Length", "" + req.length());
				headers.put("SOAPAction",
						"http://www.service.example/GetStates");
				// The TalonConfig endpoint, unlike the policy endpoint used by most cases, needs
				// no key, policy number or language id in the body.
				String xml = httpService
						.postData("https://service.example/WebServices/TalonConfig.asmx",
								headers, req);
				FaultChecker.checkFault(xml);

				StatesBean data = GetStatesParser.parserXML(xml);
				event.setResponseData(data);
				handleResponse(event);
			} catch (SoapException se) {
				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}

		}
			break;

		// Unlike PROCESS_GETCONFIGS_NEW, this case fixes both GetConfigs arguments instead of
		// reading a GetconfigEvent. It parses with the older GetConfigsParser and stores nothing
		// in DataManager.
		case PROCESS_GETCONFIGS_CONTACTUS: {
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				String req = WebRequests.GetConfigs("%", "%");

				headers.put("SOAPAction",
						"http://www.service.example/GetConfigs");
				headers.put("Content-Length", "" + req.length());
				String xml = httpService
						.postData("https://service.example/WebServices/TalonConfig.asmx",
								headers, req);
				FaultChecker.checkFault(xml);

				// The reply becomes a GetConfigsBean here, while the GetconfigEvent cases parse
				// the same service's reply into GetConfigsNewBean.
				GetConfigsBean data = GetConfigsParser.parserXML(xml);
				event.setResponseData(data);
				handleResponse(event);

			} catch (SoapException se) {
				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}
		}
			break;

		// The address sent is the one DataManager holds, so the new email must be stored there
		// before this event is sent. The event's own request data is not read.
		case PROCESS_UPDATE_EMAIL: {
			try {

				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				// Four DataManager values feed the body: policy number, new email, language id and
				// key. If any of them is still unset, the request is sent without it.
				String req = WebRequests.updateEmailAddressNew(DataManager
						.getInstance().getFormattedPolicyNumber(), DataManager
						.getInstance().getNewEmail(), DataManager.getInstance()
						.getLanguageId(), DataManager.getInstance().getKey());

				headers.put("Content-Length", "" + req.length());
				headers.put(
						"SOAPAction",
						"http://www.service.example/UpdateEmailAddress");
				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);
				FaultChecker.checkFault(xml);
				UpdateEmailAddressBean bean = UpdateEmailAddressParser
						.parserXML(xml);
				event.setResponseData(bean);
				handleResponse(event);
			} catch (SoapException se) {
				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}

		}
			break;

		// Like the email case, the new PIN is read from DataManager rather than from the event, so
		// it has to be stored there first.
		case PROCESS_CHANGE_PIN: {
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type", "text/xml");

				String req = WebRequests.changePinNew(DataManager.getInstance()
						.getFormattedPolicyNumber(), DataManager.getInstance()
						.getNewPIN(), DataManager.getInstance().getKey());
				headers.put("Content-Length", "" + req.length());

				headers.put("SOAPAction",
						"http://www.service.example/ChangePIN");

				// This local HttpService hides the shared field, so this request runs on its own
				// new transport object and not on the singleton's.
				HttpService httpService = new HttpService();
				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);
				FaultChecker.checkFault(xml);

				ChangePINBean bean = ChangePINParser.startParsing(xml);
				event.setResponseData(bean);

				handleResponse(event);
			} catch (SoapException se) {
				handleResponse(Utils.CheckErrors(event, se));

			} catch (Exception e) {
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}

		}
			break;

		// Needs only the formatted policy number and key from DataManager. The reply is parsed and
		// passed on, and nothing in DataManager changes here.
		case REMOVE_RECURRING_ACCOUNT: {
			try {

				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				String req = WebRequests.RemoveRecurringAccount(DataManager
						.getInstance().getFormattedPolicyNumber(), DataManager
						.getInstance().getKey());
				headers.put("Content-Length", "" + req.length());
				headers.put(
						"SOAPAction",
						"http://www.service.example/RemoveRecurringAccount");
				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);
				FaultChecker.checkFault(xml);
				RemoveRecurringAccountBean bean = RemoveRecurringAccountParser
						.startParsing(xml);
				event.setResponseData(bean);

				handleResponse(event);
			} catch (SoapException se) {
				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}

		}
			break;

		// Sends the same request and uses the same parser as PROCESS_PAYMENT_CANCELLEDPOLICYINFO.
		// The two cases differ only in the event ID that BusinessManager later receives.
		case PROCESS_CANCELLEDPOLICYINFO: {
			try {

				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");

				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				String req = WebRequests.GetCanceledPolicyInfo(DataManager
						.getInstance().getFormattedPolicyNumber(), DataManager
						.getInstance().getLanguageId(), DataManager
						.getInstance().getKey());
				headers.put("Content-Length", "" + req.length());
				headers.put("SOAPAction",
						"http://www.service.example/GetCanceledPolicyInfo");
				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);
				FaultChecker.checkFault(xml);

				CancelledPolicyInfoBean data = CancelledPolicyInfoParser
						.parseXML(xml);
				event.setResponseData(data);
				handleResponse(event);

			} catch (SoapException se) {
				handleResponse(Utils.CheckErrors(event, se));

			} catch (Exception e) {
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}
		}
			break;

		// The request data must be a DriverbasedLogin. The cast happens inside the try, so request
		// data of any other type ends in the connection-failure IError instead of an exception
		// escaping this method.
		case POLICY_BY_DRIVER: {
			try {

				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "text/xml");
				DriverbasedLogin dl = (DriverbasedLogin) event.getRequestData();
				String req = WebRequests.GetActivePoliciesByDriver(
						dl.getLicenceNo(), dl.getDOB(), dl.getState());
				Logger.v("Request", req);

				headers.put("Content-Length", "" + req.length());
				headers.put(
						"SOAPAction",
						"http://www.service.example/GetActivePoliciesByDriver");
				// Another local transport that hides the shared field for this single request.
				HttpService httpService = new HttpService();
				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);
				Logger.v("Response", xml);
				FaultChecker.checkFault(xml);

				ActivePolicyByDriverBean bean = ActivePolicyByDriverParser
						.parseXML(xml);

				event.setResponseData(bean);
				handleResponse(event);
			} catch (SoapException se) {
				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}
		}
			break;

		// Of the three cases that read a GetconfigEvent and post GetConfigs, this is the only one
		// that stores its bean in DataManager. The bean is stored before it is set as response
		// data, so it is already in DataManager when BusinessManager receives the event.
		case PROCESS_GETCONFIGS_NEW: {
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "text/xml");
				// Here the state code and state name come from the event, while
				// PROCESS_GETCONFIGS_CONTACTUS sends fixed arguments.
				GetconfigEvent config = (GetconfigEvent) event.getRequestData();
				String req = WebRequests.GetConfigs(config.getStateCode(),
						config.getStateName());
				Logger.v("Request", req);
				headers.put("Content-Length", "" + req.length());
				headers.put("SOAPAction",
						"http://www.service.example/GetConfigs");
				HttpService httpService = new HttpService();
				String xml = httpService
						.postData("https://service.example/WebServices/TalonConfig.asmx",
								headers, req);
				Logger.v("Response", xml);
				FaultChecker.checkFault(xml);

				GetConfigsNewBean bean = GetConfigsNewParser.parserXML(xml);
				DataManager.getInstance().setConfingNewBeanPayment(bean);
				event.setResponseData(bean);

				handleResponse(event);
			} catch (SoapException se) {
				handleResponse(Utils.CheckErrors(event, se));

			} catch (Exception e) {
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}
		}
			break;

		// The cast sits before the try. Request data of another type therefore throws
		// ClassCastException out of handleRequest, and no IError is produced or delivered.
		// PROCESS_PAY_YOUR_BILL behaves the same way.
		case PROCESS_VALID_AND_POLICYSTATUS: {

			UpdatedLoginPolicyBased requestdata = (UpdatedLoginPolicyBased) event.getRequestData();
			
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				String req = WebRequests.GetValidAndPolicyStatusSecure(
						requestdata.getPolicyNumber(),
						requestdata.getPIN(), requestdata.getLanguageId());

				headers.put("Content-Length", "" + req.length());
				headers.put("SOAPAction",
						Utils.GET_VALID_AND_POLICYSTATUS);
				// The posted body comes from a second GetValidAndPolicyStatusSecure call with the
				// same arguments, not from req. Content-Length was taken from req, so both calls
				// must yield identical text.
				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers,
								WebRequests.GetValidAndPolicyStatusSecure(
										requestdata.getPolicyNumber(),
										requestdata.getPIN(),									
										requestdata.getLanguageId()));
				FaultChecker.checkFault(xml);

				ValidAndPolicyStatusBean bean = ValidAndPolicyStatusParser
						.startParsing(xml);

				// Stored before delivery so that later steps can read the status from DataManager.
				// GET_MINMAX_PAYMENTAMOUNT reads its renewable flag back from this bean.
				DataManager.getInstance().setValidAndPolicyStatus(bean);
				event.setResponseData(bean);
				handleResponse(event);
			} catch (SoapException se) {
				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {
				// Only the message is logged. It may be null for some exceptions, and the stack
				// trace is not recorded.
				Logger.d("NM: GET_VALID_AND_POLICYSTATUS",
						e.getMessage());
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}
		}
			break;

		// The reply is only fault-checked and logged: no parser runs and no response data is set.
		// The event therefore goes on with whatever response data it already carried.
		case PROCESS_ACCEPT_TERMS: {
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				String req = WebRequests.InsertAcceptedTermsOfUse(DataManager
						.getInstance().getFormattedPolicyNumber(), DataManager
						.getInstance().getKey());
				Logger.d("req", "" + req);

				// The SOAPAction comes from a Utils constant here rather than an inline string, so
				// changing that constant changes this request.
				headers.put("SOAPAction", Utils.ACCEPT_TERMS);
				headers.put("Content-Length", "" + req.length());

				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);
				FaultChecker.checkFault(xml);
				Logger.d("xml", "" + xml);

				// The event is delivered unchanged on success, so the receiver learns the outcome
				// only from the fact that no IError is present.
				handleResponse(event);
			} catch (SoapException se) {
				handleResponse(Utils.CheckErrors(event, se));

			} catch (Exception e) {

				Logger.d("NM: e.getMessage()", "" + e.getMessage());
				Logger.d("NM: e.toString()", "" + e.toString());
				Logger.d("NM: e.getClass()", "" + e.getClass());
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}
		}
			break;

		// Sends the same request as PROCESS_PAYMENT_POLICY_INSTALLMENT_INFO. The bean is only set
		// as response data; this case does not store it in DataManager, although
		// PROCESS_SUBMIT_PAYMENT_SETUPREC reads policy and installment info from there.
		case PROCESS_POLICY_AND_INSTALLMENT_INFO: {
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				String req = WebRequests.GetPolicyAndInstallmentInfo(
						DataManager.getInstance().getFormattedPolicyNumber(),
						DataManager.getInstance().getLanguageId(), DataManager
								.getInstance().getKey());
				headers.put("Content-Length", "" + req.length());
				headers.put("SOAPAction",
						Utils.GETPOLICYANDINSTALLMENTINFO);
				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);
				FaultChecker.checkFault(xml);
				PolicyAndInstallmentInfoBean bean = PolicyAndInstallmentInfoParser
						.startParsing(xml);
				event.setResponseData(bean);
				handleResponse(event);

			} catch (SoapException se) {
				handleResponse(Utils.CheckErrors(event, se));

			} catch (Exception e) {
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}
		}
			break;
		// Stores the parsed bean in DataManager as well as setting it on the event, so the
		// permission result can be read later without another call.
		case PROCESS_IS_PAYMENT_ALLOWED_AT_THIS_TIME:

		{
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type",
						"text/xml; charset=utf-8");

				String req = WebRequests.IsPaymentAllowedAtThisTime(DataManager
						.getInstance().getFormattedPolicyNumber(), DataManager
						.getInstance().getKey());
				headers.put("Host", "service.example");
				headers.put("Content-Length", "" + req.length());
				headers.put(
						"SOAPAction",
						"http://www.service.example/IsPaymentAllowedAtThisTime");

				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);
				FaultChecker.checkFault(xml);
				IsPaymentAllowedAtThisTimeBean bean = IsPaymentAllowedAtThisTimeParser
						.startParsing(xml);
				// Stored before the event is delivered, so anything reached from handleResponse
				// already sees the new value in DataManager.
				DataManager.getInstance().setIsPaymentAllowedAtThisTimeBean(
						bean);
				event.setResponseData(bean);
				handleResponse(event);
			}

			catch (SoapException se) {
				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {

				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);

			}
		}
			break;
		// Reads policy number, language id and key from DataManager. The event's request data
		// plays no part in the call.
		case PROCESS_GET_ALLOWED_PAYMENT_TIMEFRAME: {
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type",
						"text/xml; charset=utf-8");

				String req = WebRequests.GetAllowedPaymentTimeframe(DataManager
						.getInstance().getFormattedPolicyNumber(), DataManager
						.getInstance().getLanguageId(), DataManager
						.getInstance().getKey());

				headers.put("Content-Length", "" + req.length());
				headers.put("SOAPAction",
						"http://www.service.example/GetAllowedPaymentTimeframe");

				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);
				FaultChecker.checkFault(xml);

				GetAllowedPaymentTimeframeBean bean = GetAllowedPaymentTimeframeParser
						.startParsing(xml);
				// Kept in DataManager as well, where UIManager's 155 response reads it.
				DataManager.getInstance().setGetAllowedPaymentTimeframeBean(bean);
				event.setResponseData(bean);
				handleResponse(event);
			} catch (SoapException se) {
				handleResponse(Utils.CheckErrors(event, se));

			} catch (Exception e) {
				// Logs only the exception message before the IError is built. The other catch
				// blocks in this file log nothing.
				Logger.d("ERROR ", e.getMessage());
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}
		}
			break;
		// Returns the stored lock whenever the lock id held in DataManager is positive. The
		// service is called only when no lock id greater than zero is stored.
		case PROCESS_LOCK_POLICY: {

			// if already locked policy, no need to call service
			if (DataManager.getInstance().getLockId() > 0) {

				// The cached path builds the same bean type a fresh lock returns, so receivers
				// cannot tell the two apart. For example, a stored id of 7 yields a bean whose
				// result is 7, with no network traffic at all.
				LockPolicyBean lbean = new LockPolicyBean();
				lbean.setLockPolicyResult(DataManager.getInstance().getLockId());

				event.setResponseData(lbean);
				handleResponse(event);
				// This break leaves the whole switch, so the service call below never runs on the
				// cached path.
				break;
			
			}
			
			try {

				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				// Reached only when the stored lock id is 0 or below, for example before any lock
				// has been taken or after the verify case has cleared it.
				String req = WebRequests.LockPolicy(DataManager.getInstance()
						.getFormattedPolicyNumber(), DataManager.getInstance()
						.getLanguageId(), DataManager.getInstance().getKey());

				headers.put("Content-Length", "" + req.length());
				headers.put("SOAPAction",
						"http://www.service.example/LockPolicy");

				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);

				Logger.d("XML-LOCK_POLICY", xml);
				FaultChecker.checkFault(xml);

				// The new lock id is only set as response data. This case does not write it to
				// DataManager, unlike the lock branch of PROCESS_VERIFY_POLICY_LOCK, so the cached
				// path above depends on some other step storing it.
				LockPolicyBean bean = LockPolicyParser
						.startParsing(xml);
				event.setResponseData(bean);

				handleResponse(event);
			} catch (SoapException se) {

				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}

		}
			break;

		// Sends whatever lock id DataManager holds, zero included, and does not reset it
		// afterwards. The reply is only fault-checked, and the event goes on without new response
		// data.
		case PROCESS_UNLOCK_POLICY: {

			try {

				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				// The body carries the lock id rather than the language id, so it must match the
				// id the service issued when the policy was locked.
				String req = WebRequests.UnlockPolicy(DataManager.getInstance()
						.getFormattedPolicyNumber(), DataManager.getInstance()
						.getLockId(), DataManager.getInstance().getKey());

				Logger.d("REQ-UNLOCK_POLICY", req);

				headers.put("Content-Length", "" + req.length());
				headers.put("SOAPAction",
						"http://www.service.example/UnlockPolicy");

				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);

				FaultChecker.checkFault(xml);


				// Success is signalled only by the absence of an IError, since nothing from the
				// reply is attached to the event.
				handleResponse(event);
			} catch (SoapException se) {

				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}

		}
			break;

		// Both branches deliver a VerifyPolicyLockBean on success, so receivers handle one result
		// type whether the stored lock was checked or a new lock was just taken.
		case PROCESS_VERIFY_POLICY_LOCK: {
			
			// A positive stored id means a lock is held, so the service is asked whether it is
			// still valid. Otherwise the else branch takes a new lock.
			if (DataManager.getInstance().getLockId() > 0) {
				try {

					Map<String, String> headers = new HashMap<String, String>();
					headers.put("Host", "service.example");
					headers.put("Content-Type",
							"text/xml; charset=utf-8");
					// Sends the stored lock id together with the policy number and key. The
					// verdict comes from the service, not from any local check.
					String req = WebRequests.VerifyPolicyLock(DataManager
							.getInstance().getFormattedPolicyNumber(),
							DataManager.getInstance().getLockId(),
							DataManager.getInstance().getKey());

					Logger.d("REQ-VERIFY_POLICY_LOCK", req);

					headers.put("Content-Length", ""
							+ req.length());
					headers.put(
							"SOAPAction",
							"http://www.service.example/VerifyPolicyLock");

					String xml = httpService
							.postData("https://service.example/WebServices/OpasService.asmx",
									headers, req);

					Logger.d("XML-VERIFY_POLICY_LOCK", xml);
					FaultChecker.checkFault(xml);

					VerifyPolicyLockBean bean = VerifyPolicyLockParser
							.startParsing(xml);
					event.setResponseData(bean);

					handleResponse(event);
				} catch (SoapException se) {

					handleResponse(Utils.CheckErrors(event, se));
				} catch (Exception e) {
					event.setResponseData(new IError(true, event.getCaller()
							.getString(R.string.message_connection_failure),
							0));
					handleResponse(event);
				}
				
			} else {
				// Not locked yet: lock first, then report the lock result as the verification
				try {

					// The same LockPolicy request as PROCESS_LOCK_POLICY, but this branch also
					// records the result in DataManager.
					Map<String, String> headers = new HashMap<String, String>();
					headers.put("Host", "service.example");
					headers.put("Content-Type",
							"text/xml; charset=utf-8");
					String req = WebRequests.LockPolicy(DataManager.getInstance()
							.getFormattedPolicyNumber(), DataManager.getInstance()
							.getLanguageId(), DataManager.getInstance().getKey());

					headers.put("Content-Length", "" + req.length());
					headers.put("SOAPAction",
							"http://www.service.example/LockPolicy");

					String xml = httpService
							.postData("https://service.example/WebServices/OpasService.asmx",
									headers, req);

					Logger.d("XML-LOCK_POLICY", xml);
					FaultChecker.checkFault(xml);

					LockPolicyBean bean = LockPolicyParser
							.startParsing(xml);
					
					// Built locally rather than parsed, because this branch gets a lock result,
					// not a verification reply.
					VerifyPolicyLockBean verify = new VerifyPolicyLockBean();
					
					
					// A lock result of 42 is stored as the lock id and reported as true. A result
					// of 0 or below clears the stored id to 0 and reports false, so the next
					// verify comes back to this branch and tries to lock again.
					if (bean.getLockPolicyResult() > 0) {
						DataManager.getInstance().setLockId(bean.getLockPolicyResult());
						verify.setVerifyPolicyLockResult(true);
					} else {
						DataManager.getInstance().setLockId(0);
						verify.setVerifyPolicyLockResult(false);
					}
					
					
					event.setResponseData(verify);

					handleResponse(event);
				} catch (SoapException se) {

					handleResponse(Utils.CheckErrors(event, se));
				} catch (Exception e) {
					event.setResponseData(new IError(true, event.getCaller()
							.getString(R.string.message_connection_failure),
							0));
					handleResponse(event);
				}
				
				
				
			}

		}
			break;

		// The routing number is read from the PaymentInfo kept in DataManager, which must be set
		// first. If getPaymentInfoBean returns null, the NullPointerException is caught below and
		// reported as a connection failure.
		case PROCESS_IS_VALID_ROUTING_NUMBER: {
			try {

				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				// Policy number, language id, routing number and key go into the body in that
				// order. PROCESS_SUBMIT_PAYMENT_EFT builds the same request.
				String req = WebRequests.IsValidRoutingNumber(DataManager
						.getInstance().getFormattedPolicyNumber(), DataManager
						.getInstance().getLanguageId(), DataManager
						.getInstance().getPaymentInfoBean()
						.getBankRoutingNum(), DataManager.getInstance()
						.getKey());

				headers.put("Content-Length", "" + req.length());
				headers.put(
						"SOAPAction",
						"http://www.service.example/IsValidRoutingNumber");

				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);
				FaultChecker.checkFault(xml);

				IsValidRoutingNumberBean bean = IsValidRoutingNumberParser
						.startParsing(xml);

				event.setResponseData(bean);
				handleResponse(event);

			} catch (SoapException se) {

				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {

				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);

			}
		}
			break;

		// Sends exactly the same request as PROCESS_GETCONFIGS_NEW, but the bean is only returned
		// on the event and is not stored in DataManager.
		case PROCESS_ACCEPT_TERMS_DATA: {

			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "text/xml");
				GetconfigEvent config = (GetconfigEvent) event.getRequestData();
				String req = WebRequests.GetConfigs(config.getStateCode(),
						config.getStateName());

				Logger.v("Request", req);

				headers.put("Content-Length", "" + req.length());
				headers.put("SOAPAction",
						"http://www.service.example/GetConfigs");

				HttpService httpService = new HttpService();
				String xml = httpService
						.postData("https://service.example/WebServices/TalonConfig.asmx",
								headers, req);

				Logger.v("Response", xml);
				FaultChecker.checkFault(xml);

				// Parsed into the same bean type as PROCESS_GETCONFIGS_NEW, so the same consumer
				// code can read either result.
				GetConfigsNewBean bean = GetConfigsNewParser.parserXML(xml);
				event.setResponseData(bean);

				handleResponse(event);
			} catch (SoapException se) {

				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {

				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);

			}
		}

			break;

		// Matches PROCESS_PAYMENT_RENEWABLEPOLICYINFO in request, parser and logging; only the
		// event ID passed on differs.
		case PROCESS_GET_RENEWABLE_POLICY_INFO: {
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				String req = WebRequests.GetRenewablePolicyInfo(DataManager
						.getInstance().getFormattedPolicyNumber(), DataManager
						.getInstance().getKey());

				Logger.d("REQ-PROCESS_GET_RENEWABLE_POLICY_INFO", req);

				headers.put("Content-Length", "" + req.length());
				headers.put(
						"SOAPAction",
						"http://www.service.example/GetRenewablePolicyInfo");

				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);
				// The reply is logged after checkFault, so it is logged only when the check
				// returns normally. PROCESS_LOCK_POLICY logs before its check.
				FaultChecker.checkFault(xml);

				Logger.d("XML-PROCESS_GET_RENEWABLE_POLICY_INFO", xml);

				GetRenewablePolicyInfoBean bean = GetRenewablePolicyInfoParser
						.parseXML(xml);

				event.setResponseData(bean);
				handleResponse(event);

			} catch (SoapException se) {

				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {

				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);

			}
		}

			break;

		// The parsed options go out only as response data. GET_MINMAX_PAYMENTAMOUNT reads a terms
		// option bean from DataManager, and this case does not write one there itself.
		case PROCESS_GET_TERMS_OPTION: {
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "text/xml");
				String req = WebRequests.GetTermOptions(DataManager
						.getInstance().getFormattedPolicyNumber(), DataManager
						.getInstance().getLanguageId(), DataManager
						.getInstance().getKey());

				Logger.v("Request", req);

				headers.put("Content-Length", "" + req.length());
				headers.put("SOAPAction",
						"http://www.service.example/GetTermOptions");
				HttpService httpService = new HttpService();
				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);

				Logger.v("Response", xml);
				FaultChecker.checkFault(xml);
				// Uses a fresh local transport, like the other cases that declare their own
				// HttpService above.
				GetTermsOptionBean bean = GetTermsOptionParser.parserXML(xml);
				event.setResponseData(bean);

				handleResponse(event);
			} catch (SoapException se) {

				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {

				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);

			}
		}

			break;

		// Another copy of the PROCESS_GETCONFIGS_NEW request that reads a GetconfigEvent and
		// returns the bean without storing it. Only the event ID sent to BusinessManager tells it
		// apart from PROCESS_ACCEPT_TERMS_DATA.
		case PROCESS_RECURRING_ACKNOWLEDGEMENT: {
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "text/xml");
				GetconfigEvent config = (GetconfigEvent) event.getRequestData();
				String req = WebRequests.GetConfigs(config.getStateCode(),
						config.getStateName());

				Logger.v("Request", req);

				headers.put("Content-Length", "" + req.length());
				headers.put("SOAPAction",
						"http://www.service.example/GetConfigs");

				HttpService httpService = new HttpService();
				String xml = httpService
						.postData("https://service.example/WebServices/TalonConfig.asmx",
								headers, req);

				Logger.v("Response", xml);
				FaultChecker.checkFault(xml);

				GetConfigsNewBean bean = GetConfigsNewParser.parserXML(xml);
				event.setResponseData(bean);

				handleResponse(event);
			} catch (SoapException se) {

				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {

				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);

			}
		}
			break;

		// Combines the form and export flag carried in the event with the policy number, key and
		// language id from DataManager.
		case PROCESS_FORMS_TO_EXPORT: {
			try {

				// The cast is inside the try, so request data of any other type ends as the
				// connection-failure IError.
				FormsToExport requestData = (FormsToExport) event
						.getRequestData();

				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type",
						"text/xml; charset=utf-8");

				Logger.d("SetFormsToExportNew", requestData.getForm()
						+ "--" + requestData.isExport());

				// The argument order mixes the two sources: policy number, form, key, export flag,
				// then language id. It has to match the order of SetFormsToExportNew's parameters.
				String req = WebRequests.SetFormsToExportNew(DataManager
						.getInstance().getFormattedPolicyNumber(),
						requestData.getForm(), DataManager.getInstance()
								.getKey(), requestData.isExport(),DataManager
								.getInstance().getLanguageId());
				headers.put("Content-Length", "" + req.length());
				headers.put("SOAPAction",
						"http://www.service.example/SetFormsToExport");
				Logger.d("PROCESS_FORMS_TO_EXPORT REQUEST", "" + req);

				String xml = httpService
						.postData(
								"https://service.example/WebServices/OpasService.asmx",
								headers, req);
				Logger.d("PROCESS_FORMS_TO_EXPORT xml", "" + xml);
				FaultChecker.checkFault(xml);

				SetFormsToExportBean data = SetFormsToExportParser
						.startParsing(xml);
				event.setResponseData(data);
				handleResponse(event);
			} catch (SoapException se) {
				handleResponse(Utils.CheckErrors(event, se));

			} catch (Exception e) {

				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);

			}
		}
			break;

		// Fetches the current ID card form id with a fresh local transport. The parsed bean is
		// passed on as it is.
		case PROCESS_DOWNLOAD_ID_CARD_NEW: {
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "text/xml");

				String req = WebRequests.GetCurrentIdCardFormDataIdNew(
						DataManager.getInstance().getFormattedPolicyNumber(),
						DataManager.getInstance().getKey());
				
				headers.put("Content-Length", "" + req.length());
				headers.put(
						"SOAPAction",
						"http://www.service.example/GetCurrentIdCardFormDataId");
				HttpService httpService = new HttpService();

				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);
				FaultChecker.checkFault(xml);

				GetCurrentIdCardFormDataIdBean bean = GetCurrentIdCardFormDataIdParser
						.parseXML(xml);
				event.setResponseData(bean);
				handleResponse(event);
			} catch (SoapException se) {

				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {

				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);

			}
		}
			break;

		// The request data is the form identifier as a String. On success the event carries the
		// raw PDF byte array taken from the bean, not the bean itself.
		case PROCESS_GET_FLATTENED_PDF_BYTEARRAY: {
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type",
						"text/xml; charset=utf-8");

				// Casting request data to String inside the try means a non-String value ends in
				// the connection-failure IError.
				String req = WebRequests.getFlattenedPdfByteArrayNew(
						DataManager.getInstance().getFormattedPolicyNumber(),
						(String) event.getRequestData(), DataManager
								.getInstance().getKey());

				headers.put("Content-Length", "" + req.length());
				headers.put(
						"SOAPAction",
						"http://www.service.example/GetFlattenedPdfByteArray");

				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);

				FaultChecker.checkFault(xml);
				GetFlattenedPdfByteArrayBean bean = GetFlattenedPdfByteArrayParser
						.parseXML(xml);
				// A reply that parses but is flagged invalid is turned into an IError carrying the
				// file-can't-be-opened text instead of the connection-failure text, so the two
				// failures can be told apart.
				if (bean.getValid()) {
					event.setResponseData(bean.getFlattenedPdfByteArray());
					handleResponse(event);
				} else {
					event.setResponseData(new IError(true, event.getCaller()
							.getString(R.string.fileCantBeOpened),
							0));
					handleResponse(event);
				}

			} catch (SoapException se) {

				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {

				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);

			}
		}
			break;
		// Picks the call by the type of the request data: a Container fetches one flattened PDF by
		// its tag, and a FormContainer fetches several by their form ids. Request data of neither
		// type makes no call, and no response is delivered.
		case PROCESS_DOWNLOAD_FORMS: {
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "text/xml");

				// Container is tested first, so an object that is an instance of both types takes
				// the single-PDF path.
				if (event.getRequestData() instanceof Container) {
					String req = WebRequests.getFlattenedPdfByteArrayNew(
							DataManager.getInstance()
									.getFormattedPolicyNumber(),
							((Container) event.getRequestData()).getTag(),
							DataManager.getInstance().getKey());

					Logger.d("PDF byteArray Request", req);

					headers.put("Content-Length", ""
							+ req.length());
					headers.put(
							"SOAPAction",
							"http://www.service.example/GetFlattenedPdfByteArray");

					String xml = httpService
							.postData("https://service.example/WebServices/OpasService.asmx",
									headers, req);
					FaultChecker.checkFault(xml);
					GetFlattenedPdfByteArrayBean bean = GetFlattenedPdfByteArrayParser
							.parseXML(xml);
					if (bean.getValid()) {
						event.setResponseData(bean.getFlattenedPdfByteArray());
						handleResponse(event);
					} else {
						event.setResponseData(new IError(true, event
								.getCaller().getString(R.string.fileCantBeOpened),
								0));
						handleResponse(event);
					}
				} else if (event.getRequestData() instanceof FormContainer) {
					// Builds the multi-PDF body from the FormContainer before it is replaced
					// below, while its form ids are still reachable through the request data.
					String req = WebRequests.getAllPDFs(DataManager
							.getInstance().getFormattedPolicyNumber(),
							DataManager.getInstance().getKey(), DataManager.getInstance().getLanguageId(),
							((FormContainer) event.getRequestData())
									.getFormIds());
					Logger.d("REQ--getAllPDFs", "" + req);
					FormContainer fc = ((FormContainer) event.getRequestData());

					// The FormContainer is swapped for a Container holding its form name before
					// the post, so the handler sees a Container on both paths. The swap is made
					// before the network call, so an error reply also carries the new request
					// data.
					event.setRequestData(new Container("null",
							fc.getFormName()));
					headers.put("Content-Length", ""
							+ req.length());
					headers.put(
							"SOAPAction",
							"http://www.service.example/GetPdfsByteArray");
					String xml = httpService
							.postData("https://service.example/WebServices/OpasService.asmx",
									headers, req);
					Logger.d("XML--getAllPDFs", "" + xml);
					
					FaultChecker.checkFault(xml);
					GetPdfsByteArrayBean bean = GetPdfsByteArrayParser
							.parseXML(xml);

					// The multi-PDF result is passed on without the getValid test used in the
					// single-PDF branch, so any array the parser returns goes out as it is.
					event.setResponseData(bean.getPdfsByteArray());
					handleResponse(event);

				}

			} catch (SoapException se) {

				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {

				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);

			}
		}
			break;

		// Policy number, language id and key from DataManager are the only input; the event's
		// request data is ignored.
		case PROCESS_GET_TRANSACTION_HISTORY_NEW: {
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				String req = WebRequests.GetTransactionHistoryNew(DataManager
						.getInstance().getFormattedPolicyNumber(), DataManager
						.getInstance().getLanguageId(), DataManager
						.getInstance().getKey());

				headers.put("Content-Length", "" + req.length());
				headers.put("Host", "service.example");
				headers.put(
						"SOAPAction",
						"http://www.service.example/GetTransactionHistory");
				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);
				FaultChecker.checkFault(xml);

				TransactionHistoryBean bean = TransactionHistoryParser
						.parseXML(xml);
				event.setResponseData(bean);
				handleResponse(event);
			} catch (SoapException se) {

				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {

				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);

			}
		}
			break;

		// The policy number comes from the TransactionDetailsEvent rather than DataManager, so
		// details are fetched for whatever number the event carries. Only the language id and key
		// come from DataManager.
		case PROCESS_GET_TRANSACTION_DETAILS_NEW: {
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				TransactionDetailsEvent trEvent = (TransactionDetailsEvent) event
						.getRequestData();
				// Policy number, transaction id, type and date all come from the event, followed
				// by the stored language id and key.
				String req = WebRequests.getTransactionDetailsNew(
						trEvent.getPolicyNumber(),
						trEvent.getTransactionID(), trEvent.getTransactionType(),
						trEvent.getTransactionDate(), DataManager.getInstance()
								.getLanguageId(), DataManager.getInstance()
								.getKey());
				headers.put("Content-Length", "" + req.length());
				headers.put("Host", "service.example");
				headers.put(
						"SOAPAction",
						"http://www.service.example/GetTransactionDetails");

				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);
				FaultChecker.checkFault(xml);

				TransactionDetailsBean bean = TransactionDetailsParser
						.parseXML(xml);
				event.setResponseData(bean);
				handleResponse(event);
			} catch (SoapException se) {

				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {

				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);

			}
		}
			break;

		// Uses a fresh local transport and needs only the policy number and key from DataManager.
		case PROCESS_AGENCY_INFO_NEW: {
			try {

				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type",
						"text/xml; charset=utf-8");

				String req = WebRequests.GetAgencyInfo_New(DataManager
						.getInstance().getFormattedPolicyNumber(), DataManager
						.getInstance().getKey());
				headers.put("Content-Length", "" + req.length());
				headers.put("SOAPAction",
						"http://www.service.example/GetAgencyInfo");

				HttpService httpService = new HttpService();
				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);
				FaultChecker.checkFault(xml);

				AgencyInfoBean bean = AgencyInfoParser.parserXML(xml);
				event.setResponseData(bean);

				handleResponse(event);
			} catch (SoapException se) {

				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {

				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);

			}
		}
			break;

		// Makes the same GetStates call as PROCESS_GETSTATES and returns the states list. No
		// DriverbasedLogin is read here; POLICY_BY_DRIVER is the case that does the driver lookup.
		case PROCESS_DRIVERS_BASED_LOGIN: {
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type",
						"text/xml; charset=utf-8");

				String req = WebRequests.GetStates("%");

				headers.put("Content-Length", "" + req.length());
				headers.put("SOAPAction",
						"http://www.service.example/GetStates");
				String xml = httpService
						.postData("https://service.example/WebServices/TalonConfig.asmx",
								headers, req);
				FaultChecker.checkFault(xml);

				StatesBean data = GetStatesParser.parserXML(xml);
				event.setResponseData(data);
				handleResponse(event);

			} catch (SoapException se) {
				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}

		}
			break;

		// Same call, DataManager update and failure handling as PROCESS_VALID_AND_POLICYSTATUS,
		// including the cast made before the try; only the event ID passed on differs.
		case PROCESS_PAY_YOUR_BILL: {

			UpdatedLoginPolicyBased requestdatapay = (UpdatedLoginPolicyBased) event.getRequestData();

			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				String req = WebRequests.GetValidAndPolicyStatusSecure(
						requestdatapay.getPolicyNumber(),
						requestdatapay.getPIN(), requestdatapay.getLanguageId());

				headers.put("Content-Length", "" + req.length());
				headers.put("SOAPAction",
						Utils.GET_VALID_AND_POLICYSTATUS);
				// As in PROCESS_VALID_AND_POLICYSTATUS, the posted body is built a second time
				// from the same three values instead of reusing req.
				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers,
								WebRequests.GetValidAndPolicyStatusSecure(
										requestdatapay.getPolicyNumber(),
										requestdatapay.getPIN(),
										requestdatapay.getLanguageId()));
				FaultChecker.checkFault(xml);

				ValidAndPolicyStatusBean bean = ValidAndPolicyStatusParser
						.startParsing(xml);
				// Replaces the status bean that GET_MINMAX_PAYMENTAMOUNT later reads its renewable
				// flag from.
				DataManager.getInstance().setValidAndPolicyStatus(bean);
				event.setResponseData(bean);
				handleResponse(event);
			} catch (SoapException se) {
				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {
				Logger.d("NM: GET_VALID_AND_POLICYSTATUS",
						e.getMessage());
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}
		}
			break;

		// Same request and parser as PROCESS_POLICY_AND_INSTALLMENT_INFO. Like that case, it does
		// not store the bean in DataManager.
		case PROCESS_PAYMENT_POLICY_INSTALLMENT_INFO: {
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				String req = WebRequests.GetPolicyAndInstallmentInfo(
						DataManager.getInstance().getFormattedPolicyNumber(),
						DataManager.getInstance().getLanguageId(), DataManager
								.getInstance().getKey());
				headers.put("Content-Length", "" + req.length());
				headers.put("SOAPAction",
						Utils.GETPOLICYANDINSTALLMENTINFO);
				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);
				FaultChecker.checkFault(xml);
				PolicyAndInstallmentInfoBean bean = PolicyAndInstallmentInfoParser
						.startParsing(xml);
				event.setResponseData(bean);
				handleResponse(event);

			} catch (SoapException se) {
				handleResponse(Utils.CheckErrors(event, se));

			} catch (Exception e) {
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}
		}
			break;

		// Duplicates PROCESS_CANCELLEDPOLICYINFO under a separate ID, so BusinessManager can route
		// this reply differently.
		case PROCESS_PAYMENT_CANCELLEDPOLICYINFO: {
			try {

				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				String req = WebRequests.GetCanceledPolicyInfo(DataManager
						.getInstance().getFormattedPolicyNumber(), DataManager
						.getInstance().getLanguageId(), DataManager
						.getInstance().getKey());
				headers.put("Content-Length", "" + req.length());
				headers.put("SOAPAction",
						"http://www.service.example/GetCanceledPolicyInfo");
				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);
				FaultChecker.checkFault(xml);

				CancelledPolicyInfoBean data = CancelledPolicyInfoParser
						.parseXML(xml);
				event.setResponseData(data);
				handleResponse(event);

			} catch (SoapException se) {
				handleResponse(Utils.CheckErrors(event, se));

			} catch (Exception e) {
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}
		}
			break;

		// Duplicates PROCESS_GET_RENEWABLE_POLICY_INFO, including the logging after the fault
		// check.
		case PROCESS_PAYMENT_RENEWABLEPOLICYINFO: {
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				String req = WebRequests.GetRenewablePolicyInfo(DataManager
						.getInstance().getFormattedPolicyNumber(), DataManager
						.getInstance().getKey());

				Logger.d("REQ-PROCESS_GET_RENEWABLE_POLICY_INFO", req);

				headers.put("Content-Length", "" + req.length());
				headers.put(
						"SOAPAction",
						"http://www.service.example/GetRenewablePolicyInfo");

				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);
				FaultChecker.checkFault(xml);

				Logger.d("XML-PROCESS_GET_RENEWABLE_POLICY_INFO", xml);

				GetRenewablePolicyInfoBean bean = GetRenewablePolicyInfoParser
						.parseXML(xml);

				event.setResponseData(bean);
				handleResponse(event);

			} catch (SoapException se) {

				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {

				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);

			}
		}
			break;

		// Builds the payment request entirely from the stored PaymentInfo and DataManager, reading
		// nothing from the event. A null PaymentInfo throws inside the try and is reported as a
		// connection failure.
		case PROCESS_SUBMIT_PAYMENT_ALL: {
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				PaymentInfo info = DataManager.getInstance()
						.getPaymentInfoBean();
				// The formatted policy number appears twice in the argument list. The language id
				// and lock id are sent as strings, so a lock id of 42 goes out as "42" and a
				// stored 0 as "0".
				String req = WebRequests.ProcessPaymentForLockedPolicy2(
						info.getEFT(), info.getCC(), info.getDBT(), DataManager
								.getInstance().getFormattedPolicyNumber(),
						info.getEffectiveDate(), info.isReinstate(),
						info.isRenew(), info.getNewTermOption(),
						info.getPayType(), info.isUseRecurring(),
						info.isSetupRecurring(), DataManager.getInstance()
								.getFormattedPolicyNumber(), info.getAmount(),
						info.getFeeAmount(), info.getScheduledDate(),
						info.getFirstName(), info.getMiddleInitial(),
						info.getLastName(), info.getBillingAddress(),
						info.getBillingCity(), info.getBillingState(),
						info.getBillingZip(), info.getOpasFirstName(),
						info.getOpasMiddleInitial(), info.getOpasLastName(),
						info.getCardNumber(), info.getCardExpDate(),
						info.getCardCvv(), info.getBankRoutingNum(),
						info.getBankAccountNum(), info.getBankAccountType(),
						info.getCheckType(), "" + DataManager.getInstance().getLanguageId(), ""
								+ DataManager.getInstance().getLockId(),
						DataManager.getInstance().getKey());
				headers.put("Content-Length", "" + req.length());
				headers.put(
						"SOAPAction",
						"http://www.service.example/ProcessPaymentWithTransactionDetails");
				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);
				FaultChecker.checkFault(xml);

				// The reply is only parsed and passed on. The stored lock id and PaymentInfo
				// remain unchanged in DataManager.
				ProcessPaymentForLockedPolicyBean bean = ProcessPaymentForLockedPolicyParser
						.startParsing(xml);
				event.setResponseData(bean);
				handleResponse(event);
			} catch (SoapException se) {
				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}
		}
			break;

		// Reads the state from the policy and installment info kept in DataManager, so that info
		// must already be stored. If it is null, the NullPointerException is reported as a
		// connection failure. The second GetConfigs argument is fixed and not taken from the
		// event.
		case PROCESS_SUBMIT_PAYMENT_SETUPREC: {

			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				// Parsed with GetConfigsNewParser below, like the cases that read a
				// GetconfigEvent, although the arguments here come from stored state.
				String req = WebRequests.GetConfigs(DataManager.getInstance()
						.getPolicyAndInstallmentInfo().getState(),
						"Recurring_enUS");
				Logger.d("Acknowlegement", req);
				headers.put("Content-Length", "" + req.length());
				headers.put("SOAPAction",
						"http://www.service.example/GetConfigs");
				String xml = httpService
						.postData("https://service.example/WebServices/TalonConfig.asmx",
								headers, req);
				FaultChecker.checkFault(xml);
				GetConfigsNewBean data = GetConfigsNewParser.parserXML(xml);
				event.setResponseData(data);
				handleResponse(event);

			} catch (SoapException se) {
				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}
		}
			break;

		// Only the policy status bean is passed on; nothing in DataManager is updated.
		case GET_POLICY_STATUS: {
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				// The key and language id are turned into strings by concatenation before being
				// passed. The argument order here is policy number, key, language id.
				String req = WebRequests.getPolicyStatus(
					DataManager.getInstance().getFormattedPolicyNumber(), "" +	DataManager.getInstance()
								.getKey(), "" +	DataManager.getInstance()
												.getLanguageId());

				Logger.d("pol status", req);
				headers.put("Content-Length", "" + req.length());
				headers.put(
						"SOAPAction",
						"http://www.service.example/GetPolicyStatus");
				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);
				FaultChecker.checkFault(xml);

				PolicyStatusBean data = PolicyStatusParser.startParsing(xml);
				event.setResponseData(data);
				handleResponse(event);

			} catch (SoapException se) {
				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}
		}
			break;

		// Needs three earlier results in DataManager: the selected term index, the terms option
		// list and the valid-and-policy-status bean. If any of them is missing, the call ends as a
		// connection failure.
		case GET_MINMAX_PAYMENTAMOUNT: {
			try {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				String termsoption;
				int selectedTermOp = DataManager.getInstance().getSelectedTerm();
				// A stored index of -1 means no term was chosen, and an empty option is sent. Any
				// other value indexes the stored option list: 2 picks the third item's option, and
				// an index past the end throws and is reported as a connection failure.
				if (selectedTermOp != -1) {
					// The cast narrows whatever the list holds to GetTermOptionItem, so an item of
					// another type would also end in the connection-failure IError.
					GetTermsOptionBean.GetTermOptionItem selItem = (GetTermsOptionBean.GetTermOptionItem) DataManager.getInstance()
							.getTermsOptionBean().getTermOptionItem()
							.get(selectedTermOp);
					termsoption = selItem.getOption();
				} else {
					termsoption = "";
				}
				// The renewable flag from the stored status bean is sent as its string form. Of
				// the cases here, only PROCESS_VALID_AND_POLICYSTATUS and PROCESS_PAY_YOUR_BILL
				// store that bean.
				String req = WebRequests.getMinMaxPaymentAmount(DataManager
						.getInstance().getFormattedPolicyNumber(), ""
						+ DataManager.getInstance().getValidAndPolicyStatus()
								.isRenewable(), termsoption, DataManager
						.getInstance().getKey(), DataManager.getInstance().getLanguageId());
				headers.put("Content-Length", "" + req.length());
				headers.put(
						"SOAPAction",
						"http://www.service.example/GetMinMaxPaymentAmount");
				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);
				FaultChecker.checkFault(xml);
				GetMinMaxAmountBean data = GetMinMaxPaymentParser.parseXML(xml);
				event.setResponseData(data);
				handleResponse(event);
			} catch (SoapException se) {
				handleResponse(Utils.CheckErrors(event, se));

			} catch (Exception e) {
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}
		}
			break;

		// Always calls LockPolicy, whatever lock id is stored, so it bypasses the cached path of
		// PROCESS_LOCK_POLICY. The new id goes out as response data and is not written to
		// DataManager here.
		case RELOCK_POLICY: {
			try {

				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				String req = WebRequests.LockPolicy(DataManager.getInstance()
						.getFormattedPolicyNumber(), DataManager.getInstance()
						.getLanguageId(), DataManager.getInstance().getKey());

				headers.put("Content-Length", "" + req.length());
				headers.put("SOAPAction",
						"http://www.service.example/LockPolicy");

				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);

				Logger.d("XML-LOCK_POLICY", xml);
				FaultChecker.checkFault(xml);

				// Parsed the same way as the other lock cases, so receivers get an identical
				// LockPolicyBean.
				LockPolicyBean bean = LockPolicyParser.startParsing(xml);
				event.setResponseData(bean);

				handleResponse(event);
			} catch (SoapException se) {

				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}

		}
			break;

		// Same as case PROCESS_UNLOCK_POLICY: unlocks with the stored lockId and passes the event on without
		// response data.
		case PROCESS_SIMPLE_UNLOCK: {

			try {

				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				String req = WebRequests.UnlockPolicy(DataManager.getInstance()
						.getFormattedPolicyNumber(), DataManager.getInstance()
						.getLockId(), DataManager.getInstance().getKey());

				Logger.d("REQ-UNLOCK_POLICY", req);

				headers.put("Content-Length", "" + req.length());
				headers.put("SOAPAction",
						"http://www.service.example/UnlockPolicy");

				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);

				FaultChecker.checkFault(xml);

				handleResponse(event);
			} catch (SoapException se) {

				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}

		}
			break;

		// Sends only the routing-number check, the same request as
		// PROCESS_IS_VALID_ROUTING_NUMBER. No payment is posted from this case.
		case PROCESS_SUBMIT_PAYMENT_EFT: {
			try {

				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				PaymentInfo pin = DataManager.getInstance()
						.getPaymentInfoBean();
				
				// Reads the PaymentInfo once into a local variable; if it is null, the call on it
				// throws and the error is reported as a connection failure.
				String req = WebRequests.IsValidRoutingNumber(DataManager
						.getInstance().getFormattedPolicyNumber(), DataManager
						.getInstance().getLanguageId(), pin
						.getBankRoutingNum(), DataManager.getInstance()
						.getKey());

				headers.put("Content-Length", "" + req.length());
				headers.put(
						"SOAPAction",
						"http://www.service.example/IsValidRoutingNumber");

				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);
				FaultChecker.checkFault(xml);

				IsValidRoutingNumberBean bean = IsValidRoutingNumberParser
						.startParsing(xml);

				event.setResponseData(bean);
				handleResponse(event);

			} catch (SoapException se) {

				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {

				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);

			}
		}
			break;

		// Verifies the stored lock id without first checking that it is positive. With no lock
		// held, the service is asked about id 0, whereas PROCESS_VERIFY_POLICY_LOCK would take a
		// new lock first.
		case PROCESS_SUBMIT_PAYMENT_RECURRING: {
			try {

				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Host", "service.example");
				headers.put("Content-Type",
						"text/xml; charset=utf-8");
				// The lock id, policy number and key all come from DataManager; the event's
				// request data is not read.
				String req = WebRequests.VerifyPolicyLock(DataManager
						.getInstance().getFormattedPolicyNumber(), DataManager
						.getInstance().getLockId(), DataManager.getInstance()
						.getKey());

				Logger.d("REQ-VERIFY_POLICY_LOCK", req);

				headers.put("Content-Length", "" + req.length());
				headers.put(
						"SOAPAction",
						"http://www.service.example/VerifyPolicyLock");

				String xml = httpService
						.postData("https://service.example/WebServices/OpasService.asmx",
								headers, req);

				Logger.d("XML-VERIFY_POLICY_LOCK", xml);
				FaultChecker.checkFault(xml);

				VerifyPolicyLockBean bean = VerifyPolicyLockParser
						.startParsing(xml);
				event.setResponseData(bean);

				handleResponse(event);
			} catch (SoapException se) {

				handleResponse(Utils.CheckErrors(event, se));
			} catch (Exception e) {
				event.setResponseData(new IError(true, event.getCaller()
						.getString(R.string.message_connection_failure),
						0));
				handleResponse(event);
			}

		}
			break;

		// IDs with no case above return without calling handleResponse, so their senders get no
		// reply. PROCESS_TRANSACTION_HISTORY and PROCESS_CUSTOMER_INFO are among them, even though
		// handleResponse lists both.
		default:
			break;
		}
	}

	/**
	 * Forwards every listed event ID to BusinessManager unchanged, whether the event carries a
	 * parsed bean, a byte array or an IError. Any other ID is only logged and goes no further.
	 */
	@Override
	public void handleResponse(Event event) {
		// The list is wider than the handled cases in handleRequest, so an event built elsewhere
		// with one of these IDs also reaches BusinessManager.
		switch (event.getEventID()) {
		case PROCESS_LANGUAGEID:
		case PROCESS_GETCONFIGS_CONTACTUS:
		case POLICY_BY_DRIVER:
		case PROCESS_CHANGE_PIN:
		case REMOVE_RECURRING_ACCOUNT:
		case PROCESS_ACCEPT_TERMS_DATA:
		case PROCESS_UPDATE_EMAIL:
		case PROCESS_CANCELLEDPOLICYINFO:
		case PROCESS_VALID_AND_POLICYSTATUS:
		case PROCESS_ACCEPT_TERMS:
		case PROCESS_POLICY_AND_INSTALLMENT_INFO:
		case PROCESS_IS_PAYMENT_ALLOWED_AT_THIS_TIME:
		case PROCESS_GET_ALLOWED_PAYMENT_TIMEFRAME:
		case PROCESS_LOCK_POLICY:
		case PROCESS_UNLOCK_POLICY:
		case PROCESS_VERIFY_POLICY_LOCK:
		case PROCESS_IS_VALID_ROUTING_NUMBER:
		case PROCESS_GET_RENEWABLE_POLICY_INFO:
		case PROCESS_GETSTATES:
		case PROCESS_GETCONFIGS_NEW:
		case PROCESS_RECURRING_ACKNOWLEDGEMENT:
		case PROCESS_GET_TERMS_OPTION:
		case PROCESS_DOWNLOAD_ID_CARD_NEW:
		case PROCESS_DOWNLOAD_FORMS:
		case PROCESS_GET_FLATTENED_PDF_BYTEARRAY:
		case PROCESS_GET_TRANSACTION_HISTORY_NEW:
		case PROCESS_GET_TRANSACTION_DETAILS_NEW:
		case PROCESS_AGENCY_INFO_NEW:
		case PROCESS_FORMS_TO_EXPORT:
		case PROCESS_DRIVERS_BASED_LOGIN:
		case PROCESS_SUBMIT_PAYMENT_SETUPREC:
		case GET_POLICY_STATUS:
		case PROCESS_SUBMIT_PAYMENT_ALL:
		case GET_MINMAX_PAYMENTAMOUNT:
		case RELOCK_POLICY:
		case PROCESS_SIMPLE_UNLOCK:
		case PROCESS_SUBMIT_PAYMENT_EFT:
		case PROCESS_SUBMIT_PAYMENT_RECURRING:
		case PROCESS_TRANSACTION_HISTORY:
		case PROCESS_CUSTOMER_INFO:
		case PROCESS_PAY_YOUR_BILL:
		case PROCESS_PAYMENT_POLICY_INSTALLMENT_INFO:
		case PROCESS_PAYMENT_CANCELLEDPOLICYINFO:
		// All the listed IDs share this one forwarding call, so adding a new network case means
		// adding its ID here too, or its replies fall to the logging default.
		case PROCESS_PAYMENT_RENEWABLEPOLICYINFO: {
			BusinessManager.getInstance().handleResponse(event);
		}
			break;
		default: {
			// The default branch logs the error string, the calling component's class and package
			// names and the ID. getCaller must be non-null here, or the logging itself throws.
			Logger.e("NM ERROR", event.getErrorString());
			Logger.e("NM NOMENCLATURE", event.getCaller()
					.getLocalClassName());
			Logger.e("NM ERROR-ERRORPACKAGE", event.getCaller()
					.getCallingPackage());
			Logger.e("NM ERROR-eventID", "" + event.getEventID());
			Logger.e("NM ERROR", event.getErrorString());
		}
			break;
		}

	}

}
