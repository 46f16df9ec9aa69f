/*
 * Routes UI events between screens and the business layer, and turns each result into an alert, a
 * message, a yes/no prompt or a new screen. handleRequest usually shows a non-cancelable progress
 * dialog through showBusy and runs the request on a new worker thread. handleResponse receives
 * each finished event, moves itself to the main thread if needed, dismisses the dialog and
 * dispatches on the event id. The shared progressDialog field is replaced by each showBusy call,
 * so every dismiss acts on the dialog created last. activate and deactivate bracket UI work so it
 * can run on a thread with or without a Looper. The one lazily created instance also holds login
 * references that other classes set and read.
 */
package com.caltelio.application.ui;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.caltelio.activities.R;
import com.caltelio.application.beans.ActivePolicyByDriverBean;
import com.caltelio.application.beans.AgencyInfoBean;
import com.caltelio.application.beans.ChangePINBean;
import com.caltelio.application.beans.GetAllowedPaymentTimeframeBean;
import com.caltelio.application.beans.GetConfigsNewBean;
import com.caltelio.application.beans.GetLanguageIdEnglishBean;
import com.caltelio.application.beans.GetMinMaxAmountBean;
import com.caltelio.application.beans.GetTermsOptionBean;
import com.caltelio.application.beans.IsValidRoutingNumberBean;
import com.caltelio.application.beans.PolicyAndInstallmentInfoBean;
import com.caltelio.application.beans.ProcessPaymentForLockedPolicyBean;
import com.caltelio.application.beans.RemoveRecurringAccountBean;
import com.caltelio.application.beans.SetFormsToExportBean;
import com.caltelio.application.beans.TransactionHistoryBean;
import com.caltelio.application.beans.UpdateEmailAddressBean;
import com.caltelio.application.business.BusinessManager;
import com.caltelio.application.business.IError;
import com.caltelio.application.business.events.GetconfigEvent;
import com.caltelio.application.business.events.UpdatedLoginPolicyBased;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.screens.AcceptTermsOfUseScreen;
import com.caltelio.application.ui.screens.BaseTabsScreen;
import com.caltelio.application.ui.screens.ContactUsScreen;
import com.caltelio.application.ui.screens.HomeScreen;
import com.caltelio.application.ui.screens.LicenseLoginScreen;
import com.caltelio.application.ui.screens.LoginScreen;
import com.caltelio.application.ui.screens.MapScreen;
import com.caltelio.application.ui.screens.PaymentConfirmationScreen;
import com.caltelio.application.ui.screens.PaymentInformationScreen;
import com.caltelio.application.ui.screens.PolicyByDriver;
import com.caltelio.application.ui.screens.PrivacyPolicyScreen;
import com.caltelio.application.ui.screens.RecurringAcknowledgementScreen;
import com.caltelio.application.ui.screens.TermDetails;
import com.caltelio.application.ui.screens.TermsOfUseScreen;
import com.caltelio.application.ui.screens.TermsOption;
import com.caltelio.application.ui.screens.TransactionViewScreen;
import com.caltelio.application.utils.Logger;
import com.caltelio.application.utils.UIUtills;

import java.util.Calendar;

/**
 * One shared instance from getInstance serves every screen. Requests arrive through handleRequest
 * with the calling activity inside the Event, and handleResponse uses that same caller to show
 * dialogs and start screens.
 */
public class UIManager implements UIEventHandler {

	/**
	 * Created on the first getInstance call and never reset in this class; the private constructor
	 * stops any other instance from being made.
	 */
	private static UIManager _instance;
	/**
	 * Held only for other classes through getLoginScreen and setLoginScreen, and null until set.
	 */
	private LoginScreen login;

	/**
	 * Like login, only stored and returned through its getter and setter.
	 */
	private UpdatedLoginPolicyBased updatedLogin;

	/**
	 * Replaced by each showBusy call and dismissed both by handleResponse and by the showBusy
	 * worker, so both act on whichever dialog was created last. It is null until showBusy first
	 * runs.
	 */
	public ProgressDialog progressDialog;
	private UIManager() {

	}

	/**
	 * The null check is repeated inside the class lock so that two threads passing the first check
	 * at the same time still create only one instance; once the instance exists, the lock is no
	 * longer taken.
	 */
	public static UIManager getInstance() {
		if (_instance == null) {
			synchronized (UIManager.class) {
				if (_instance == null) {
					_instance = new UIManager();
				}
			}
		}

		return _instance;
	}

	/**
	 * Shows a busy dialog for the given event id and hands the request on,
	 * mostly to the business layer on a background thread.
	 */
	@Override
	public void handleRequest(final Event event, BaseActivity caller) {
		// Ids with no case here, such as PROCESS_TRANSACTION_HISTORY or PROCESS_ACCEPT_TERMS_DATA,
		// reach default and are dropped with no dialog and no business call. Most cases below
		// differ only in the string resource shown in the busy dialog.
		switch (event.getEventID()) {

		case PROCESS_LANGUAGEID:
			// getString resolves the dialog text from the caller's resources before the worker
			// starts; the Runnable itself runs on the thread that showBusy creates, not on the
			// calling thread.
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					// The Event is passed on unchanged, caller included; handleResponse reads the
					// caller from the event it receives to show alerts and screens.
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_GETSTATES:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_GETCONFIGS_CONTACTUS:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_CUSTOMER_INFO:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading_customer_info), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_UPDATE_EMAIL:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.updating), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_CHANGE_PIN:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.updating), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case REMOVE_RECURRING_ACCOUNT:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.removing), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		// Event 117 is answered locally, without a call to the business layer.
		case MAP_IT:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					// This call runs on the showBusy worker thread, so handleResponse sees it is
					// not on the main thread and reposts itself there, where the MAP_IT case opens
					// MapScreen.
					UIManager.getInstance().handleResponse(event);
				}
			});
			break;

		case PROCESS_CANCELLEDPOLICYINFO:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case POLICY_BY_DRIVER:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_GETCONFIGS_NEW:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_VALID_AND_POLICYSTATUS:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_SHOW_TERMS_OF_USE:
			// If this runs on a thread with no Looper, activate prepares one and deactivate then
			// stays in Looper.loop; on the main thread both calls do nothing.
			activate();
			UIUtills.startActivity(event.getCaller(), AcceptTermsOfUseScreen.class);
			deactivate();
			break;

		case PROCESS_ACCEPT_TERMS:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_POLICY_AND_INSTALLMENT_INFO:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_IS_PAYMENT_ALLOWED_AT_THIS_TIME:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					Logger.d("++",
							"UIM:PROCESS_IS_PAYMENT_ALLOWED_AT_THIS_TIME");

					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_GET_ALLOWED_PAYMENT_TIMEFRAME:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_LOCK_POLICY:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_UNLOCK_POLICY:
			// with a lock id the business layer handles it, otherwise the session is ended
			if (DataManager.getInstance().getLockId() > 0) {
				showBusy(event.getCaller(), event.getCaller().getString(
						R.string.loading), new Runnable() {

					@Override
					public void run() {
						BusinessManager.getInstance().handleRequest(event);
					}
				});

			} else {
				// With a lock id of 0 or less, the worker calls handleResponse directly, which
				// reposts to the main thread, and the PROCESS_UNLOCK_POLICY response case logs the
				// session out without any business call. For example, after a failed
				// PROCESS_SUBMIT_PAYMENT_ALL has set the lock id to 0, unlocking takes this
				// branch.
				showBusy(event.getCaller(), event.getCaller().getString(
						R.string.loading), new Runnable() {

					@Override
					public void run() {
						handleResponse(event);
					}
				});
			}
			break;

		case PROCESS_VERIFY_POLICY_LOCK:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.processingPayment), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_IS_VALID_ROUTING_NUMBER:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_GET_TERMS_OPTION:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_GET_TERM_DETAILS:
			// Unlike the other request cases, this one shows no busy dialog and has no
			// activate/deactivate pair; TermDetails starts at once on the calling thread.
			UIUtills.startActivity(event.getCaller(), TermDetails.class);
			break;

		case PROCESS_RECURRING_ACKNOWLEDGEMENT:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_FORMS_TO_EXPORT:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.exportingForms), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_DOWNLOAD_ID_CARD_NEW:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_DOWNLOAD_FORMS:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_GET_TRANSACTION_HISTORY_NEW:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_GET_TRANSACTION_DETAILS_NEW:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_AGENCY_INFO_NEW:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading_agency_info), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_DRIVERS_BASED_LOGIN:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_PAY_YOUR_BILL:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_SUBMIT_PAYMENT_RECURRING:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.processingPayment), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_SUBMIT_PAYMENT_EFT:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.processingPayment), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_SUBMIT_PAYMENT_ALL:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_SUBMIT_PAYMENT_SETUPREC:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case GET_POLICY_STATUS:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case GET_MINMAX_PAYMENTAMOUNT:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case RELOCK_POLICY:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case PROCESS_SIMPLE_UNLOCK:
			// With no positive lock id nothing happens at all, and the matching response case is
			// empty too, so this event shows nothing either way.
			if (DataManager.getInstance().getLockId() > 0) {
				showBusy(event.getCaller(), event.getCaller().getString(
						R.string.loading), new Runnable() {

					@Override
					public void run() {
						BusinessManager.getInstance().handleRequest(event);
					}
				});

			}
			break;

		default:

			break;
		}

	}

	/**
	 * A result delivered on a worker thread, such as the showBusy worker, is handed to the main
	 * thread, where its dialogs and screens are shown. It dismisses the dialog from the most
	 * recent showBusy call first.
	 */
	@Override
	public void handleResponse(final Event event) {
		// The Looper identity decides the thread. Any thread other than the main one, including a
		// worker that activate gave a Looper, takes this branch and posts the same event to the
		// main thread's queue.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					handleResponse(event);
				}
			});
			// Returning here means the rest runs only on the main thread. From this point every
			// activate and deactivate pair below does nothing, because the main thread already has
			// a Looper and deactivate skips the main one.
			return;
		}
		// Dismisses the dialog stored by the latest showBusy; the showBusy worker dismisses the
		// same field again when its action returns.
		progressDialog.dismiss();

		// Session expiry is tested before the switch, so it comes before any handling for the
		// specific event.
		if (event.getResponseData() instanceof IError) {
			IError err = (IError) event.getResponseData();
			// error code 101: the session has expired
			if (err.getErrorCode() == FAULT_SESSION_EXPIRED) {
				activate();
				UIUtills.getInstance().alert(
						event.getCaller(),
						event.getCaller().getString(R.string.session_expired),
						new Runnable() {

							@Override
							public void run() {
								logout_current_session(event);

							}
						});
				deactivate();
				// The session is over: the alert leads to logout, and the event's own case is not shown.
				return;
			}
		}

		// Any response that is not an IError, or is an IError with another code, is matched here
		// by its event id.
		switch (event.getEventID()) {

		case PROCESS_LANGUAGEID:
			// A GetLanguageIdEnglishBean opens LoginScreen. Any other response shows an error only
			// when no language id is set yet; when one is already set, the failed fetch still goes
			// on to LoginScreen.
			if (!(event.getResponseData() instanceof GetLanguageIdEnglishBean)){
				if (!DataManager.getInstance().isLanguageIDset()){

					// The response is taken to be an IError here; handleData then lets the caller
					// react to the failure after the alert.
					IError err = (IError) event.getResponseData();
					activate();
					UIUtills.getInstance().alert(event.getCaller(),
							err.getErrorString(), null);
					event.getCaller().handleData(event);
					deactivate();
				}
				else{
					activate();
					UIUtills.startActivity(event.getCaller(), LoginScreen.class);
					deactivate();
				}

			} else {
				activate();
				UIUtills.startActivity(event.getCaller(), LoginScreen.class);
				deactivate();
			}
			break;

		// The error branch alerts and hands the event back to the caller; any other response opens
		// BaseTabsScreen without the activate pair.
		case 106:
			if (event.getResponseData() instanceof IError) {
				IError err = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
				event.getCaller().handleData(event);

				deactivate();

			} else {
				UIUtills.startActivity(event.getCaller(), BaseTabsScreen.class);
			}
			break;

		case PROCESS_GETSTATES:

			if (event.getResponseData() instanceof IError) {
				IError err = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
				deactivate();
			} else {
				activate();
				UIUtills
						.startActivity(event.getCaller(), ContactUsScreen.class);
				deactivate();
			}
			break;

		case PROCESS_GETCONFIGS_CONTACTUS:

			if (event.getResponseData() instanceof IError) {

				IError err = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
				deactivate();

			} else {
				// On success nothing opens here; the caller's handleData decides what to do with
				// the config.
				event.getCaller().handleData(event);
			}
			break;

		case PROCESS_TRANSACTION_HISTORY:
			activate();
			// Any response that is not a TransactionHistoryBean is cast to IError and its text is
			// shown as an alert.
			if (event.getResponseData() instanceof TransactionHistoryBean) {
				event.getCaller().handleData(event);
			} else {
				IError err = (IError) event.getResponseData();
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
			}

			deactivate();
			break;

		case PROCESS_CUSTOMER_INFO:
			activate();
			if (event.getResponseData() instanceof IError) {

				// Joining with an empty string gives the text "null" when getErrorString returns
				// null, instead of passing null to alert.
				UIUtills.getInstance().alert(
						event.getCaller(),
						""
								+ ((IError) event.getResponseData())
										.getErrorString(), null);
			} else {
				event.getCaller().handleData(event);
			}

			deactivate();
			break;

		case PROCESS_UPDATE_EMAIL:
			activate();
			if (event.getResponseData() instanceof UpdateEmailAddressBean) {

				UpdateEmailAddressBean emailBean = (UpdateEmailAddressBean) event
						.getResponseData();

				// Checks run in a fixed order: success, then locked policy, then an error message,
				// then the not-allowed text, so a bean with several flags set takes the first
				// match. Only the locked case sets the email flag in DataManager, and only the
				// success and locked cases call handleData.
				if (emailBean.isSuccess()) {
					UIUtills.getInstance().alert(event.getCaller(),
							event.getCaller().getString(R.string.email_success),
							null);
					event.getCaller().handleData(event);
				} else if (emailBean.isPolicyLocked()) {
					DataManager.getInstance().setEmailFlag(true);
					UIUtills.getInstance().alert(event.getCaller(),
							event.getCaller().getString(R.string.emailnotupdated),
							null);
					event.getCaller().handleData(event);
				} else if (emailBean.isError()) {
					// message shows the bean's own error text with an OK button, not the alert
					// used elsewhere.
					UIUtills.getInstance().message(event.getCaller(),
							emailBean.getErrorMessage(),
							"OK", null);
				} else {
					UIUtills.getInstance().message(event.getCaller(),
							event.getCaller().getString(R.string.EmailUpdateNotAllowed),
							"OK", null);
				}
			} else {
				IError error = (IError) event.getResponseData();
				// A null or empty error string falls back to the email_fail resource; for example,
				// an IError carrying "" shows that resource text.
				if(error.getErrorString()!=null && error.getErrorString().length()>0)
					UIUtills.getInstance().alert(event.getCaller(),
						error.getErrorString(), null);
				else
					UIUtills.getInstance().alert(event.getCaller(),
						event.getCaller().getString(R.string.email_fail), null);
			}
			deactivate();
			break;

		case PROCESS_CHANGE_PIN:
			activate();
			if (event.getResponseData() instanceof ChangePINBean) {
				// getChangePINResult picks the text: true shows PINSuccess, false shows
				// ErrorPINmain.
				UIUtills.getInstance().alert(event.getCaller(),
						event.getCaller().getString(((ChangePINBean) event.getResponseData())
								.getChangePINResult() ? R.string.PINSuccess : R.string.ErrorPINmain), null);
			} else {
				IError err = (IError) event.getResponseData();
				// Only a null error string selects the connection-failure text; any other string,
				// even an empty one, is shown as it is.
				if (err.getErrorString() != null) {
					UIUtills.getInstance().alert(event.getCaller(),
							err.getErrorString(), null);
				} else {
					UIUtills.getInstance().alert(
							event.getCaller(),
							event.getCaller().getString(
									R.string.message_connection_failure), null);
				}
			}
			// handleData runs after either outcome, so the caller hears about both successes and
			// failures.
			event.getCaller().handleData(event);
			deactivate();
			break;

		case REMOVE_RECURRING_ACCOUNT:
			activate();
			// An IError only alerts. A RemoveRecurringAccountBean alerts and, on success, updates
			// the stored policy info. Any other response type shows nothing.
			if (event.getResponseData() instanceof IError) {
				UIUtills.getInstance().alert(
						event.getCaller(),
						""
								+ ((IError) event.getResponseData())
										.getErrorString(), null);
			} else if (event.getResponseData() instanceof RemoveRecurringAccountBean) {
				RemoveRecurringAccountBean recurringBean = (RemoveRecurringAccountBean) event
						.getResponseData();
				if (recurringBean.isRecurringAccountResult()) {
					UIUtills
							.getInstance()
							.alert(
									event.getCaller(),
									event.getCaller().getString(
											R.string.recurringSuccess), null);
					// The label and the recurring flag are set on the bean that DataManager
					// returns, before handleData runs, so the caller can read them from there.
					PolicyAndInstallmentInfoBean pbean = DataManager
							.getInstance().getPolicyAndInstallmentInfo();

					Calendar calender = Calendar.getInstance();
					final int day = calender.get(Calendar.DATE);
					final int year = calender.get(Calendar.YEAR);
					// Calendar.MONTH is zero-based
					final int month = calender.get(Calendar.MONTH) + 1;
					// The date is built without zero padding: MONTH 0 with DATE 9 gives "Deleted
					// 1/9/" followed by the year.
					pbean.setRecurringAccountLabelValue("Deleted "
							+ month + "/" + day
							+ "/" + year);
					pbean.setInsuredInfoRecurring(false);
					event.getCaller().handleData(event);
				} else {
					UIUtills
							.getInstance()
							.alert(
									event.getCaller(),
									event.getCaller()
											.getString(
													R.string.recurring_account_removal_failed),
									null);
				}
			}
			deactivate();
			break;

		case MAP_IT:
			activate();
			UIUtills.startActivity(event.getCaller(), MapScreen.class);
			deactivate();
			break;

		case PROCESS_CANCELLEDPOLICYINFO:
			if (event.getResponseData() instanceof IError) {
				activate();
				IError err = (IError) event.getResponseData();
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
				deactivate();
			} else {
				activate();
				Logger.d("==PROCESS_CANCELLEDPOLICYINFO", "uim");
				event.getCaller().handleData(event);
				deactivate();
			}
			break;

		case POLICY_BY_DRIVER:
			// Only an ActivePolicyByDriverBean or an IError is handled; any other response type
			// leaves the screen as it is.
			if (event.getResponseData() instanceof ActivePolicyByDriverBean) {
				activate();
				UIUtills.startActivity(event.getCaller(), PolicyByDriver.class);
				deactivate();
			} else if (event.getResponseData() instanceof IError) {
				activate();
				IError error = (IError) event.getResponseData();
				UIUtills.getInstance().alert(event.getCaller(),
						error.getErrorString(), null);

				event.getCaller().handleData(event);
				deactivate();
			}
			break;

		case PROCESS_GETCONFIGS_NEW:
			if (event.getResponseData() instanceof IError) {
				IError err = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
				deactivate();
			} else if (event.getResponseData() instanceof GetConfigsNewBean) {
				activate();
				// The screen is chosen from the request, not the response. The state name is
				// compared, ignoring case, with "Privacy_enUS" and "TermsOfUse_enUS", and any
				// other name opens nothing.
				GetconfigEvent reqData = (GetconfigEvent) event
						.getRequestData();
				if (reqData.getStateName().equalsIgnoreCase("Privacy_enUS")) {
					UIUtills.startActivity(event.getCaller(),
							PrivacyPolicyScreen.class);
				} else if (reqData.getStateName().equalsIgnoreCase(
						"TermsOfUse_enUS")) {
					UIUtills.startActivity(event.getCaller(),
							TermsOfUseScreen.class);
				}

				deactivate();
			}
			break;

		case PROCESS_VALID_AND_POLICYSTATUS:
			// Only failures are handled here; a successful response shows nothing.
			if (event.getResponseData() instanceof IError) {
				IError error = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						error.getErrorString(), null);

				event.getCaller().handleData(event);
				deactivate();
			}
			break;

		case PROCESS_SHOW_TERMS_OF_USE:
			activate();
			UIUtills.startActivity(event.getCaller(),
					AcceptTermsOfUseScreen.class);
			deactivate();
			break;

		case PROCESS_ACCEPT_TERMS:
			// On error the caller is told through handleData, with no alert.
			if (event.getResponseData() instanceof IError) {
				activate();
				event.getCaller().handleData(event);
				deactivate();
			} else {
				// Success chains straight into a new PROCESS_POLICY_AND_INSTALLMENT_INFO request
				// with null request and response data, under a fresh busy dialog. It calls
				// BusinessManager directly instead of going back through handleRequest.
				showBusy(event.getCaller(), event.getCaller().getString(
						R.string.loading), new Runnable() {

					@Override
					public void run() {
						BusinessManager.getInstance().handleRequest(
								new Event(PROCESS_POLICY_AND_INSTALLMENT_INFO, event.getCaller(), null, null));
					}
				});
			}
			break;

		case PROCESS_IS_PAYMENT_ALLOWED_AT_THIS_TIME:
			// An error shows the generic connection-failure text, not its own error string; a
			// successful check shows nothing.
			if (event.getResponseData() instanceof IError) {
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						event.getCaller().getString(R.string.message_connection_failure),
						null);
				deactivate();
			}
			break;

		case PROCESS_GET_ALLOWED_PAYMENT_TIMEFRAME:
			if (event.getResponseData() instanceof GetAllowedPaymentTimeframeBean) {
				final GetAllowedPaymentTimeframeBean databean = (GetAllowedPaymentTimeframeBean) event
						.getResponseData();
				activate();
				// The pay-your-bill flag picks the prompt. When it is set, a yes/no dialog joins
				// the timeframe text with a question: Yes clears the flag and requests policy info
				// through handleRequest, and No logs out. When it is not set, only the timeframe
				// text is shown.
				if(DataManager.getInstance().isPayYourBill()){
					UIUtills.getInstance().yesno(event.getCaller(),
							""+databean.getGetAllowedPaymentTimeframeResult() +event.getCaller().getString(R.string.wanttoviewpolicydetails),
							new Runnable() {

								@Override
								public void run() {
									DataManager.getInstance().setPayYourBill(false);
									Event localEvent = new Event(PROCESS_POLICY_AND_INSTALLMENT_INFO, event.getCaller(), null, null);
									handleRequest(localEvent, event.getCaller());
								}
							}, new Runnable() {

								@Override
								public void run() {
									logout_current_session(event);
								}
							});
				}else{
					UIUtills.getInstance()
						.message(
								event.getCaller(),
								databean.getGetAllowedPaymentTimeframeResult(),
								"OK", null);
				}

				deactivate();
				// The log reads the timeframe bean held by DataManager, not databean from this
				// response.
				Logger
						.d(
								"PROCESS_GET_ALLOWED_PAYMENT_TIMEFRAME:",
								""
										+ DataManager
												.getInstance()
												.getGetAllowedPaymentTimeframeBean()
												.getGetAllowedPaymentTimeframeResult());
			} else {
				// Any response other than a GetAllowedPaymentTimeframeBean, error or not, shows
				// the connection-failure text.
				activate();
				UIUtills.getInstance().alert(
						event.getCaller(),
						event.getCaller().getString(
								R.string.message_connection_failure), null);
				deactivate();
			}
			break;

		case PROCESS_UNLOCK_POLICY:
			// Every response for this event ends the session, whether it carries data or an error
			// other than session expiry.
			activate();
			logout_current_session(event);
			deactivate();
			break;

		case PROCESS_VERIFY_POLICY_LOCK:
			if (event.getResponseData() instanceof IError) {
				// The alert's callback finishes the caller only when it is a
				// RecurringAcknowledgementScreen; other screens stay open.
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						((IError) event.getResponseData()).getErrorString(),
						new Runnable(){

							@Override
							public void run() {
								if(event.getCaller() instanceof RecurringAcknowledgementScreen){
									event.getCaller().finish();
								}
							}});
				deactivate();
			}
			break;

		case PROCESS_IS_VALID_ROUTING_NUMBER:
			// A valid routing number goes on only when the payment info marks recurring setup. In
			// that case a PROCESS_RECURRING_ACKNOWLEDGEMENT request starts through handleRequest
			// with its own busy dialog; otherwise nothing is shown.
			if (event.getResponseData() instanceof IsValidRoutingNumberBean) {
				if (DataManager.getInstance().getPaymentInfoBean()
						.isSetupRecurring())
					handleRequest(new Event(
							PROCESS_RECURRING_ACKNOWLEDGEMENT,
							event.getCaller(), null, null), event.getCaller());
			}
			break;

		case PROCESS_ACCEPT_TERMS_DATA:
			if (event.getResponseData() instanceof IError) {
				IError err = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
				deactivate();
			} else if (event.getResponseData() instanceof GetConfigsNewBean) {
				activate();
				UIUtills.startActivity(event.getCaller(),
						AcceptTermsOfUseScreen.class);
				deactivate();
			}
			break;

		case PROCESS_GET_RENEWABLE_POLICY_INFO:
			if (event.getResponseData() instanceof IError) {
				// This case uses a fixed English message instead of the error string, and has no
				// activate pair.
				UIUtills.getInstance().alert(event.getCaller(),
						"An Unknown Error has occured", null);
			}
			break;

		case PROCESS_GET_TERMS_OPTION:
			activate();
			// A GetTermsOptionBean opens TermsOption and an IError alerts; any other type shows
			// nothing.
			if (event.getResponseData() instanceof GetTermsOptionBean) {
				Logger.v("PROCESS_GET_TERMS_OPTION UI Manager Response", "Success");
				UIUtills.startActivity(event.getCaller(), TermsOption.class);
			} else if(event.getResponseData() instanceof IError) {
				IError err = (IError) event.getResponseData();
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
			}

			deactivate();
			break;

		case PROCESS_GET_TERM_DETAILS:
			activate();
			UIUtills.startActivity(event.getCaller(),
					TermDetails.class);
			deactivate();
			break;

		case PROCESS_RECURRING_ACKNOWLEDGEMENT:
			if (event.getResponseData() instanceof IError) {
				IError err = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
				deactivate();
			} else if (event.getResponseData() instanceof GetConfigsNewBean) {
				activate();
				UIUtills.startActivity(event.getCaller(),
						RecurringAcknowledgementScreen.class);
				deactivate();
			}
			break;

		case PROCESS_FORMS_TO_EXPORT:
			if (event.getResponseData() instanceof IError) {
				IError error = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						error.getErrorString(), null);

				event.getCaller().handleData(event);
				deactivate();

			} else if (event.getResponseData() instanceof SetFormsToExportBean) {
				// A SetFormsToExportBean is only logged; no alert or screen follows.
				Logger.d("PROCESS_FORMS_TO_EXPORT", "UI Mngr");
			}
			break;

		case PROCESS_DOWNLOAD_ID_CARD_NEW:
		// Both ids share one handler: errors alert, and anything else is ignored here.
		case PROCESS_GET_FLATTENED_PDF_BYTEARRAY:
			if (event.getResponseData() instanceof IError) {
				IError err = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
				deactivate();
			}
			break;

		case PROCESS_DOWNLOAD_FORMS:
			activate();
			// Success shows nothing here; only an IError produces an alert.
			if (event.getResponseData() instanceof IError) {
				IError error = (IError) event.getResponseData();
				UIUtills.getInstance().alert(event.getCaller(),
						error.getErrorString(), null);
			}
			deactivate();
			break;

		case PROCESS_GET_TRANSACTION_HISTORY_NEW:

			activate();
			if (event.getResponseData() instanceof TransactionHistoryBean) {
				event.getCaller().handleData(event);
			} else {
				IError err = (IError) event.getResponseData();
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
			}

			deactivate();
			break;

		case PROCESS_GET_TRANSACTION_DETAILS_NEW:
			if (event.getResponseData() instanceof IError) {
				activate();
				IError err = (IError) event.getResponseData();
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
				deactivate();
			} else {
				// Any response that is not an IError opens TransactionViewScreen.
				activate();
				UIUtills.startActivity(event.getCaller(),
						TransactionViewScreen.class);

				deactivate();
			}
			break;

		case PROCESS_AGENCY_INFO_NEW:
			activate();
			// A response that is not an AgencyInfoBean is cast to IError for its message.
			if (event.getResponseData() instanceof AgencyInfoBean) {
				event.getCaller().handleData(event);
			} else {
				IError error = (IError) event.getResponseData();
				UIUtills.getInstance().alert(event.getCaller(),
						error.getErrorString(), null);
			}

			deactivate();
			break;

		case PROCESS_DRIVERS_BASED_LOGIN:
			// Success opens LicenseLoginScreen; errors alert without calling handleData.
			if (event.getResponseData() instanceof IError) {
				IError err = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
				deactivate();
			} else {
				activate();
				UIUtills.startActivity(event.getCaller(),
						LicenseLoginScreen.class);
				deactivate();
			}
			break;

		case PROCESS_PAY_YOUR_BILL:
			// Only errors reach the caller here, both as an alert and through handleData.
			if (event.getResponseData() instanceof IError) {
				IError error = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						error.getErrorString(), null);

				event.getCaller().handleData(event);
				deactivate();
			}
			break;

		case PROCESS_PAYMENT_POLICY_INSTALLMENT_INFO:
			activate();
			if (event.getResponseData() instanceof IError) {
				UIUtills.getInstance().alert(
						event.getCaller(),
						""
								+ ((IError) event.getResponseData())
										.getErrorString(), null);
			} else {
				// The log tags position 0, 1 and 2 mark the three cases that open
				// PaymentInformationScreen: GET_MINMAX_PAYMENTAMOUNT,
				// PROCESS_PAYMENT_CANCELLEDPOLICYINFO and this one.
				Logger.e("PAYMENTINFOSCREEN", "position 2");
				UIUtills.startActivity(event.getCaller(),
						PaymentInformationScreen.class);
			}
			deactivate();
			break;

		case PROCESS_PAYMENT_CANCELLEDPOLICYINFO:
			if (event.getResponseData() instanceof IError) {
				activate();
				IError err = (IError) event.getResponseData();
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
				deactivate();
			} else if (DataManager.getInstance().getCancelledPolicyInfo() != null) {
				Logger.e("PAYMENTINFOSCREEN", "position 1");
				UIUtills.startActivity(event.getCaller(),
						PaymentInformationScreen.class);
			} else {
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						"Unknown Error", null);
				deactivate();
			}
			break;

		// The response is cast to IError with no type check. A yes/no prompt appears only when the
		// entry point is not ENTRY_POLICY_STATUS and the current state is not
		// ENTRY_MAKE_A_PAYMENT, each compared ignoring case; otherwise a plain alert shows the
		// error. Yes requests policy info through handleRequest, and No logs out.
		case INTERNAL_FAULT_LOCKED_POLICY: {
			IError err = (IError) event.getResponseData();
			activate();
			if (!DataManager.getInstance().getEntryPoint().equalsIgnoreCase(ENTRY_POLICY_STATUS)
					&& !DataManager.getInstance().getCurrentState().equalsIgnoreCase(ENTRY_MAKE_A_PAYMENT)) {
				UIUtills.getInstance().yesno(event.getCaller(),
						"" + err.getErrorString() + "Do you want to view your policy ?",
						new Runnable() {

							@Override
							public void run() {
								Event localEvent = new Event(PROCESS_POLICY_AND_INSTALLMENT_INFO, event.getCaller(), null, null);
								handleRequest(localEvent, event.getCaller());
							}
						}, new Runnable() {

							@Override
							public void run() {
								logout_current_session(event);
							}
						});
			} else {
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
			}
			deactivate();
			break;
		}

		case PROCESS_PAYMENT_RENEWABLEPOLICYINFO:
			if (event.getResponseData() instanceof IError) {
				activate();
				UIUtills.getInstance().alert(
						event.getCaller(),
						""
								+ ((IError) event.getResponseData())
										.getErrorString(), null);
				deactivate();
			}
			break;

		case PROCESS_SUBMIT_PAYMENT_RECURRING:
			if (event.getResponseData() instanceof IError) {
				IError error = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						error.getErrorString(), null);

				event.getCaller().handleData(event);
				deactivate();
			}
			break;

		case PROCESS_SUBMIT_PAYMENT_EFT:
			if (event.getResponseData() instanceof IError) {
				IError err = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
				deactivate();
			}
			break;

		case PROCESS_SUBMIT_PAYMENT_ALL:
			if (event.getResponseData() instanceof ProcessPaymentForLockedPolicyBean) {

				ProcessPaymentForLockedPolicyBean resp = (ProcessPaymentForLockedPolicyBean) event
						.getResponseData();
				// The payment result is stored in DataManager before the branch, so it is there in
				// either outcome.
				DataManager.getInstance().setPaymentResponse(resp);

				if (resp.isPaymentSuccessful()) {
					UIUtills.startActivity(event.getCaller(),
							PaymentConfirmationScreen.class);
				} else {
					// A failed payment resets the lock id to 0. After that, PROCESS_UNLOCK_POLICY
					// logs out without a business call and PROCESS_SIMPLE_UNLOCK does nothing.
					DataManager.getInstance().setLockId(0);

					UIUtills.getInstance().alert(event.getCaller(),
							resp.getErrorMessage(), null);

				}

			} else if (event.getResponseData() instanceof IError) {
				IError error = (IError) event.getResponseData();
				activate();
				// As with PROCESS_VERIFY_POLICY_LOCK, the alert closes the caller only when it is
				// a RecurringAcknowledgementScreen, and handleData also receives the error.
				UIUtills.getInstance().alert(event.getCaller(),
						error.getErrorString(), new Runnable(){

							@Override
							public void run() {
								if(event.getCaller() instanceof RecurringAcknowledgementScreen){
									event.getCaller().finish();
								}
							}});

				event.getCaller().handleData(event);
				deactivate();
			}
			break;

		case PROCESS_SUBMIT_PAYMENT_SETUPREC:

			if (event.getResponseData() instanceof IError) {
				IError errore = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						errore.getErrorString(), null);

				deactivate();
			} else if (event.getResponseData() instanceof GetConfigsNewBean) {
				activate();
				GetConfigsNewBean reqData = (GetConfigsNewBean) event
						.getResponseData();
				// The config bean is stored for the payment flow before
				// RecurringAcknowledgementScreen opens.
				DataManager.getInstance().setConfingNewBeanPayment(reqData);

				UIUtills.startActivity(event.getCaller(),
						RecurringAcknowledgementScreen.class);

			}
			// deactivate sits outside both branches, so it also runs when neither branch matched.
			deactivate();

			break;

		case GET_POLICY_STATUS:
			// Only errors are handled; success shows nothing.
			if (event.getResponseData() instanceof IError) {
				IError error = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						error.getErrorString(), null);

				event.getCaller().handleData(event);
				deactivate();
			}
			break;

		case GET_MINMAX_PAYMENTAMOUNT:
			activate();
			if (event.getResponseData() instanceof IError) {
				IError error = (IError) event.getResponseData();
				UIUtills.getInstance().alert(event.getCaller(),
						error.getErrorString(), null);
			} else if (event.getResponseData() instanceof GetMinMaxAmountBean) {
				Logger.e("PAYMENTINFOSCREEN", "position 0");
				UIUtills.startActivity(event.getCaller(),
						PaymentInformationScreen.class);

			}

			deactivate();
			break;

		case PROCESS_LOCK_POLICY:
		case RELOCK_POLICY:
			// Lock and relock share one handler: an error alerts, and success is silent.
			if (event.getResponseData() instanceof IError) {
				IError err = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
				deactivate();
			}
			break;

		case PROCESS_SIMPLE_UNLOCK:
			// Responses for a simple unlock need no UI.
			break;

		default:
			// Ids without a case are only logged, with the id appended to the message.
			Logger.e("UI Manager Response", "Nothing to Dispatch" + event.getEventID());
			break;
		}

	}

	 /**
	  * Each call builds a new non-cancelable dialog from the context, overwrites progressDialog
	  * and starts a new thread to run the action. An Exception from the action is caught and
	  * logged with its message, and the dialog is dismissed either way. Because progressDialog is
	  * read only when the action ends, a showBusy call made in the meantime means the newer dialog
	  * is the one dismissed.
	  */
	 public void showBusy(final Context context, final String message,
	 final Runnable action) {
	 progressDialog = new ProgressDialog(context);
	 progressDialog.setMessage(message);
	 progressDialog.setCancelable(false);
	 progressDialog.setIcon(R.drawable.icon);
	
	 progressDialog.show();
	 // Stored in the th field, which keeps only the most recently started worker.
	 th = new Thread(new Runnable() {
	
	 @Override
	 public void run() {
	 try {
	 action.run();
		
	 } catch (Exception e) {
	 Logger.e("Progress Dialog thread", e.getMessage());
	 }
	 progressDialog.dismiss();
	
	 }
	 });
	 th.setName("DISPLAYTHREAD");
	 th.start();
	
	 }

	/**
	 * Gives a worker thread without one a Looper, so that the alerts it shows can run. The main
	 * thread has its own already. Every UI block pairs it with deactivate.
	 */
	public void activate() {
		// Looper.prepare throws if the thread already has a Looper, so this check lets activate be
		// called again on the same thread.
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
	}

	/**
	 * On a worker thread that activate prepared, Looper.loop runs the thread's Looper for the
	 * alerts it showed. The main thread's Looper is running already.
	 */
	public void deactivate() {
		if (Looper.myLooper() != null && Looper.myLooper() != Looper.getMainLooper()) {
			// Looper.loop does not return until the thread's Looper quits, so the calling worker
			// stays here while its queued messages run.
			Looper.loop();
		}
	}

	public LoginScreen getLoginScreen() {
		return login;

	}

	public void setLoginScreen(LoginScreen login) {
		this.login = login;
	}

	public UpdatedLoginPolicyBased getUpdatedLogin() {

		return updatedLogin;

	}

	public void setUpdatedLogin(UpdatedLoginPolicyBased updatedLogin) {
		this.updatedLogin = updatedLogin;
	}

	private void logout_current_session(Event event) {

		// Opens HomeScreen from the caller and then clears the session state in DataManager on a
		// separate thread; startActivity is called before that thread begins.
		Intent intent = new Intent(event.getCaller(), HomeScreen.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		event.getCaller().startActivity(intent);
		// logout pauses before it clears, so it runs off the main thread that delivers responses.
		new Thread(new Runnable() {
			public void run() {
				DataManager.getInstance().logout();
			}
		}).start();

	}
	
	/**
	 * Holds the last showBusy worker and is overwritten on each call.
	 */
	private Thread th;
}
