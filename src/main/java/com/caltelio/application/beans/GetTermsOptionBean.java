/*
 * Collects term options, one item per option, in the order they are added. Each item keeps an
 * option code and label, a selected flag, money figures as strings, whether a recurring account is
 * required, and the first installment due date. addGetTermOptionItem builds each item, forwarding
 * its nine arguments in the same order to the item constructor.
 */
package com.caltelio.application.beans;

import com.caltelio.application.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class GetTermsOptionBean {

	private List<GetTermOptionItem> termOptionItemContainer = new ArrayList<GetTermOptionItem>();

	/**
	 * Returns the list object itself; callers see later additions, and their own changes affect
	 * this bean.
	 */
	public List<GetTermOptionItem> getTermOptionItem() {
		return termOptionItemContainer;
	}

	/**
	 * Two booleans sit among seven strings, so swapping adjacent string arguments still compiles
	 * and silently moves values between fields; keep caller order matched to this signature.
	 */
	public void addGetTermOptionItem(String Option, String Label,
			boolean Selected, String TotalPremiumsAndFees,
			String AverageMonthlyRate, String DownPayment,
			String InstallmentAmount, boolean RequiresRecurringAccount,
			String FirstInstallmentDueDate) {
		termOptionItemContainer.add(new GetTermOptionItem(Option, Label,
				Selected, TotalPremiumsAndFees, AverageMonthlyRate,
				DownPayment, InstallmentAmount, RequiresRecurringAccount,
				FirstInstallmentDueDate));
	}

	/**
	 * An inner, non-static class, so each item needs an enclosing GetTermsOptionBean instance;
	 * addGetTermOptionItem supplies its own.
	 */
	public class GetTermOptionItem {

		private String Option = "";
		private String Label = "";
		/**
		 * Selected and RequiresRecurringAccount have no initializer and default to false; the
		 * strings default to "".
		 */
		private boolean Selected;
		private String TotalPremiumsAndFees = "";
		private String AverageMonthlyRate = "";
		private String DownPayment = "";
		private String InstallmentAmount = "";
		private boolean RequiresRecurringAccount;
		private String FirstInstallmentDueDate = "";

		public GetTermOptionItem(String Option, String Label, boolean Selected,
				String TotalPremiumsAndFees, String AverageMonthlyRate,
				String DownPayment, String InstallmentAmount,
				boolean RequiresRecurringAccount, String FirstInstallmentDueDate) {
			setOption(Option);
			setLabel(Label);
			setSelected(Selected);
			setTotalPremiumsAndFees(TotalPremiumsAndFees);
			setAverageMonthlyRate(AverageMonthlyRate);
			setDownPayment(DownPayment);
			setInstallmentAmount(InstallmentAmount);
			setRequiresRecurringAccount(RequiresRecurringAccount);
			setFirstInstallmentDueDate(FirstInstallmentDueDate);
			// Logs all nine values joined by "--" after they are stored; booleans print as true or
			// false, so "1", "L", true, ... logs as "1--L--true--...".
			Logger.d("Get Terms Option Bean", Option + "--" + Label + "--"
					+ Selected + "--" + TotalPremiumsAndFees + "--"
					+ AverageMonthlyRate + "--" + DownPayment + "--"
					+ InstallmentAmount + "--" + RequiresRecurringAccount
					+ "--" + FirstInstallmentDueDate);
		}

		public void setOption(String option) {
			this.Option = option;
		}

		public String getOption() {
			return this.Option;
		}

		public void setLabel(String label) {
			this.Label = label;
		}

		public String getLabel() {
			return this.Label;
		}

		/**
		 * The list does not keep Selected exclusive; several items may carry true.
		 */
		public void setSelected(boolean isSelected) {
			this.Selected = isSelected;
		}

		public boolean getSelected() {
			return this.Selected;
		}

		public void setTotalPremiumsAndFees(String totalPremiumsAndFees) {
			this.TotalPremiumsAndFees = totalPremiumsAndFees;
		}

		public String getTotalPremiumsAndFees() {
			return this.TotalPremiumsAndFees;
		}

		public void setAverageMonthlyRate(String averageMonthlyRate) {
			this.AverageMonthlyRate = averageMonthlyRate;
		}

		public String getAverageMonthlyRate() {
			return this.AverageMonthlyRate;
		}

		public void setDownPayment(String downPayment) {
			this.DownPayment = downPayment;
		}

		public String getDownPayment() {
			return this.DownPayment;
		}

		public void setInstallmentAmount(String installmentAmount) {
			this.InstallmentAmount = installmentAmount;
		}

		public String getInstallmentAmount() {
			return this.InstallmentAmount;
		}

		public void setRequiresRecurringAccount(
				boolean requiresRecurringAccount) {
			this.RequiresRecurringAccount = requiresRecurringAccount;
		}

		public boolean getRequiresRecurringAccount() {
			return this.RequiresRecurringAccount;
		}

		public void setFirstInstallmentDueDate(String firstInstallmentDueDate) {
			this.FirstInstallmentDueDate = firstInstallmentDueDate;
		}

		public String getFirstInstallmentDueDate() {
			return this.FirstInstallmentDueDate;
		}
	}
}
