package com.caltelio.application.ui;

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
 * Singleton that routes UI events by numeric id. Requests mostly go through showBusy to a worker
 * thread. Responses either open a screen or show an alert on the caller activity.
 */
public class UIManager implements UIEventHandler {

	private static UIManager _instance;
	private LoginScreen login;

	private UpdatedLoginPolicyBased updatedLogin;

	public ProgressDialog progressDialog;
	private UIManager() {

	}

	/**
	 * Lazily creates the single instance on first use, with a second null check inside the lock so
	 * only one thread builds it.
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
		switch (event.getEventID()) {

		case 104:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 109:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 110:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 113:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading_customer_info), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 114:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.updating), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 115:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.updating), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 116:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.removing), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		// Event 117 is answered locally, without a call to the business layer.
		case 117:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					UIManager.getInstance().handleResponse(event);
				}
			});
			break;

		case 119:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 120:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 121:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 150:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		// Event 151 opens the terms screen at once on the caller thread, with no busy dialog or
		// business call.
		case 151:
			activate();
			UIUtills.startActivity(event.getCaller(), AcceptTermsOfUseScreen.class);
			deactivate();
			break;

		case 152:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 153:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 154:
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

		case 155:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 156:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		// A lockId of 0 or less skips the business layer, and handleResponse then ends the
		// session.
		case 157:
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
				showBusy(event.getCaller(), event.getCaller().getString(
						R.string.loading), new Runnable() {

					@Override
					public void run() {
						handleResponse(event);
					}
				});
			}
			break;

		case 158:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.processingPayment), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 159:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 162:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		// Event 163 opens TermDetails directly, with no busy dialog and no activate/deactivate.
		case 163:
			UIUtills.startActivity(event.getCaller(), TermDetails.class);
			break;

		case 164:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 165:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.exportingForms), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 200:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 203:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 300:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 301:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 303:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading_agency_info), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 400:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 401:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 406:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.processingPayment), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 407:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.processingPayment), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 409:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 410:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 411:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 412:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		case 413:
			showBusy(event.getCaller(), event.getCaller().getString(
					R.string.loading), new Runnable() {

				@Override
				public void run() {
					BusinessManager.getInstance().handleRequest(event);
				}
			});
			break;

		// With no lock id, event 414 is dropped silently: no dialog is shown and no response
		// follows.
		case 414:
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

		// Unknown ids are ignored, with no dialog or response.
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
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					handleResponse(event);
				}
			});
			return;
		}
		progressDialog.dismiss();

		if (event.getResponseData() instanceof IError) {
			IError err = (IError) event.getResponseData();
			// error code 101: the session has expired
			if (err.getErrorCode() == 101) {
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

		switch (event.getEventID()) {

		case 104:
			// A failed language lookup only stops the flow when no language ID is stored yet. If
			// one is already set, the login screen opens as on success.
			if (!(event.getResponseData() instanceof GetLanguageIdEnglishBean)){
				if (!DataManager.getInstance().isLanguageIDset()){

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

		// Event 106 has no request case here, so this response arrives without a busy dialog from
		// handleRequest.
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

		case 109:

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

		case 110:

			if (event.getResponseData() instanceof IError) {

				IError err = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
				deactivate();

			} else {
				event.getCaller().handleData(event);
			}
			break;

		// Event 111 has no request case here either. A TransactionHistoryBean goes to the caller,
		// and any other response is treated as an IError.
		case 111:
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

		case 113:
			activate();
			if (event.getResponseData() instanceof IError) {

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

		case 114:
			activate();
			// Four outcomes are possible: success, policy locked, server error text, or update not
			// allowed. Only the first two pass the event on to the caller.
			if (event.getResponseData() instanceof UpdateEmailAddressBean) {

				UpdateEmailAddressBean emailBean = (UpdateEmailAddressBean) event
						.getResponseData();

				if (emailBean.isSuccess()) {
					UIUtills.getInstance().alert(event.getCaller(),
							event.getCaller().getString(R.string.email_success),
							null);
					event.getCaller().handleData(event);
				} else if (emailBean.isPolicyLocked()) {
					// Records that the email change was blocked by a policy lock, so the flag
					// stays set for later screens.
					DataManager.getInstance().setEmailFlag(true);
					UIUtills.getInstance().alert(event.getCaller(),
							event.getCaller().getString(R.string.emailnotupdated),
							null);
					event.getCaller().handleData(event);
				} else if (emailBean.isError()) {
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
				// Falls back to the generic failure text when the error string is null or empty.
				if(error.getErrorString()!=null && error.getErrorString().length()>0)
					UIUtills.getInstance().alert(event.getCaller(),
						error.getErrorString(), null);
				else
					UIUtills.getInstance().alert(event.getCaller(),
						event.getCaller().getString(R.string.email_fail), null);
			}
			deactivate();
			break;

		case 115:
			activate();
			if (event.getResponseData() instanceof ChangePINBean) {
				UIUtills.getInstance().alert(event.getCaller(),
						event.getCaller().getString(((ChangePINBean) event.getResponseData())
								.getChangePINResult() ? R.string.PINSuccess : R.string.ErrorPINmain), null);
			} else {
				IError err = (IError) event.getResponseData();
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
			// The caller receives the event whether or not the PIN change succeeded.
			event.getCaller().handleData(event);
			deactivate();
			break;

		case 116:
			activate();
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
					// On successful removal the cached policy bean is updated in place, so screens
					// reading it show the account as removed without a new request.
					PolicyAndInstallmentInfoBean pbean = DataManager
							.getInstance().getPolicyAndInstallmentInfo();

					Calendar calender = Calendar.getInstance();
					final int day = calender.get(Calendar.DATE);
					final int year = calender.get(Calendar.YEAR);
					// Calendar.MONTH is zero-based
					final int month = calender.get(Calendar.MONTH) + 1;
					// Fields are not zero-padded. For example, Calendar.MONTH 0 and day 5 give
					// "Deleted 1/5/" followed by the four-digit year.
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

		// Event 117 never reaches the business layer. Its request case calls handleResponse
		// directly, which only opens the map.
		case 117:
			activate();
			UIUtills.startActivity(event.getCaller(), MapScreen.class);
			deactivate();
			break;

		case 119:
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

		case 120:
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

		case 121:
			if (event.getResponseData() instanceof IError) {
				IError err = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
				deactivate();
			} else if (event.getResponseData() instanceof GetConfigsNewBean) {
				activate();
				GetconfigEvent reqData = (GetconfigEvent) event
						.getRequestData();
				// Which screen opens depends on the request's state name, not on the response.
				// Names other than these two open nothing.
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

		case 150:
			if (event.getResponseData() instanceof IError) {
				IError error = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						error.getErrorString(), null);

				event.getCaller().handleData(event);
				deactivate();
			}
			break;

		case 151:
			activate();
			UIUtills.startActivity(event.getCaller(),
					AcceptTermsOfUseScreen.class);
			deactivate();
			break;

		// On success this chains straight into event 153 with no request data, under a new busy
		// dialog.
		case 152:
			if (event.getResponseData() instanceof IError) {
				activate();
				event.getCaller().handleData(event);
				deactivate();
			} else {
				showBusy(event.getCaller(), event.getCaller().getString(
						R.string.loading), new Runnable() {

					@Override
					public void run() {
						BusinessManager.getInstance().handleRequest(
								new Event(153, event.getCaller(), null, null));
					}
				});
			}
			break;

		case 154:
			if (event.getResponseData() instanceof IError) {
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						event.getCaller().getString(R.string.message_connection_failure),
						null);
				deactivate();
			}
			break;

		case 155:
			if (event.getResponseData() instanceof GetAllowedPaymentTimeframeBean) {
				final GetAllowedPaymentTimeframeBean databean = (GetAllowedPaymentTimeframeBean) event
						.getResponseData();
				activate();
				// In the pay-your-bill flow the user may go on to the policy or end the session.
				// Outside that flow the timeframe text is only shown.
				if(DataManager.getInstance().isPayYourBill()){
					UIUtills.getInstance().yesno(event.getCaller(),
							""+databean.getGetAllowedPaymentTimeframeResult() +event.getCaller().getString(R.string.wanttoviewpolicydetails),
							new Runnable() {

								@Override
								public void run() {
									// Clears the flag before re-requesting 153, so a later 155
									// response shows only the message.
									DataManager.getInstance().setPayYourBill(false);
									Event localEvent = new Event(153, event.getCaller(), null, null);
									// Goes through handleRequest rather than the business layer so
									// the request gets its own busy dialog.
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
				Logger
						.d(
								"PROCESS_GET_ALLOWED_PAYMENT_TIMEFRAME:",
								""
										+ DataManager
												.getInstance()
												.getGetAllowedPaymentTimeframeBean()
												.getGetAllowedPaymentTimeframeResult());
			} else {
				activate();
				UIUtills.getInstance().alert(
						event.getCaller(),
						event.getCaller().getString(
								R.string.message_connection_failure), null);
				deactivate();
			}
			break;

		// Both branches of request 157 end here, so a 157 response always ends the session.
		case 157:
			activate();
			logout_current_session(event);
			deactivate();
			break;

		case 158:
			if (event.getResponseData() instanceof IError) {
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						((IError) event.getResponseData()).getErrorString(),
						new Runnable(){

							@Override
							public void run() {
								// Only RecurringAcknowledgementScreen closes itself after the
								// error; other callers stay open.
								if(event.getCaller() instanceof RecurringAcknowledgementScreen){
									event.getCaller().finish();
								}
							}});
				deactivate();
			}
			break;

		case 159:
			// A valid routing number only leads on to event 164 when recurring setup was
			// requested. Otherwise nothing visible happens.
			if (event.getResponseData() instanceof IsValidRoutingNumberBean) {
				if (DataManager.getInstance().getPaymentInfoBean()
						.isSetupRecurring())
					handleRequest(new Event(
							164,
							event.getCaller(), null, null), event.getCaller());
			}
			break;

		// Events 160 and 161 have no request cases here and are only handled as responses.
		case 160:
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

		case 161:
			if (event.getResponseData() instanceof IError) {
				UIUtills.getInstance().alert(event.getCaller(),
						"An Unknown Error has occured", null);
			}
			break;

		case 162:
			activate();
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

		case 163:
			activate();
			UIUtills.startActivity(event.getCaller(),
					TermDetails.class);
			deactivate();
			break;

		case 164:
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

		case 165:
			if (event.getResponseData() instanceof IError) {
				IError error = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						error.getErrorString(), null);

				event.getCaller().handleData(event);
				deactivate();

			} else if (event.getResponseData() instanceof SetFormsToExportBean) {
				Logger.d("PROCESS_FORMS_TO_EXPORT", "UI Mngr");
			}
			break;

		case 200:
		case 201:
			if (event.getResponseData() instanceof IError) {
				IError err = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
				deactivate();
			}
			break;

		case 203:
			activate();
			if (event.getResponseData() instanceof IError) {
				IError error = (IError) event.getResponseData();
				UIUtills.getInstance().alert(event.getCaller(),
						error.getErrorString(), null);
			}
			deactivate();
			break;

		case 300:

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

		case 301:
			if (event.getResponseData() instanceof IError) {
				activate();
				IError err = (IError) event.getResponseData();
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
				deactivate();
			} else {
				activate();
				UIUtills.startActivity(event.getCaller(),
						TransactionViewScreen.class);

				deactivate();
			}
			break;

		case 303:
			activate();
			if (event.getResponseData() instanceof AgencyInfoBean) {
				event.getCaller().handleData(event);
			} else {
				IError error = (IError) event.getResponseData();
				UIUtills.getInstance().alert(event.getCaller(),
						error.getErrorString(), null);
			}

			deactivate();
			break;

		case 400:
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

		case 401:
			if (event.getResponseData() instanceof IError) {
				IError error = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						error.getErrorString(), null);

				event.getCaller().handleData(event);
				deactivate();
			}
			break;

		case 402:
			activate();
			if (event.getResponseData() instanceof IError) {
				UIUtills.getInstance().alert(
						event.getCaller(),
						""
								+ ((IError) event.getResponseData())
										.getErrorString(), null);
			} else {
				Logger.e("PAYMENTINFOSCREEN", "position 2");
				UIUtills.startActivity(event.getCaller(),
						PaymentInformationScreen.class);
			}
			deactivate();
			break;

		case 403:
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

		// The braces scope err to this case. The response is always cast to IError here.
		case 404: {
			IError err = (IError) event.getResponseData();
			activate();
			// The offer to view the policy is left out when entry came from policy status or the
			// user is already making a payment. In those cases only the error is shown.
			if (!DataManager.getInstance().getEntryPoint().equalsIgnoreCase("policystatus")
					&& !DataManager.getInstance().getCurrentState().equalsIgnoreCase("makeapayment")) {
				UIUtills.getInstance().yesno(event.getCaller(),
						"" + err.getErrorString() + "Do you want to view your policy ?",
						new Runnable() {

							@Override
							public void run() {
								// Request data is null for 153, the same as in cases 152 and 155.
								Event localEvent = new Event(153, event.getCaller(), null, null);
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

		case 405:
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

		case 406:
			if (event.getResponseData() instanceof IError) {
				IError error = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						error.getErrorString(), null);

				event.getCaller().handleData(event);
				deactivate();
			}
			break;

		case 407:
			if (event.getResponseData() instanceof IError) {
				IError err = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
				deactivate();
			}
			break;

		case 409:
			if (event.getResponseData() instanceof ProcessPaymentForLockedPolicyBean) {

				ProcessPaymentForLockedPolicyBean resp = (ProcessPaymentForLockedPolicyBean) event
						.getResponseData();
				// The response is stored before branching so that PaymentConfirmationScreen, or a
				// later retry, can read it.
				DataManager.getInstance().setPaymentResponse(resp);

				if (resp.isPaymentSuccessful()) {
					UIUtills.startActivity(event.getCaller(),
							PaymentConfirmationScreen.class);
				} else {
					// A failed payment resets lockId to 0. After that, request 157 skips the
					// business layer and ends the session, and request 414 does nothing.
					DataManager.getInstance().setLockId(0);

					UIUtills.getInstance().alert(event.getCaller(),
							resp.getErrorMessage(), null);

				}

			} else if (event.getResponseData() instanceof IError) {
				IError error = (IError) event.getResponseData();
				activate();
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

		case 410:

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
				// Stored before the screen opens so RecurringAcknowledgementScreen can read the
				// config.
				DataManager.getInstance().setConfingNewBeanPayment(reqData);

				UIUtills.startActivity(event.getCaller(),
						RecurringAcknowledgementScreen.class);

			}
			deactivate();

			break;

		case 411:
			if (event.getResponseData() instanceof IError) {
				IError error = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						error.getErrorString(), null);

				event.getCaller().handleData(event);
				deactivate();
			}
			break;

		case 412:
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

		case 156:
		case 413:
			if (event.getResponseData() instanceof IError) {
				IError err = (IError) event.getResponseData();
				activate();
				UIUtills.getInstance().alert(event.getCaller(),
						err.getErrorString(), null);
				deactivate();
			}
			break;

		// Event 414 responses are deliberately left without any UI action.
		case 414:
			break;

		default:
			// The event id is appended without a separator, so id 999 logs as "Nothing to
			// Dispatch999".
			Logger.e("UI Manager Response", "Nothing to Dispatch" + event.getEventID());
			break;
		}

	}

	 /**
	  * Creates and shows a non-cancelable dialog on the calling thread, then runs the action on a
	  * new thread named DISPLAYTHREAD. The dialog must be shown from the caller's UI thread, so
	  * showBusy should be called from there. Any Exception from the action is logged, and the
	  * dialog is dismissed whether or not the action threw. Each call replaces progressDialog and
	  * th, so both fields only refer to the most recent call.
	  */
	 public void showBusy(final Context context, final String message,
	 final Runnable action) {
	 progressDialog = new ProgressDialog(context);
	 progressDialog.setMessage(message);
	 // Not cancelable, so the user cannot dismiss the dialog while the action is still running.
	 progressDialog.setCancelable(false);
	 progressDialog.setIcon(R.drawable.icon);
	
	 progressDialog.show();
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

	/**
	 * Opens HomeScreen before clearing session state through DataManager.logout, so the intent is
	 * built while the caller and its session data still exist.
	 */
	private void logout_current_session(Event event) {

		Intent intent = new Intent(event.getCaller(), HomeScreen.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// setFlags replaces all flags rather than adding to them, so only the value from the last
		// call takes effect.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		event.getCaller().startActivity(intent);
		// logout pauses before it clears, so it runs off the main thread that delivers responses.
		new Thread(new Runnable() {
			public void run() {
				DataManager.getInstance().logout();
			}
		}).start();

	}
	
	private Thread th;
}
