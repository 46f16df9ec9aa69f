/*
 * Keeps one process-wide store of session state: login results, policy, payment and config beans,
 * screen handles and values the user entered. Screens put data in through the setters and later
 * screens read it back through the getters; nothing here fetches or checks the data. getInstance
 * creates the single instance and the shared activity list together, so it must run before
 * addToHolder or logout. logout pauses, empties the activity list and resets the login and payment
 * fields, while other fields such as the language, config beans, amount limits and screen handles
 * keep their values.
 */
package com.caltelio.application.data;

import android.widget.EditText;

import com.caltelio.application.beans.ActivePolicyByDriverBean;
import com.caltelio.application.beans.AgencyInfoBean;
import com.caltelio.application.beans.CancelledPolicyInfoBean;
import com.caltelio.application.beans.GetAllowedPaymentTimeframeBean;
import com.caltelio.application.beans.GetConfigsBean;
import com.caltelio.application.beans.GetConfigsNewBean;
import com.caltelio.application.beans.GetRenewablePolicyInfoBean;
import com.caltelio.application.beans.GetTermsOptionBean;
import com.caltelio.application.beans.InstallmentInfoBean;
import com.caltelio.application.beans.IsPaymentAllowedAtThisTimeBean;
import com.caltelio.application.beans.PaymentInfo;
import com.caltelio.application.beans.PolicyAndInstallmentInfoBean;
import com.caltelio.application.beans.PolicyStatusBean;
import com.caltelio.application.beans.ProcessPaymentForLockedPolicyBean;
import com.caltelio.application.beans.StatesBean;
import com.caltelio.application.beans.TransactionDetailsBean;
import com.caltelio.application.beans.TransactionHistoryBean;
import com.caltelio.application.beans.ValidAndPolicyStatusBean;
import com.caltelio.application.business.ApplicationConstants;
import com.caltelio.application.business.events.LoginPolicyBased;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.screens.BaseTabsScreen;
import com.caltelio.application.ui.screens.LoginScreen;
import com.caltelio.application.ui.screens.PolicyByDriver;
import com.caltelio.application.utils.Logger;

import java.util.ArrayList;

/**
 * Only getInstance can build an instance, since the constructor is private, and it does so on the
 * first call without any locking.
 */
public class DataManager {

	// 1. Declare the reference variable to hold the object
	private static DataManager _instance = null;
	private StatesBean states;
	private ActivePolicyByDriverBean activePolicyBeanByDriver;
	private PolicyStatusBean policystatus;
	private String formattedPolicyNumber;
	private boolean loginSuccessful;
	private int languageId;
	/**
	 * Becomes true on the first setLanguageId call and is never reset, not even by logout, so
	 * callers can tell an unset language from an id of 0.
	 */
	private boolean languageIDset = false;
	private AgencyInfoBean agencybean = null;

	private TransactionHistoryBean transactionHistory;
	private InstallmentInfoBean installmentInfo;
	private CancelledPolicyInfoBean cancelledPolicyInfo;
	private PolicyAndInstallmentInfoBean policyAndInstallmentInfo;
	private TransactionDetailsBean details;
	private GetConfigsNewBean confingNewBean;
	private GetConfigsNewBean confingNewBeanPayment;

	/**
	 * Set by setPin and set back to null by logout.
	 */
	private String Pin;

	/**
	 * Starts at 0, and logout does not reset it.
	 */
	private int Key = 0;

	private EditText focusEditText;
	private boolean isCancelled = false;
	private ValidAndPolicyStatusBean validAndPolicyStatus;
	private IsPaymentAllowedAtThisTimeBean isPaymentAllowedAtThisTimeBean;
	private GetAllowedPaymentTimeframeBean getAllowedPaymentTimeframeBean;
	private LoginScreen loginScreen;
	/**
	 * Defaults to 0, and logout returns it to 0, so a value of 0 appears both before any lock id
	 * is stored and after logging out.
	 */
	private int lockId = 0;
	private String routingNumber;
	private LoginPolicyBased login_policy_based;
	private PolicyByDriver policy_login;
	private GetConfigsBean bean;
	private GetRenewablePolicyInfoBean renewablePolicyInfo;
	private GetTermsOptionBean gtob;
	/**
	 * Both stay -1 until a setter stores a limit, and logout does not restore -1, so old limits
	 * last into the next session.
	 */
	private float minAmount = -1, maxAmount = -1;
	private boolean loggingOut = false;

	private DataManager() {
	}

	public void setPin(String pin) {
		Pin = pin;
	}

	/**
	 * @param policy_login
	 *            the policy_login to set
	 */
	public void setPolicy_login(PolicyByDriver policy_login) {
		this.policy_login = policy_login;
	}

	/**
	 * @return the policy_login
	 */
	public PolicyByDriver getPolicy_login() {
		return policy_login;
	}

	public String getPin() {
		return Pin;
	}

	public void setAgencybean(AgencyInfoBean agencybean) {
		this.agencybean = agencybean;
	}

	public AgencyInfoBean getAgencybean() {
		return agencybean;
	}

	public void setActivePolicyBeanByDriver(ActivePolicyByDriverBean activePolicyBeanByDriver) {
		this.activePolicyBeanByDriver = activePolicyBeanByDriver;
	}

	public ActivePolicyByDriverBean getActivePolicyBeanByDriver() {
		return activePolicyBeanByDriver;
	}

	public void setPolicystatus(PolicyStatusBean policystatus) {
		this.policystatus = policystatus;
	}

	public PolicyStatusBean getPolicystatus() {
		return policystatus;
	}

	public void setFormattedPolicyNumber(String formattedPolicyNumber) {
		this.formattedPolicyNumber = formattedPolicyNumber;
	}

	public String getFormattedPolicyNumber() {
		return formattedPolicyNumber;
	}

	public void setLoginSuccessful(boolean loginSuccessful) {
		this.loginSuccessful = loginSuccessful;
	}

	public boolean isLoginSuccessful() {
		return loginSuccessful;
	}

	/**
	 * The flag is set along with the id, so after setLanguageId(0) isLanguageIDset is true and
	 * getLanguageId returns 0.
	 */
	public void setLanguageId(int languageId) {
		this.languageId = languageId;
		this.languageIDset = true;
	}

	public int getLanguageId() {
		return languageId;
	}

	// 2. Return the object when requested
	public static DataManager getInstance() {
		// The activity list is created only here, at the same time as the instance, so it exists
		// whenever an instance does. logout clears the list but does not replace it.
		if (_instance == null) {
			_instance = new DataManager();
			holder = new ArrayList<BaseActivity>();
		}
		return _instance;
	}

	public void logout() {
		try {
			// Blocks the calling thread for the transition delay before any state is cleared. If
			// the sleep is interrupted, the stack trace is printed and the reset still runs, and
			// the thread's interrupt status is not set again.
			Thread.sleep(ApplicationConstants.TRANSITION_DELAY);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Only the stored references are dropped: the activities are not finished here. trimToSize
		// then gives back the list's spare capacity.
		DataManager.holder.clear();
		DataManager.holder.trimToSize();

		// Reset to the empty string it starts with, not to null, so getEntryPoint returns "" after
		// logout unless a caller stores null.
		entryPoint = "";

		this.lockId = 0;
		this.formattedPolicyNumber = null;
		this.Pin = null;
		this.loginSuccessful = false;
		this.agencybean = null;
		this.activePolicyBeanByDriver = null;
		this.policystatus = null;

		// From here on, the getters for these beans return null until screens store fresh results.
		this.states = null;
		this.transactionHistory = null;
		this.paymentInfoBean = null;
		this.transactionHistory = null;
		this.installmentInfo = null;
		this.cancelledPolicyInfo = null;
		this.validAndPolicyStatus = null;
		this.policyAndInstallmentInfo = null;
		this.agencybean = null;
		this.newPIN = null;
		this.routingNumber = null;
		this.newEmail = null;
		this.details = null;
		this.paymentResponse = null;
		// Restored to its starting value of -1, the same as a session in which setSelectedTerm was
		// never called.
		this.selectedTerm = -1;
	}

	/**
	 * Only calls logout, so it has the same delay and the same set of fields reset.
	 */
	public void logoutBaseTab() {
		logout();
	}

	public void setStates(StatesBean states) {
		this.states = states;
	}

	public StatesBean getStates() {
		return states;
	}

	public boolean isLanguageIDset() {
		return languageIDset;
	}

	public void setTransactionHistory(TransactionHistoryBean transactionHistory) {
		this.transactionHistory = transactionHistory;
	}

	public TransactionHistoryBean getTransactionHistory() {
		return transactionHistory;
	}

	public int getKey() {
		return Key;
	}

	public void setKey(int key) {
		this.Key = key;
	}

	public void setInstallmentInfo(InstallmentInfoBean installmentInfo) {
		this.installmentInfo = installmentInfo;
	}

	public InstallmentInfoBean getInstallmentInfo() {
		return this.installmentInfo;
	}

	private String newEmail;

	/**
	 * Static, so it is shared by every caller; getInstance creates it and only logout empties it.
	 */
	private static ArrayList<BaseActivity> holder;

	public void setNewEmail(String newEmail) {
		// The value is joined to an empty string before logging, so a null email is logged as the
		// text "null" instead of failing.
		Logger.d("BEAN TAG : SET > this.newEmail+=", "" + newEmail);
		this.newEmail = newEmail;
	}

	public String getNewEmail() {
		return newEmail;
	}

	private String newPIN;

	public void setNewPIN(String newPIN) {
		// the PIN itself is never written to the log
		Logger.d("BEAN TAG : SET > this.newPIN+=", newPIN == null ? "null" : "****");
		this.newPIN = newPIN;
	}

	public String getNewPIN() {
		return newPIN;
	}

	/**
	 * Stays set across logout, so it keeps pointing at the last screen stored until it is
	 * replaced.
	 */
	private BaseTabsScreen baseTabScreenHandle;

	public void setBaseTabScreenHandle(BaseTabsScreen screen) {
		baseTabScreenHandle = screen;
	}

	public BaseTabsScreen getBaseTabScreenHandle() {
		return baseTabScreenHandle;
	}

	public void setDetails(TransactionDetailsBean details) {
		this.details = details;
	}

	public TransactionDetailsBean getDetails() {
		return details;
	}

	public void setCancelledPolicyInfo(CancelledPolicyInfoBean cancelledPolicyInfo) {
		Logger.d("BEAN TAG : SET > this.cancelledPolicyInfo+=", "" + cancelledPolicyInfo);
		this.cancelledPolicyInfo = cancelledPolicyInfo;
	}

	public CancelledPolicyInfoBean getCancelledPolicyInfo() {
		return cancelledPolicyInfo;
	}

	public void setCancelled(boolean isCancelled) {
		this.isCancelled = isCancelled;
	}

	public boolean isCancelled() {
		return isCancelled;
	}

	public void setConfingNewBean(GetConfigsNewBean confingNewBean) {
		this.confingNewBean = confingNewBean;
	}

	public GetConfigsNewBean getConfingNewBean() {
		return confingNewBean;
	}

	public PolicyAndInstallmentInfoBean getPolicyAndInstallmentInfo() {
		return policyAndInstallmentInfo;
	}

	public void setPolicyAndInstallmentInfo(PolicyAndInstallmentInfoBean policyAndInstallmentInfo) {
		this.policyAndInstallmentInfo = policyAndInstallmentInfo;
	}

	public ValidAndPolicyStatusBean getValidAndPolicyStatus() {
		return validAndPolicyStatus;
	}

	public void setValidAndPolicyStatus(ValidAndPolicyStatusBean validAndPolicyStatus) {
		// Joining the bean to "" logs its toString, or "null" if nothing was given, before it is
		// stored.
		Logger.d("SET--this.validAndPolicyStatus", "" + validAndPolicyStatus);
		this.validAndPolicyStatus = validAndPolicyStatus;
	}

	public IsPaymentAllowedAtThisTimeBean getIsPaymentAllowedAtThisTimeBean() {
		return isPaymentAllowedAtThisTimeBean;
	}

	public void setIsPaymentAllowedAtThisTimeBean(IsPaymentAllowedAtThisTimeBean isPaymentAllowedAtThisTimeBean) {
		Logger.d("SET--this.isPaymentAllowedAtThisTimeBean", "" + isPaymentAllowedAtThisTimeBean);
		this.isPaymentAllowedAtThisTimeBean = isPaymentAllowedAtThisTimeBean;
	}

	public GetAllowedPaymentTimeframeBean getGetAllowedPaymentTimeframeBean() {
		return getAllowedPaymentTimeframeBean;
	}

	public void setGetAllowedPaymentTimeframeBean(GetAllowedPaymentTimeframeBean getAllowedPaymentTimeframeBean) {
		Logger.d("SET--this.getAllowedPaymentTimeframeBean", "" + getAllowedPaymentTimeframeBean);
		this.getAllowedPaymentTimeframeBean = getAllowedPaymentTimeframeBean;
	}

	public void setLoginScreen(LoginScreen loginScreen) {
		this.loginScreen = loginScreen;
	}

	public LoginScreen getLoginScreen() {
		return loginScreen;
	}

	public int getLockId() {
		return lockId;
	}

	public void setLockId(int lockId) {
		// Each new lock id is logged, and a later logout returns it to 0 without logging.
		Logger.d("SET--this.lockId", "" + lockId);
		this.lockId = lockId;
	}

	public String getRoutingNumber() {
		return routingNumber;
	}

	public void setRoutingNumber(String routingNumber) {
		Logger.d("SET--this.routingNumber", "" + routingNumber);
		this.routingNumber = routingNumber;
	}

	/**
	 * @param login_policy_based
	 *            the login_policy_based to set
	 */
	public void setLogin_policy_based(LoginPolicyBased login_policy_based) {
		this.login_policy_based = login_policy_based;
	}

	/**
	 * @return the login_policy_based
	 */
	public LoginPolicyBased getLogin_policy_based() {
		return login_policy_based;
	}

	public void setConfigBean(GetConfigsBean bean) {
		this.bean = bean;
	}

	public GetConfigsBean getConfigBean() {
		return bean;
	}

	public GetRenewablePolicyInfoBean getRenewablePolicyInfo() {
		return renewablePolicyInfo;
	}

	public void setRenewablePolicyInfo(GetRenewablePolicyInfoBean renewablePolicyInfo) {
		Logger.d("SET--this.renewablePolicyInfo", "" + renewablePolicyInfo);
		this.renewablePolicyInfo = renewablePolicyInfo;
	}

	public EditText getFocusEditText() {
		return focusEditText;
	}

	public void setFocusEditText(EditText focusEditText) {
		Logger.d("SET--this.focusEditText", "" + focusEditText);
		this.focusEditText = focusEditText;
	}

	/**
	 * @param gtob
	 *            the gtob to set
	 */
	public void setTermsOptionBean(GetTermsOptionBean gtob) {
		this.gtob = gtob;
	}

	/**
	 * @return the gtob
	 */
	public GetTermsOptionBean getTermsOptionBean() {
		return gtob;
	}

	/**
	 * -1 is the starting value and the value logout restores, so callers can test for -1 to see
	 * that no term has been stored in this session.
	 */
	private int selectedTerm = -1;

	public void setSelectedTerm(int selectedTerm) {
		this.selectedTerm = selectedTerm;
	}

	public int getSelectedTerm() {
		return selectedTerm;
	}

	private boolean isPayYourBill = false;

	/**
	 * Not touched by logout, so it keeps its last value into the next login.
	 */
	public void setPayYourBill(boolean isPayYourBill) {
		this.isPayYourBill = isPayYourBill;
	}

	public boolean isPayYourBill() {
		return isPayYourBill;
	}

	private PaymentInfo paymentInfoBean;

	public void setPaymentInfoBean(PaymentInfo paymentInfoBean) {
		this.paymentInfoBean = paymentInfoBean;
	}

	public PaymentInfo getPaymentInfoBean() {
		return paymentInfoBean;
	}

	/**
	 * Appends without checking for duplicates, so adding the same activity twice stores it twice.
	 * holder is never null here, because this instance could only come from getInstance, which
	 * creates the list.
	 */
	public void addToHolder(BaseActivity holded) {
		DataManager.holder.add(holded);
	}

	private ProcessPaymentForLockedPolicyBean paymentResponse;

	/**
	 * Cleared to null by logout, so a stored payment response does not last past the session.
	 */
	public void setPaymentResponse(ProcessPaymentForLockedPolicyBean bean) {
		this.paymentResponse = bean;
	}

	public ProcessPaymentForLockedPolicyBean getPaymentResponse() {
		return paymentResponse;
	}

	public void setConfingNewBeanPayment(GetConfigsNewBean confingNewBeanPayment) {
		this.confingNewBeanPayment = confingNewBeanPayment;
	}

	public GetConfigsNewBean getConfingNewBeanPayment() {
		return confingNewBeanPayment;
	}

	/**
	 * Starts as the empty string, not null, and logout sets it back to "".
	 */
	private String entryPoint = "";

	public void setEntryPoint(String entryPoint) {
		this.entryPoint = entryPoint;
	}

	public String getEntryPoint() {
		return entryPoint;
	}

	public void setMinAmount(float minAmount) {
		// A value of 12.5 is logged as "12.5" and stored as the new lower bound. getMinAmount
		// returns -1 only until the first call.
		com.caltelio.application.utils.Logger.d("DataManager.MinAmount", minAmount + "");
		this.minAmount = minAmount;
	}

	public float getMinAmount() {
		return minAmount;
	}

	public void setMaxAmount(float maxAmount) {
		// The upper bound is logged and stored without checking it against minAmount, so callers
		// must keep the pair in order themselves.
		com.caltelio.application.utils.Logger.d("DataManager.MaxAmount", maxAmount + "");
		this.maxAmount = maxAmount;
	}

	public float getMaxAmount() {
		return maxAmount;
	}

	/**
	 * Starts as the empty string, and logout does not reset it.
	 */
	private String currentState = "";

	public void setCurrentState(String currentState) {
		this.currentState = currentState;
	}

	public String getCurrentState() {
		return currentState;
	}

	/**
	 * Starts false and keeps its value across logout; only setEmailFlag changes it.
	 */
	private boolean emailFlag = false;

	public boolean isEmailFlag() {
		return emailFlag;
	}

	public void setEmailFlag(boolean emailFlag2) {
		emailFlag = emailFlag2;
	}

}
