/*
 * Holds installment status: whether a notice exists, the amount due today, a count of remaining
 * installments, and a schedule of installments appended in call order.
 */
package com.caltelio.application.beans;

import java.util.ArrayList;
import java.util.List;

public class InstallmentInfoBean {

	private boolean InstallmentNoticeExists;
	/**
	 * Unlike the list, these have no initializer: the string starts null, the count 0 and the flag
	 * false.
	 */
	private String InstAmountDueTodayValue;
	/**
	 * Set on its own and not derived from the schedule, so it can differ from
	 * getInstSchedule().size().
	 */
	private int NumInstsRemaining;
	private List<InstSchedule> instSchedule = new ArrayList<InstSchedule>();

	public void setInstallmentNoticeExists(boolean installmentNoticeExists) {
		InstallmentNoticeExists = installmentNoticeExists;
	}

	public boolean isInstallmentNoticeExists() {
		return InstallmentNoticeExists;
	}

	public void setInstAmountDueTodayValue(String instAmountDueTodayValue) {
		InstAmountDueTodayValue = instAmountDueTodayValue;
	}

	public String getInstAmountDueTodayValue() {
		return InstAmountDueTodayValue;
	}

	public void setNumInstsRemaining(int numInstsRemaining) {
		NumInstsRemaining = numInstsRemaining;
	}

	public int getNumInstsRemaining() {
		return NumInstsRemaining;
	}

	/**
	 * Returns the list itself, not a copy.
	 */
	public List<InstSchedule> getInstSchedule() {
		return instSchedule;
	}

	public void addinstallmentSchedule(int InstNumber, String InstDueDate,
			String InstAmount, String PayoffAmount, String PayoffSavings,
			boolean PastDue) {

		instSchedule.add(new InstSchedule(InstNumber, InstDueDate, InstAmount,
				PayoffAmount, PayoffSavings, PastDue));
	}

	/**
	 * Plain holder with public fields and no getters; values are read directly after
	 * addinstallmentSchedule fills them through this constructor.
	 */
	public class InstSchedule {

		public int InstNumber = 0;
		public String InstDueDate = "";
		public String InstAmount = "";
		public String PayoffAmount = "";
		public String PayoffSavings = "";
		public boolean PastDue = false;

		public InstSchedule(int InstNumber, String InstDueDate,
				String InstAmount, String PayoffAmount, String PayoffSavings,
				boolean PastDue) {
			this.InstNumber = InstNumber;
			this.InstDueDate = InstDueDate;
			this.InstAmount = InstAmount;
			this.PayoffAmount = PayoffAmount;
			this.PayoffSavings = PayoffSavings;
			this.PastDue = PastDue;
		}
	}
}
