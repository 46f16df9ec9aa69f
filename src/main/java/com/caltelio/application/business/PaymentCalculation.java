/*
 * Builds a PaymentInfo for the current policy, taking the formatted policy number from the
 * DataManager singleton. The effective date is stamped with the local time as an ISO-style text
 * with no zone.
 */
package com.caltelio.application.business;

import android.util.Log;

import com.caltelio.application.beans.PaymentInfo;
import com.caltelio.application.data.DataManager;

import java.util.Calendar;

public class PaymentCalculation {

	/**
	 * Each call reads the singleton at that moment, so it picks up whatever policy is current
	 * then.
	 */
	private PaymentInfo AssignPaymentInfo(boolean renew) {
		PaymentInfo pi = new PaymentInfo();
		pi.setFormattedPolicyNum(DataManager.getInstance()
				.getFormattedPolicyNumber());
		pi.setRenew(renew);
		pi.setEffectiveDate(getSystemDate());

		return pi;
	}

	// Current local time as yyyy-MM-ddTHH:mm:ss
	private String getSystemDate() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so one is added: January becomes 1, which then pads to
		// "01".
		int month = c.get(Calendar.MONTH) + 1;
		int date = c.get(Calendar.DATE);
		int hours = c.get(Calendar.HOUR_OF_DAY);
		int minutes = c.get(Calendar.MINUTE);
		int seconds = c.get(Calendar.SECOND);

		String monthstr = "";
		// Values 0–9 are padded and larger ones go in as they are; for example minute 7 becomes
		// "07" and minute 42 becomes "42".
		if (month <= 9) {
			monthstr = addZero(month);
		}
		else {
			monthstr = monthstr + month;
		}
		String datestr = "";
		if (date <= 9) {
			datestr = addZero(date);
		}
		else {
			datestr = datestr + date;
		}
		String hoursstr = "";
		if (hours <= 9) {
			hoursstr = addZero(hours);
		}
		else {
			hoursstr = hoursstr + hours;
		}
		String minstr = "";
		if (minutes <= 9) {
			minstr = addZero(minutes);
		}
		else {
			minstr = minstr + minutes;
		}

		String secstr = "";
		if (seconds <= 9) {
			secstr = addZero(seconds);
		}
		else {
			secstr = secstr + seconds;
		}

		String finalval = year + "-" + monthstr + "-" + datestr + "T"
				+ hoursstr + ":" + minstr + ":" + secstr;
		Log.d("SYSTEM VALUES", finalval);
		return finalval;
	}
	/**
	 * Meant for single digits only; a two-digit input such as 12 would give "012".
	 */
	private String addZero(int temp)
	{
		return "0"+temp;
	}

}
