/*
 * Coordinates the app's requests between the UI layer, the network layer and a shared DataManager
 * cache. handleRequest either answers from values already held in DataManager or forwards the
 * event to NetworkManager. handleResponse checks the type of each response, stores typed beans in
 * DataManager, and either hands the event to UIManager or starts the next request in a chain. The
 * login, payment-lock and PDF-download flows run as several steps, and each step relies on state
 * that an earlier step stored. For example, the lock id, the policy status bean and the
 * installment info are written before later cases read them.
 */
package com.caltelio.application.business;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.caltelio.activities.R;
import com.caltelio.application.adapters.Container;
import com.caltelio.application.beans.ActivePolicyByDriverBean;
import com.caltelio.application.beans.AgencyInfoBean;
import com.caltelio.application.beans.CancelledPolicyInfoBean;
import com.caltelio.application.beans.GetAllowedPaymentTimeframeBean;
import com.caltelio.application.beans.GetConfigsBean;
import com.caltelio.application.beans.GetConfigsNewBean;
import com.caltelio.application.beans.GetCurrentIdCardFormDataIdBean;
import com.caltelio.application.beans.GetLanguageIdEnglishBean;
import com.caltelio.application.beans.GetMinMaxAmountBean;
import com.caltelio.application.beans.GetRenewablePolicyInfoBean;
import com.caltelio.application.beans.GetTermsOptionBean;
import com.caltelio.application.beans.IsValidRoutingNumberBean;
import com.caltelio.application.beans.LockPolicyBean;
import com.caltelio.application.beans.PolicyAndInstallmentInfoBean;
import com.caltelio.application.beans.PolicyStatusBean;
import com.caltelio.application.beans.ProcessPaymentForLockedPolicyBean;
import com.caltelio.application.beans.StatesBean;
import com.caltelio.application.beans.TransactionDetailsBean;
import com.caltelio.application.beans.TransactionHistoryBean;
import com.caltelio.application.beans.ValidAndPolicyStatusBean;
import com.caltelio.application.beans.VerifyPolicyLockBean;
import com.caltelio.application.business.events.GetconfigEvent;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.network.EventHandler;
import com.caltelio.application.network.NetworkManager;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.utils.Base64;
import com.caltelio.application.utils.Logger;
import com.caltelio.application.utils.UIUtills;
import com.caltelio.application.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Singleton dispatcher for both directions of an Event. Apart from its own instance it keeps no
 * state, so every cached value lives in DataManager.
 */
public class BusinessManager implements EventHandler {

	/**
	 * private constructor.
	 */
	private BusinessManager() {
	}

	/**
	 * Stays null until the first getInstance call creates the single object.
	 */
	private static BusinessManager instance = null;

	/**
	 * Returns the one shared dispatcher and creates it on first use. The null check is repeated
	 * inside a lock on the class.
	 */
	public static BusinessManager getInstance() {
		if (instance == null) {

			// The lock is taken only while instance is still null. The inner check stops a second
			// thread that waited here from building another object.
			synchronized (BusinessManager.class) {
				if (instance == null) {
					instance = new BusinessManager();
				}

			}
		}
		return instance;
	}

	/**
	 * Decides for each event ID whether cached DataManager data can answer at once or the event
	 * must go to NetworkManager. Network results later reach handleResponse under the same ID.
	 */
	@Override
	public void handleRequest(Event event) {
		switch (event.getEventID()) {
		// Handle get language id
		case PROCESS_LANGUAGEID: {
			// Once a language id is set, the event goes straight to the UI unchanged. No response
			// data is attached here.
			if (!getDataManager().isLanguageIDset()) {
				getNetworkManager().handleRequest(event);
			} else {
				getUIManager().handleResponse(event);
			}
			break;
		}
		// Get states
		case PROCESS_GETSTATES: {
			// if states already downloaded then return states from the
			// dataManager in response
			if (getDataManager().getStates() == null) {
				// The states cache stays null until handleResponse receives a StatesBean with at
				// least one item. An empty list is never cached, so each later request goes to the
				// network again.
				getNetworkManager().handleRequest(event);
			} else {
				event.setResponseData(getDataManager().getStates());
				// The cached path runs through this class's handleResponse, not the UI. That case
				// re-checks the type and size, stores the same bean again, and then notifies the
				// UI.
				handleResponse(event);
			}
			break;
		}
		// Requests that are always sent to the network
		case PROCESS_GETCONFIGS_CONTACTUS:
		case PROCESS_CUSTOMER_INFO:
		case PROCESS_UPDATE_EMAIL:
		case PROCESS_CHANGE_PIN:
		case REMOVE_RECURRING_ACCOUNT:
		case PROCESS_CANCELLEDPOLICYINFO:
		case POLICY_BY_DRIVER:
		case PROCESS_GETCONFIGS_NEW:
		case PROCESS_VALID_AND_POLICYSTATUS:
		case PROCESS_ACCEPT_TERMS:
		case PROCESS_POLICY_AND_INSTALLMENT_INFO:
		case PROCESS_IS_PAYMENT_ALLOWED_AT_THIS_TIME:
		case PROCESS_GET_ALLOWED_PAYMENT_TIMEFRAME:
		case PROCESS_UNLOCK_POLICY:
		case PROCESS_VERIFY_POLICY_LOCK:
		case PROCESS_IS_VALID_ROUTING_NUMBER:
		case PROCESS_ACCEPT_TERMS_DATA:
		case PROCESS_GET_RENEWABLE_POLICY_INFO:
		case PROCESS_GET_TERMS_OPTION:
		case PROCESS_RECURRING_ACKNOWLEDGEMENT:
		case PROCESS_FORMS_TO_EXPORT:
		case PROCESS_DOWNLOAD_ID_CARD_NEW:
		case PROCESS_DOWNLOAD_FORMS:
		case PROCESS_GET_TRANSACTION_DETAILS_NEW:
		case PROCESS_PAY_YOUR_BILL:
		case PROCESS_SUBMIT_PAYMENT_EFT:
		case PROCESS_SUBMIT_PAYMENT_SETUPREC:
		case GET_POLICY_STATUS:
		case RELOCK_POLICY:
		case PROCESS_SIMPLE_UNLOCK:
			// These IDs have no cache and always reach the network. Their results come back
			// through the matching case in handleResponse, which may chain further requests.
			getNetworkManager().handleRequest(event);
			break;
		// Lock policy, reusing an existing lock id if there is one
		case PROCESS_LOCK_POLICY: {
			// A positive lock id means a lock is still held. A synthetic LockPolicyBean carrying
			// that id is built so the PROCESS_LOCK_POLICY response case runs as if the server had
			// returned it. For example, a stored id of 42 gives a bean result of 42, setLockId(42)
			// runs again, and the payment installment info is requested.
			if (getDataManager().getLockId() > 0) {
				LockPolicyBean bean = new LockPolicyBean();
				bean.setLockPolicyResult(getDataManager().getLockId());
				event.setResponseData(bean);
				this.handleResponse(event);
			} else {
				getNetworkManager().handleRequest(event);
			}
			break;
		}
		// Get transaction info
		case PROCESS_GET_TRANSACTION_HISTORY_NEW:
			// The history cache is cleared by the GET_POLICY_STATUS response, which forces a
			// refetch here. Unlike the other cached paths, a hit goes straight to UIManager and
			// skips handleResponse.
			if (getDataManager().getTransactionHistory() == null) {
				getNetworkManager().handleRequest(event);
			} else {
				event.setResponseData(getDataManager()
						.getTransactionHistory());
				getUIManager().handleResponse(event);
			}
			break;

		// Get agency information
		case PROCESS_AGENCY_INFO_NEW: {
			// Agency info is fetched once and then answered from DataManager. Cache hits pass
			// through handleResponse, which stores the same bean again.
			if (getDataManager().getAgencybean() == null) {
				getNetworkManager().handleRequest(event);
			} else {
				event.setResponseData(getDataManager().getAgencybean());
				handleResponse(event);
			}
			break;

		}
		// Get states
		case PROCESS_DRIVERS_BASED_LOGIN: {
			// Shares the states cache with PROCESS_GETSTATES. A states list downloaded by either
			// ID answers both.
			if (getDataManager().getStates() == null) {
				getNetworkManager().handleRequest(event);
			} else {
				event.setResponseData(getDataManager().getStates());
				handleResponse(event);
			}
			break;
		}
		// Sent straight to the network. Its response case expects a VerifyPolicyLockBean.
		case PROCESS_SUBMIT_PAYMENT_RECURRING:
			getNetworkManager().handleRequest(event);
			break;
		// Always fetched. The response case stores the min and max amounts in DataManager.
		case GET_MINMAX_PAYMENTAMOUNT:
			getNetworkManager().handleRequest(event);
			break;

		default:
			// An unknown ID is only logged, so the caller never gets a response for it.
			Logger.e("BM-Unknown Command",
					"@HandleRequest" + event.toString()
							+ String.valueOf(event.getRequestData()));
			break;
		}

	}

	/**
	 * Receives the results of requests, whether from the network or from the cache paths above.
	 * The usual pattern is to store the bean in DataManager when it has the expected type and then
	 * notify the UI. Other types, such as an IError, are usually forwarded unchanged.
	 */
	@Override
	public void handleResponse(Event event) {
		switch (event.getEventID()) {
		case PROCESS_LANGUAGEID:
			// The English language id is stored only when the expected bean arrives. The UI is
			// notified either way.
			if (event.getResponseData() instanceof GetLanguageIdEnglishBean) {
				GetLanguageIdEnglishBean data = (GetLanguageIdEnglishBean) event.getResponseData();
				getDataManager().setLanguageId(data.getLanguageIdEnglish());
				getUIManager().handleResponse(event);
			} else {
				getUIManager().handleResponse(event);
			}
			break;

		case PROCESS_GETSTATES: {
			if (event.getResponseData() instanceof StatesBean) {
				StatesBean data = (StatesBean) event.getResponseData();
				// Only a non-empty list is cached. An empty result still reaches the UI but leaves
				// getStates() null, so the next request fetches again.
				if (data.getStateItem().size() > 0) {
					// save and return states in response
					getDataManager().setStates(data);
					getUIManager().handleResponse(event);
				} else {
					getUIManager().handleResponse(event);
				}
			} else {
				getUIManager().handleResponse(event);
			}
			break;
		}

		case PROCESS_GETCONFIGS_CONTACTUS:
			if (event.getResponseData() instanceof GetConfigsBean) {
				// The config bean is stored only for the expected type. The UI is always notified.
				getDataManager().setConfigBean((GetConfigsBean) event.getResponseData());
			}
			getUIManager().handleResponse(event);
			break;

		case PROCESS_TRANSACTION_HISTORY: {
			// Stores the history exactly as the PROCESS_GET_TRANSACTION_HISTORY_NEW case does,
			// through the same DataManager setter.
			if (event.getResponseData() instanceof TransactionHistoryBean) {
				DataManager.getInstance().setTransactionHistory(
						(TransactionHistoryBean) event.getResponseData());
			}
			UIManager.getInstance().handleResponse(event);
		}
			break;

		// The update-email, change-PIN and remove-recurring results need no processing and go to
		// the UI as they are.
		case PROCESS_UPDATE_EMAIL:
			getUIManager().handleResponse(event);
			break;
		case PROCESS_CHANGE_PIN:
			getUIManager().handleResponse(event);
			break;
		case REMOVE_RECURRING_ACCOUNT:
			getUIManager().handleResponse(event);
			break;

		// Cancelled policy info
		case PROCESS_CANCELLEDPOLICYINFO:
			// The cancelled flag is set together with the info, so both are set only when a
			// CancelledPolicyInfoBean arrives.
			if (event.getResponseData() instanceof CancelledPolicyInfoBean) {
				getDataManager().setCancelledPolicyInfo(
						(CancelledPolicyInfoBean) event.getResponseData());
				getDataManager().setCancelled(true);
				getUIManager().handleResponse(event);
			} else {
				getUIManager().handleResponse(event);
			}
			break;

		// Active policy by driver
		case POLICY_BY_DRIVER: {
			// The driver bean is stored even when isValid is false. Only a valid result reaches
			// the UI as the bean itself.
			if (event.getResponseData() instanceof ActivePolicyByDriverBean) {
				ActivePolicyByDriverBean data = (ActivePolicyByDriverBean) event
						.getResponseData();
				getDataManager().setActivePolicyBeanByDriver(data);
				if (data.isIsValid()) {
					getUIManager().handleResponse(event);
				} else {
					// An invalid driver result is replaced by an IError with the invalid-licence
					// message and error code 0.
					IError error = new IError(true, event
							.getCaller().getString(
									R.string.message_invalid_driverLicenseNumber), 0);
					event.setResponseData(error);
					getUIManager().handleResponse(event);
				}
			} else if (event.getResponseData() instanceof IError) {
				// An error already produced further down is passed on as it is, so its own message
				// is kept.
				getUIManager().handleResponse(event);
			} else {
				// Any other response type is reported with the same invalid-licence error as an
				// invalid bean.
				IError error = new IError(true, event
						.getCaller().getString(
								R.string.message_invalid_driverLicenseNumber), 0);
				event.setResponseData(error);
				getUIManager().handleResponse(event);
			}
			break;
		}

		case PROCESS_GETCONFIGS_NEW:
			// The new-style config bean is cached in DataManager before the UI sees the event.
			if (event.getResponseData() instanceof GetConfigsNewBean) {
				GetConfigsNewBean data = (GetConfigsNewBean) event
						.getResponseData();
				getDataManager().setConfingNewBean(data);
				getUIManager().handleResponse(event);
			} else {
				getUIManager().handleResponse(event);
			}
			break;

		// Login with policy number and pin
		case PROCESS_VALID_AND_POLICYSTATUS: {
			// Login with policy number and PIN. The status is compared to "error" ignoring case,
			// so "ERROR" or "Error" also fails. In that case the early break leaves the switch
			// before anything is stored.
			if (event.getResponseData() instanceof ValidAndPolicyStatusBean) {
				ValidAndPolicyStatusBean data = (ValidAndPolicyStatusBean) event
						.getResponseData();
				if (data.getStatus().equalsIgnoreCase("error")) {
					IError error = new IError(true, event
							.getCaller().getString(
									R.string.ErrorinPolicyStatus), 0);
					event.setResponseData(error);
					getUIManager().handleResponse(event);
					break;
				}
				// On a valid login, the status bean, the key, the formatted policy number and the
				// login flag are all stored before any follow-up request is issued. Later steps
				// read the status bean back from DataManager.
				if (data.isValid()) {
					getDataManager().setValidAndPolicyStatus(data);
					// Set login key

					getDataManager().setKey(data.getKey());
					// A user who already accepted the terms goes straight on to policy and
					// installment info. Otherwise the terms-of-use config is requested under the
					// key "TermsOfUse_enUS". The PROCESS_ACCEPT_TERMS_DATA response stores that
					// config and hands it to the UI.
					if (data.isIsTermsOfUseAccepted()) {
						getDataManager().setFormattedPolicyNumber(
								data.getFormattedPolicyNum());
						getDataManager().setLoginSuccessful(true);
						Event localEvent = new Event(
								PROCESS_POLICY_AND_INSTALLMENT_INFO,
								event.getCaller(), null, null);
						getNetworkManager().handleRequest(localEvent);
					} else {
						getDataManager().setFormattedPolicyNumber(
								data.getFormattedPolicyNum());
						getDataManager().setLoginSuccessful(true);
						// Fetch the terms of use config
						Logger.d("LOGINSUCCESS 2", data.isValid() + "");

						Event localEvent = new Event(
								PROCESS_ACCEPT_TERMS_DATA,
								event.getCaller(), new GetconfigEvent("",
										"TermsOfUse_enUS"), null);
						getNetworkManager().handleRequest(localEvent);
					}
				} else {
					// Error message alert
					IError error = new IError(true, event
							.getCaller().getString(
									R.string.message_invalid_policy_pin), 0);
					event.setResponseData(error);
					getUIManager().handleResponse(event);
				}
			} else {
				// A response that is not a status bean, such as an IError, goes to the UI
				// unchanged.
				getUIManager().handleResponse(event);
			}
			break;
		}

		// Follows acceptance of the terms. Outside the pay-your-bill flow, the next step goes
		// through handleRequest, which forwards policy and installment info to the network. Inside
		// the pay-your-bill flow, the stored policy status decides the next step.
		case PROCESS_ACCEPT_TERMS: {
			if (event.getResponseData() instanceof IError) {
				getUIManager().handleResponse(event);
			} else {
				if (!DataManager.getInstance().isPayYourBill()) {
					getInstance().handleRequest(
							new Event(PROCESS_POLICY_AND_INSTALLMENT_INFO,
									event.getCaller(), null, null));
				} else {
					// Reads the status bean stored at login, so a successful login response must
					// have run first. A blocked status skips the payment-time check and only loads
					// policy info.
					if (verifyIsNotAllowCondition(DataManager.getInstance()
							.getValidAndPolicyStatus())) {
						Event localEvent = new Event(
								PROCESS_POLICY_AND_INSTALLMENT_INFO,
								event.getCaller(), null, null);
						getNetworkManager().handleRequest(localEvent);
					} else {
						getNetworkManager().handleRequest(
								new Event(PROCESS_IS_PAYMENT_ALLOWED_AT_THIS_TIME,
										event.getCaller(), null, null));
					}
				}
			}
			break;
		}

		// Policy and installment info
		case PROCESS_POLICY_AND_INSTALLMENT_INFO:
			// Stores the policy and installment info. The UI then receives a new event with ID 106
			// and no data instead of the original event, so the bean reaches the UI only through
			// DataManager.
			if (event.getResponseData() instanceof PolicyAndInstallmentInfoBean) {
				PolicyAndInstallmentInfoBean data = (PolicyAndInstallmentInfoBean) event
						.getResponseData();
				DataManager.getInstance().setPolicyAndInstallmentInfo(data);
				Event localEvent = new Event(
						106,
						event.getCaller(), null, null);
				UIManager.getInstance().handleResponse(localEvent);

			} else if (event.getResponseData() instanceof IError) {
				UIManager.getInstance().handleResponse(event);
			}
			break;

		// is payment allowed at this time Service

		case PROCESS_IS_PAYMENT_ALLOWED_AT_THIS_TIME: {
			// This case never stores a bean of its own. It reads the allowed flag from a bean that
			// DataManager must already hold when the response arrives.
			if (event.getResponseData() instanceof IError) {
				getUIManager().handleResponse(event);
			} else {
				if (DataManager.getInstance()
						.getIsPaymentAllowedAtThisTimeBean()
						.isIsPaymentAllowedAtThisTimeResult()) {
					// call the lock policy
					Event lockEvent = new Event(PROCESS_LOCK_POLICY,
							event.getCaller(), null, null);
					// When payment is allowed, the lock request goes directly to NetworkManager.
					// This bypasses handleRequest, so an existing lock id is not reused on this
					// path.
					getNetworkManager().handleRequest(lockEvent);
				} else {
					// call GetAllowedPaymentTimeframe
					Event localEvent = new Event(
							PROCESS_GET_ALLOWED_PAYMENT_TIMEFRAME,
							event.getCaller(), null, null);
					// When payment is not allowed now, the allowed timeframe is fetched so the UI
					// can show it.
					getNetworkManager().handleRequest(localEvent);
				}
			}
		}
			break;

		// Get allowed payment timeframe Service
		case PROCESS_GET_ALLOWED_PAYMENT_TIMEFRAME:
			// Both an error and the timeframe bean go to the UI. Any other type is dropped without
			// a callback.
			if (event.getResponseData() instanceof IError) {
				getUIManager().handleResponse(event);
			} else if (event.getResponseData() instanceof GetAllowedPaymentTimeframeBean) {
				getUIManager().handleResponse(event);
				break;

			}
			break;

		// Lock Policy Service
		case PROCESS_LOCK_POLICY:
			// A positive lock result is stored as the current lock id. The payment variant of the
			// policy and installment info is then requested, and its response continues the
			// payment chain.
			if (event.getResponseData() instanceof LockPolicyBean) {
				LockPolicyBean lock = (LockPolicyBean) event.getResponseData();
				if (lock.getLockPolicyResult() > 0) {
					DataManager.getInstance().setLockId(
							lock.getLockPolicyResult());
					Event localEvent = new Event(PROCESS_PAYMENT_POLICY_INSTALLMENT_INFO,
							event.getCaller(), null, null);
					NetworkManager.getInstance().handleRequest(localEvent);
				} else {
					// A result of zero or below means the lock was refused. The error goes out on
					// a new event whose ID is INTERNAL_FAULT_LOCKED_POLICY, not
					// PROCESS_LOCK_POLICY. Its error code uses the same constant.
					IError err = new IError(true, event
							.getCaller().getString(R.string.policyislocked),
							INTERNAL_FAULT_LOCKED_POLICY);
					Event errEvent = new Event(
							INTERNAL_FAULT_LOCKED_POLICY, event.getCaller(), null, err);
					UIManager.getInstance().handleResponse(errEvent);

				}
			} else {
				getUIManager().handleResponse(event);
			}
			break;

		// The unlock result goes to the UI. The stored lock id is cleared only in the
		// PROCESS_SIMPLE_UNLOCK and PROCESS_SUBMIT_PAYMENT_ALL cases.
		case PROCESS_UNLOCK_POLICY:
			getUIManager().handleResponse(event);
			break;

		// Verify policy lock Service

		case PROCESS_VERIFY_POLICY_LOCK:
			// A confirmed lock starts the actual payment submission, PROCESS_SUBMIT_PAYMENT_ALL. A
			// lock that can no longer be verified becomes a policy-locked error on the same event.
			if (event.getResponseData() instanceof VerifyPolicyLockBean) {
				if (((VerifyPolicyLockBean) event.getResponseData())
						.isVerifyPolicyLockResult()) {
					getNetworkManager().handleRequest(
							new Event(PROCESS_SUBMIT_PAYMENT_ALL,
									event.getCaller(), null, null));

				} else {
					IError err = new IError(true, event
							.getCaller().getString(R.string.policyislocked),
							0);
					event.setResponseData(err);
					getUIManager().handleResponse(event);

				}
			} else if (event.getResponseData() instanceof IError) {
				getUIManager().handleResponse(event);
			}
			break;

		// Both branches forward the event the same way, so the UI receives either an error or the
		// routing-number result.
		case PROCESS_IS_VALID_ROUTING_NUMBER:
			if (event.getResponseData() instanceof IError) {
				getUIManager().handleResponse(event);
			} else {
				getUIManager().handleResponse(event);
			}
			break;

		// Stores the fetched terms-of-use config, which the login cases requested when the terms
		// were not yet accepted.
		case PROCESS_ACCEPT_TERMS_DATA:
			if (event.getResponseData() instanceof GetConfigsNewBean) {
				GetConfigsNewBean data = (GetConfigsNewBean) event
						.getResponseData();
				getDataManager().setConfingNewBean(data);
				getUIManager().handleResponse(event);
			} else {
				getUIManager().handleResponse(event);
			}
			break;

		// The renewable policy result is not stored here. It goes to the UI as is.
		case PROCESS_GET_RENEWABLE_POLICY_INFO:
			if (event.getResponseData() instanceof IError) {
				getUIManager().handleResponse(event);
			} else {
				getUIManager().handleResponse(event);
			}
			break;

		// Stores the terms options, which are also the last step of the renewable-policy payment
		// chain.
		case PROCESS_GET_TERMS_OPTION: {
			if (event.getResponseData() instanceof GetTermsOptionBean) {
				GetTermsOptionBean data = (GetTermsOptionBean) event
						.getResponseData();
				DataManager.getInstance().setTermsOptionBean(data);
				UIManager.getInstance().handleResponse(event);
			} else {
				UIManager.getInstance().handleResponse(event);
			}
			break;
		}

		// The recurring acknowledgement text arrives as a new-style config bean and replaces the
		// one stored in DataManager.
		case PROCESS_RECURRING_ACKNOWLEDGEMENT:
			if (event.getResponseData() instanceof GetConfigsNewBean) {
				GetConfigsNewBean data = (GetConfigsNewBean) event
						.getResponseData();
				getDataManager().setConfingNewBean(data);
				getUIManager().handleResponse(event);
			} else {
				getUIManager().handleResponse(event);
			}
			break;

		// The list of exportable forms is not cached. It is passed to the UI as is.
		case PROCESS_FORMS_TO_EXPORT:
			getUIManager().handleResponse(event);
			break;

		// get currentIdCardFormDataid
		case PROCESS_DOWNLOAD_ID_CARD_NEW: {
			// First step of the ID card download. The current form data id from this response
			// becomes the request data of a second request that fetches the PDF itself.
			if (event.getResponseData() instanceof GetCurrentIdCardFormDataIdBean) {
				GetCurrentIdCardFormDataIdBean formidBean = (GetCurrentIdCardFormDataIdBean) event
						.getResponseData();
				// request the id card form data for this id
				getNetworkManager().handleRequest(
						new Event(PROCESS_GET_FLATTENED_PDF_BYTEARRAY,
								event.getCaller(), formidBean
										.getCurrentIdCardFormDataId(), null));
			} else {
				getUIManager().handleResponse(event);
			}
			break;
		}
		// getIdCardFormData
		case PROCESS_GET_FLATTENED_PDF_BYTEARRAY: {
			// if error or invalid pdf return then show error message
			// else default PDF application of the user will open.
			if (event.getResponseData() instanceof IError) {
				// Expired-session errors go through UIManager so its own handling applies. Any
				// other error is shown as a plain alert between activate and deactivate.
				if (((IError) event.getResponseData()).getErrorCode() == FAULT_SESSION_EXPIRED) {
					UIManager.getInstance().handleResponse(event);
				} else {
					UIManager.getInstance().activate();
					UIUtills.getInstance().alert(
							event.getCaller(),
							((IError) event.getResponseData())
									.getErrorString(), null);
					UIManager.getInstance().deactivate();
				}

			} else {
				// The response data is Base64 text. It is decoded and written to
				// Identification_Cards.pdf in the ACCCPDF folder under the app's external files
				// directory, replacing any earlier copy.
				UIManager.getInstance().activate();
				if (Utils.isSdPresent()) {

					// getExternalFilesDir(null) is the app-specific directory on shared storage.
					// The subfolder is created on first use.
					final File pdfDirectory = new File(event.getCaller().getExternalFilesDir(null), "ACCCPDF");
					if (!pdfDirectory.exists()) {
						pdfDirectory.mkdirs();
					}
					final File outputFile = new File(pdfDirectory,
							"Identification_Cards.pdf");
					// The old file is deleted and a new one created, so the file holds only the
					// new bytes. A failed createNewFile is only printed; opening the
					// FileOutputStream below then creates or truncates the file anyway.
					if (outputFile.exists()) {

						outputFile.delete();
					}
					try {
						outputFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}

					// saving the file into device
					try {
						FileOutputStream fos = new FileOutputStream(
								outputFile);

						try {
							// The cast assumes a String response. Any other type throws, and the
							// catch below turns that into an error event.
							byte[] data = Base64.decode(
									(String) event.getResponseData(),
									0);
							fos.write(data);
							fos.flush();
						} finally {
							// The stream is closed even when decoding or writing throws. That
							// exception still reaches the outer catch.
							fos.close();
						}
						// Blocks the calling thread for one second after the write, before the
						// progress dialog is dismissed and the choice dialog shown.
						Thread.sleep(1000);
						UIManager.getInstance().progressDialog.dismiss();
						// Offers two actions, View and Email. Each Runnable runs only later, when
						// the user picks that option, so it captures outputFile and event from
						// this scope.
						UIUtills.getInstance().ask(
								event.getCaller(),
								event.getCaller().getString(
										R.string.message_select_option),
								"View", new Runnable() {
									@Override
									public void run() {
										// Asks the PackageManager whether any activity handles
										// ACTION_VIEW for application/pdf. The viewer is opened
										// only if at least one does and the file still exists as a
										// regular file.
										PackageManager packageManager = event.getCaller()
												.getPackageManager();
										Intent testIntent = new Intent(
												android.content.Intent.ACTION_VIEW);
										testIntent.setType("application/pdf");
										List<ResolveInfo> list = packageManager
												.queryIntentActivities(
														testIntent,
														PackageManager.MATCH_DEFAULT_ONLY);

										if (list.size() > 0 && outputFile.isFile()) {
											Intent intent = new Intent();
											intent.setAction(android.content.Intent.ACTION_VIEW);
											// Uri.fromFile builds a file: URI pointing directly at
											// the saved path, which the viewer intent carries.
											Uri uri = Uri
													.fromFile(outputFile);
											intent.setDataAndType(uri,
													"application/pdf");
											event.getCaller()
													.startActivity(
															intent);
										} else {
											UIUtills.getInstance()
													.alert(event.getCaller(),
															event.getCaller()
																	.getString(
																			R.string.pdf_reader_not_installed),
															null);
										}
									}
								}, "Email", new Runnable() {

									@Override
									public void run() {
										Intent emailIntent = new Intent(
												android.content.Intent.ACTION_SEND);
										emailIntent.setType("application/pdf");
										// Reads the insured email address from the stored policy
										// and installment info, so that bean must already be in
										// DataManager. Only addresses longer than two characters
										// count. For example, "" or "ab" shows the
										// email-not-configured alert.
										if (getDataManager()
												.getPolicyAndInstallmentInfo()
												.getInsuredInfoEmailAddress()
												.length() > 2) {

											emailIntent
													.putExtra(
															android.content.Intent.EXTRA_EMAIL,
															new String[] { getDataManager()
																	.getPolicyAndInstallmentInfo()
																	.getInsuredInfoEmailAddress() });
											emailIntent
													.putExtra(
															android.content.Intent.EXTRA_SUBJECT,
															event.getCaller()
																	.getString(
																			R.string.email_subject));
											// The PDF is attached as a stream extra. createChooser
											// lets the user pick the mail app.
											emailIntent
													.putExtra(
															android.content.Intent.EXTRA_STREAM,
															Uri.fromFile(outputFile));

											event.getCaller()
													.startActivity(
															Intent.createChooser(
																	emailIntent,
																	"Send mail..."));
										} else {

											UIUtills.getInstance()
													.alert(event.getCaller(),
															event.getCaller()
																	.getString(
																			R.string.emailnotconfigured),
															null);
										}

									}
								});
						UIManager.getInstance().deactivate();
					} catch (Exception e) {
						UIManager.getInstance().progressDialog.dismiss();
						getUIManager().handleResponse(
								new Event(
										PROCESS_GET_FLATTENED_PDF_BYTEARRAY,
										event.getCaller(),
										null,
										new IError(true, event
												.getCaller()
												.getString(
														R.string.readernotinstalled),
												0)));
					}

				} else {
					// Without external storage nothing is written, and only an alert is shown.
					UIManager.getInstance().progressDialog.dismiss();
					UIUtills.getInstance().alert(
							event.getCaller(),
							event.getCaller().getString(
									R.string.sdcardnotpresent), null);
				}

			}
			// Runs after every branch of this case, including the error branches. The progress
			// dialog is therefore always dismissed and the UI deactivated before leaving.
			UIManager.getInstance().progressDialog.dismiss();
			UIManager.getInstance().deactivate();
			break;
		}
		// Transaction PDF, named after the requested value
		case PROCESS_DOWNLOAD_FORMS: {
			// The request data is cast to Container before the error check, so it must be a
			// Container even when the download failed.
			final Container transdata = (Container) event.getRequestData();
			if (event.getResponseData() instanceof IError) {
				UIManager.getInstance().handleResponse(event);
			} else {
				UIManager.getInstance().activate();
				if (Utils.isSdPresent()) {

					final File pdfDirectory = new File(event.getCaller().getExternalFilesDir(null), "ACCCPDF");
					if (!pdfDirectory.exists()) {
						pdfDirectory.mkdirs();
					}
					// The file is named after the container's value, so a value of 12345 gives
					// 12345.pdf. Downloading the same value again overwrites the earlier file.
					final File outputFile = new File(pdfDirectory,
							String.valueOf(transdata.getValue()) + ".pdf");
					if (outputFile.exists()) {

						outputFile.delete();
					}
					try {
						outputFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}

					// saving the file into device
					try {
						FileOutputStream fos = new FileOutputStream(
								outputFile);

						try {
							byte[] data = Base64.decode(
									(String) event.getResponseData(),
									0);
							fos.write(data);
							fos.flush();
						} finally {
							fos.close();
						}
						// From here the save, View and Email steps are the same as the ID card
						// flow, except that the file name comes from the request.
						Thread.sleep(1000);
						UIManager.getInstance().progressDialog.dismiss();
						UIUtills.getInstance().ask(
								event.getCaller(),
								event.getCaller().getString(
										R.string.message_select_option),
								"View", new Runnable() {
									@Override
									public void run() {
										PackageManager packageManager = event.getCaller()
												.getPackageManager();
										Intent testIntent = new Intent(
												android.content.Intent.ACTION_VIEW);
										testIntent.setType("application/pdf");
										List<ResolveInfo> list = packageManager
												.queryIntentActivities(
														testIntent,
														PackageManager.MATCH_DEFAULT_ONLY);

										if (list.size() > 0 && outputFile.isFile()) {
											Intent intent = new Intent();
											intent.setAction(android.content.Intent.ACTION_VIEW);
											Uri uri = Uri
													.fromFile(outputFile);
											intent.setDataAndType(uri,
													"application/pdf");
											event.getCaller()
													.startActivity(
															intent);
										} else {
											UIUtills.getInstance()
													.alert(event.getCaller(),
															event.getCaller()
																	.getString(
																			R.string.pdf_reader_not_installed),
															null);
										}
									}
								}, "Email", new Runnable() {

									@Override
									public void run() {
										Intent emailIntent = new Intent(
												android.content.Intent.ACTION_SEND);
										emailIntent.setType("application/pdf");
										if (getDataManager()
												.getPolicyAndInstallmentInfo()
												.getInsuredInfoEmailAddress()
												.length() > 2) {

											emailIntent
													.putExtra(
															android.content.Intent.EXTRA_EMAIL,
															new String[] { getDataManager()
																	.getPolicyAndInstallmentInfo()
																	.getInsuredInfoEmailAddress() });
											emailIntent
													.putExtra(
															android.content.Intent.EXTRA_SUBJECT,
															event.getCaller()
																	.getString(
																			R.string.email_subject));
											emailIntent
													.putExtra(
															android.content.Intent.EXTRA_STREAM,
															Uri.fromFile(outputFile));

											event.getCaller()
													.startActivity(
															Intent.createChooser(
																	emailIntent,
																	"Send mail..."));
										} else {

											UIUtills.getInstance()
													.alert(event.getCaller(),
															event.getCaller()
																	.getString(
																			R.string.emailnotconfigured),
															null);
										}

									}
								});
						UIManager.getInstance().deactivate();
					} catch (Exception e) {
						UIManager.getInstance().progressDialog.dismiss();
						// Errors from this case are also reported under
						// PROCESS_GET_FLATTENED_PDF_BYTEARRAY, not PROCESS_DOWNLOAD_FORMS.
						getUIManager().handleResponse(
								new Event(
										PROCESS_GET_FLATTENED_PDF_BYTEARRAY,
										event.getCaller(),
										null,
										new IError(true, event
												.getCaller()
												.getString(
														R.string.readernotinstalled),
												0)));
					}

				} else {
					UIManager.getInstance().progressDialog.dismiss();
					UIUtills.getInstance().alert(
							event.getCaller(),
							event.getCaller().getString(
									R.string.sdcardnotpresent), null);
				}

			}
			// Unconditional cleanup, as in the ID card case. It runs on every path, including
			// after the error was passed to UIManager.
			UIManager.getInstance().progressDialog.dismiss();
			UIManager.getInstance().deactivate();
			break;
		}

		case PROCESS_GET_TRANSACTION_HISTORY_NEW:

			// Filling this cache makes later PROCESS_GET_TRANSACTION_HISTORY_NEW requests answer
			// from DataManager until GET_POLICY_STATUS clears it.
			if (event.getResponseData() instanceof TransactionHistoryBean) {
				DataManager.getInstance().setTransactionHistory(
						(TransactionHistoryBean) event.getResponseData());
			}
			UIManager.getInstance().handleResponse(event);

			break;

		case PROCESS_GET_TRANSACTION_DETAILS_NEW: {
			// Details are stored before the UI is notified. Other response types go to the UI
			// unchanged.
			if (event.getResponseData() instanceof TransactionDetailsBean) {
				TransactionDetailsBean data = (TransactionDetailsBean) event
						.getResponseData();
				DataManager.getInstance().setDetails(data);
				getUIManager().handleResponse(event);
			} else {
				getUIManager().handleResponse(event);
			}
			break;
		}

		case PROCESS_AGENCY_INFO_NEW: {
			// Filling this cache means later PROCESS_AGENCY_INFO_NEW requests are served from
			// DataManager without a network call.
			if (event.getResponseData() instanceof AgencyInfoBean) {
				AgencyInfoBean data = (AgencyInfoBean) event.getResponseData();
				DataManager.getInstance().setAgencybean(data);
				// return agencyInfo in response
				getUIManager().handleResponse(event);
			} else {
				getUIManager().handleResponse(event);
			}

			break;
		}

		case PROCESS_DRIVERS_BASED_LOGIN: {
			// Same rules as PROCESS_GETSTATES: only a non-empty states list is cached, and the UI
			// is always notified.
			if (event.getResponseData() instanceof StatesBean) {
				StatesBean data = (StatesBean) event.getResponseData();
				if (data.getStateItem().size() > 0) {
					// save and return states in response
					getDataManager().setStates(data);
					getUIManager().handleResponse(event);
				} else {
					getUIManager().handleResponse(event);
				}
			} else {
				getUIManager().handleResponse(event);
			}
			break;
		}

		// Login
		case PROCESS_PAY_YOUR_BILL: {
			// The pay-your-bill login follows PROCESS_VALID_AND_POLICYSTATUS step for step. The
			// difference is on the terms-accepted path, which checks whether payment is possible.
			if (event.getResponseData() instanceof ValidAndPolicyStatusBean) {
				ValidAndPolicyStatusBean data = (ValidAndPolicyStatusBean) event
						.getResponseData();
				if (data.getStatus().equalsIgnoreCase("error")) {
					IError error = new IError(true, event
							.getCaller().getString(
									R.string.ErrorinPolicyStatus), 0);
					event.setResponseData(error);
					getUIManager().handleResponse(event);
					break;
				}
				if (data.isValid()) {
					getDataManager().setValidAndPolicyStatus(data);
					// Set login key

					getDataManager().setKey(data.getKey());
					if (data.isIsTermsOfUseAccepted()) {
						getDataManager().setFormattedPolicyNumber(
								data.getFormattedPolicyNum());
						getDataManager().setLoginSuccessful(true);
						// A blocked status, for example a lapsed policy, only loads policy info.
						// Any other status asks the server whether a payment is allowed now.
						if (verifyIsNotAllowCondition(data)) {
							Event localEvent = new Event(
									PROCESS_POLICY_AND_INSTALLMENT_INFO,
									event.getCaller(), null, null);
							getNetworkManager().handleRequest(localEvent);
						} else {
							getNetworkManager()
									.handleRequest(
											new Event(PROCESS_IS_PAYMENT_ALLOWED_AT_THIS_TIME,
													event.getCaller(), null,
													null));
						}
					} else {
						getDataManager().setFormattedPolicyNumber(
								data.getFormattedPolicyNum());
						getDataManager().setLoginSuccessful(true);
						// Fetch the terms of use config
						Logger.d("LOGINSUCCESS 2", data.isValid() + "");

						// As in the policy/PIN login, unaccepted terms send the user to the
						// terms-of-use config first. The PROCESS_ACCEPT_TERMS case continues the
						// flow later.
						Event localEvent = new Event(
								PROCESS_ACCEPT_TERMS_DATA,
								event.getCaller(), new GetconfigEvent("",
										"TermsOfUse_enUS"), null);
						getNetworkManager().handleRequest(localEvent);
					}
				} else {
					// Error message alert
					IError error = new IError(true, event
							.getCaller().getString(
									R.string.message_invalid_policy_pin), 0);
					event.setResponseData(error);
					getUIManager().handleResponse(event);
				}
			} else {
				getUIManager().handleResponse(event);
			}
			break;
		}

		// Policy and installment info after locking the policy
		case PROCESS_PAYMENT_POLICY_INSTALLMENT_INFO:
			// Payment-side policy info, requested after a successful lock. It is stored, and the
			// stored login status then decides the next request.
			if (event.getResponseData() instanceof PolicyAndInstallmentInfoBean) {
				PolicyAndInstallmentInfoBean data = (PolicyAndInstallmentInfoBean) event
						.getResponseData();
				DataManager.getInstance().setPolicyAndInstallmentInfo(data);
				ValidAndPolicyStatusBean vData = DataManager.getInstance()
						.getValidAndPolicyStatus();
				// A policy counts as cancelled if its status string equals the bean's CANCELED
				// value, ignoring case, or if its canceled flag is set. Either one sends the flow
				// to cancelled-policy info.
				if (!vData.getStatus().equalsIgnoreCase(vData.getCANCELED())
						&& !vData.isCanceled()) {
					// A live renewable policy fetches its renewal info next. A live non-renewable
					// policy ends the chain at the UI with the original event.
					if (vData.isRenewable()) {
						Event localEventrenewable = new Event(PROCESS_PAYMENT_RENEWABLEPOLICYINFO,
								event.getCaller(), null, null);
						getNetworkManager().handleRequest(localEventrenewable);
					} else {
						UIManager.getInstance().handleResponse(event);
					}
				} else {
					Event localEvent = new Event(PROCESS_PAYMENT_CANCELLEDPOLICYINFO,
							event.getCaller(), null, null);
					NetworkManager.getInstance().handleRequest(localEvent);
				}
			} else if (event.getResponseData() instanceof IError) {
				UIManager.getInstance().handleResponse(event);
			}
			break;

		// Cancelled policy info
		case PROCESS_PAYMENT_CANCELLEDPOLICYINFO:
			// The cancelled info and flag are stored only for the expected bean. The UI is
			// notified in every case, which ends the chain.
			if (event.getResponseData() instanceof CancelledPolicyInfoBean) {
				getDataManager().setCancelledPolicyInfo(
						(CancelledPolicyInfoBean) event.getResponseData());
				getDataManager().setCancelled(true);
			}
			getUIManager().handleResponse(event);
			break;

		// Renewable policy info
		case PROCESS_PAYMENT_RENEWABLEPOLICYINFO:
			// Renewal info is stored, then the terms options are requested. That response stores
			// its bean and ends the chain at the UI.
			if (event.getResponseData() instanceof GetRenewablePolicyInfoBean) {
				GetRenewablePolicyInfoBean dataBean = (GetRenewablePolicyInfoBean) event
						.getResponseData();
				getDataManager().setRenewablePolicyInfo(dataBean);
				Event localEvent = new Event(PROCESS_GET_TERMS_OPTION,
						event.getCaller(), null, null);
				NetworkManager.getInstance().handleRequest(localEvent);
			} else {
				getUIManager().handleResponse(event);
			}
			break;

		case PROCESS_SUBMIT_PAYMENT_RECURRING:
			// A true lock check leads to PROCESS_VERIFY_POLICY_LOCK. A confirmed result from that
			// step submits the payment. A false result means another transaction holds the policy
			// and becomes an error.
			if (event.getResponseData() instanceof VerifyPolicyLockBean) {
				if (((VerifyPolicyLockBean) event.getResponseData())
						.isVerifyPolicyLockResult()) {
					Event makepayment = new Event(PROCESS_VERIFY_POLICY_LOCK,
							event.getCaller(), null, null);
					getNetworkManager().handleRequest(makepayment);
				} else {
					IError terr = new IError(true, event
							.getCaller().getString(R.string.anotherTransaction),
							0);
					event.setResponseData(terr);
					getUIManager().handleResponse(event);
				}
			} else {
				getUIManager().handleResponse(event);
			}
			break;

		// Valid routing number
		case PROCESS_SUBMIT_PAYMENT_EFT:
			// A valid routing number continues the EFT flow. The stored PaymentInfoBean chooses
			// between setting up recurring payments and verifying the lock before paying, so it
			// must be in DataManager first.
			if (event.getResponseData() instanceof IsValidRoutingNumberBean) {
				if (DataManager.getInstance().getPaymentInfoBean()
						.isSetupRecurring()) {
					getNetworkManager().handleRequest(
							new Event(PROCESS_SUBMIT_PAYMENT_SETUPREC, event.getCaller(), null, null));
				} else {
					getNetworkManager().handleRequest(
							new Event(PROCESS_VERIFY_POLICY_LOCK, event.getCaller(), null, null));
				}
			} else {
				getUIManager().handleResponse(event);
			}
			break;

		// Process Payment service
		case PROCESS_SUBMIT_PAYMENT_ALL:
			// Outcome of the payment submission. The lock id is cleared whenever the server
			// reports the policy as no longer locked, even if the payment failed, so the next lock
			// request goes to the network.
			if (event.getResponseData() instanceof ProcessPaymentForLockedPolicyBean) {
				ProcessPaymentForLockedPolicyBean databean = (ProcessPaymentForLockedPolicyBean) event
						.getResponseData();
				if (!databean.isPolicyLocked()) {
					DataManager.getInstance().setLockId(0);
				}
				// Three outcomes. On success the bean is stored and passed on. With no error flag
				// and an empty message, a generic "Payment is unsuccessful" error is used.
				// Otherwise the server's message is used: isError false with message "Limit"
				// yields "Limit".
				if (databean.isPaymentSuccessful()) {
					getDataManager().setPaymentResponse(databean);
					getUIManager().handleResponse(event);
				} else if (!databean.isError()
						&& databean.getErrorMessage().length() <= 0) {
					IError terr = new IError(true, "Payment is unsuccessful", 0);
					event.setResponseData(terr);
					getUIManager().handleResponse(event);
				} else {
					IError terr = new IError(true,
							databean.getErrorMessage(), 0);
					event.setResponseData(terr);
					getUIManager().handleResponse(event);
				}

			} else {
				getUIManager().handleResponse(event);
			}

			break;

		case PROCESS_SUBMIT_PAYMENT_SETUPREC:
			getUIManager().handleResponse(event);
			break;

		// Get Policy Status case
		case GET_POLICY_STATUS:
			// The refreshed status fields are copied into the stored login bean instead of
			// replacing it. The bean keeps its other values, such as the key, and must already
			// exist.
			if (event.getResponseData() instanceof PolicyStatusBean) {

				PolicyStatusBean pstatus = (PolicyStatusBean) event
						.getResponseData();
				ValidAndPolicyStatusBean bean = DataManager.getInstance()
						.getValidAndPolicyStatus();
				bean.setACTIVE(pstatus.getACTIVE());
				bean.setCanceled(pstatus.isCanceled());
				bean.setERROR(pstatus.getERROR());
				bean.setEXPIRED(pstatus.getEXPIRED());
				bean.setLAPSED(pstatus.getLAPSED());
				bean.setNOTDRIRECTBILL(pstatus.getNOTDRIRECTBILL());
				bean.setReinstatable(pstatus.isReinstatable());
				bean.setRenewable(pstatus.isRenewable());
				bean.setStatus(pstatus.getStatus());
				bean.setStatusDescription(pstatus.getStatusDescription());
				DataManager.getInstance().setValidAndPolicyStatus(bean);
				// Clearing the history cache makes the next history request go to the network.
				// Policy and installment info is then fetched again for the new status.
				DataManager.getInstance().setTransactionHistory(null);
				getNetworkManager()
						.handleRequest(
								new Event(PROCESS_POLICY_AND_INSTALLMENT_INFO,
										event.getCaller(), null, null));
			} else {
				getUIManager().handleResponse(event);
			}
			break;

		case GET_MINMAX_PAYMENTAMOUNT:

			// Both amounts are stored only when the expected bean arrives. The UI is always
			// notified.
			if (event.getResponseData() instanceof GetMinMaxAmountBean) {
				GetMinMaxAmountBean amt = (GetMinMaxAmountBean) event
						.getResponseData();
				DataManager.getInstance().setMaxAmount(amt.getMaxPayment());
				DataManager.getInstance().setMinAmount(amt.getMinPayment());
			}
			getUIManager().handleResponse(event);

			break;

		// Unlike PROCESS_LOCK_POLICY, a relock always reaches the network, and a positive result
		// goes straight to the UI after being stored. A non-positive result becomes a
		// policy-locked error, and any other type is dropped.
		case RELOCK_POLICY:
			if (event.getResponseData() instanceof IError) {
				// message alert
				getUIManager().handleResponse(event);

			} else {
				if (event.getResponseData() instanceof LockPolicyBean) {
					LockPolicyBean bean = (LockPolicyBean) event
							.getResponseData();
					if (bean.getLockPolicyResult() > 0) {
						// Response
						DataManager.getInstance().setLockId(
								bean.getLockPolicyResult());
						getUIManager().handleResponse(event);
					} else {
						// Message Alert
						event.setResponseData(new IError(true, event
								.getCaller().getString(R.string.policyislocked),
								0));
						getUIManager().handleResponse(event);
					}
				}
			}
			break;

		case PROCESS_SIMPLE_UNLOCK:
			// Only a successful unlock resets the lock id to 0. This makes the next
			// PROCESS_LOCK_POLICY request ask the server instead of reusing the old id.
			if (!(event.getResponseData() instanceof IError)) {
				DataManager.getInstance().setLockId(0);
			}
			getUIManager().handleResponse(event);
			break;
		// Unknown response IDs are only logged, so no UI callback happens.
		default:
			Logger.e("BM-Unknown Command",
					"@HandleResponse" + event.toString()
							+ String.valueOf(event.getRequestData()));
			break;
		}

	}

	/**
	 * Returns true when the normalized status means payment should not be offered. That is ERROR,
	 * CANCELED without reinstatement, LAPSED, NOTDRIRECTBILL, or EXPIRED without renewal; the last
	 * pair is grouped because && binds tighter than ||. For example, " expired " becomes
	 * "EXPIRED", and with renewable true the result is false, so payment is still checked.
	 */
	private boolean verifyIsNotAllowCondition(ValidAndPolicyStatusBean data) {
		String status = data.getStatus().toUpperCase().trim();
		return (status.equals(data.getERROR())
				|| (status.equals(data.getCANCELED()) && !data
						.isReinstatable())
				|| status.equals(data.getLAPSED())
				|| status.equals(data.getNOTDRIRECTBILL()) || status
					.equals(data.getEXPIRED()) && !data.isRenewable());
	}

	/**
	 * These helpers fetch the singleton on each call and hold no reference of their own.
	 */
	private DataManager getDataManager() {
		return DataManager.getInstance();
	}

	private UIManager getUIManager() {
		return UIManager.getInstance();
	}

	private NetworkManager getNetworkManager() {
		return NetworkManager.getInstance();
	}

}
