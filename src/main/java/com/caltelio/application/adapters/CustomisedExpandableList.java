/*
 * Builds the policy dashboard for an expandable list. Group 0, "Basic", is always shown; group 1
 * is shown only when the policy status reports installments, and it holds either the installment
 * schedule or the cancellation details. Each group has a single child, which getChildView builds
 * as a fresh vertical LinearLayout with one inflated row per piece of data, ignoring convertView.
 * All data is read from the DataManager singleton on every call, so the rows match its state when
 * the list draws. For the basic group, populate turns the policy bean into an ordered list of
 * label/value Containers, and getChildView colours a "(Due)" balance and any passed date red.
 */
package com.caltelio.application.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltelio.activities.R;
import com.caltelio.application.beans.CancelledPolicyInfoBean;
import com.caltelio.application.beans.PolicyAndInstallmentInfoBean;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.utils.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomisedExpandableList extends BaseExpandableListAdapter{

	/**
	 * Titles returned by getGroup; getGroupView sets its own header text instead, and shows
	 * "Canceled" for group 1 when the policy is canceled.
	 */
	private String[] mainList = { "Basic","Installment" };
	/**
	 * Only getChild reads this, indexing it by group; since getGroupCount is at most 2, only the
	 * first two rows are ever reached.
	 */
	private String[][] childList = {{"View 1"}, 
			{"View 3"}, 
			{"View 4"},
			{"View 5"},
			{"View 5"}
	};
	Context recievedContext,mContext;
	private String[][] dataList;
	/**
	 * Money formatter with exactly two decimals: 5 becomes "5.00" and 1234.5 becomes "1,234.50"
	 * under a locale that groups thousands.
	 */
	private DecimalFormat df;
	
	
	/** Constructor for this class */
	public CustomisedExpandableList(Context recievedContext)
	{
		// This context supplies the inflaters, resources and new layouts for every view the
		// adapter builds.
		this.recievedContext=recievedContext;
		this.df = new DecimalFormat();
		this.df.setMinimumFractionDigits(2);
		this.df.setMaximumFractionDigits(2);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) 
	{
		return childList[groupPosition][childPosition];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) 
	{
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) 
	{
		// A single child per group holds all of that group's rows stacked together.
		return 1;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) 
	{
		// This stays empty when the policy is canceled but has no cancelled-policy info yet.
		LinearLayout lilay = new LinearLayout(recievedContext);
		LayoutInflater inflator = (LayoutInflater) recievedContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(groupPosition == 0){
	 
			
			/*********************** Basic view **************************/
			
			View tempView;

			// Every row fills the width and is stacked under the previous one in this vertical
			// layout.
			lilay = new LinearLayout(recievedContext);
			lilay.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
			// Rebuilt on every call, so the rows always follow the current bean.
			List<Container> datalist = this.populate();
			Container c;
			
			
			for(int i=0;i<datalist.size();i++){
				c = datalist.get(i);
				// Rows alternate layouts to give a striped list: even indices use basic_view and
				// odd ones use basic_view1, so index 0, the holder name, uses basic_view.
				if(i%2==0){
					TextView data,value;					
					tempView = inflator.inflate(R.layout.basic_view, null);
					data = (TextView) tempView.findViewById(R.id.tv_basic_view_label);
					data.setText(c.getTag());
					value= (TextView) tempView.findViewById(R.id.tv_basic_view_value);
					
					// A past expiration or pay due date is coloured red, as in the odd-index branch.
					if(c.getTag().equalsIgnoreCase("Expiration Date") || c.getTag().equalsIgnoreCase("Pay Due Date")){
						
						/*Here We will check Expiration Date is Expired Date*/
						String completeDate  = (c.getValue().split(" "))[0];
						// The first space-separated token of the value is split on "/" and read as
						// month, day, year; a value without three numeric fields throws here.
						Calendar present = Calendar.getInstance();
						// set changes only the year, month and day, so recCalender keeps the time
						// of day from getInstance; because it is created after present, a date
						// equal to today does not compare as passed.
						Calendar recCalender = Calendar.getInstance();
						String[] ddmmyy = completeDate.split("/");
						// Calendar months are zero-based
						recCalender.set(Integer.parseInt(ddmmyy[2]), Integer.parseInt(ddmmyy[0]) - 1,Integer.parseInt(ddmmyy[1]));
						
						// Calendar.compareTo returns 1 only when present is later, so only dates
						// strictly before today turn red.
						if(present.compareTo(recCalender) == 1){
							value.setTextColor(Color.RED);
						}
						
					}
					/*Here I will check the Due amount and make it red*/
					if(c.getTag().equalsIgnoreCase("Current Balance")){
						
						// populate adds "(Due)" only to negative balances, so only those are
						// coloured.
						if(c.getValue().contains("(Due)")){
							value.setTextColor(Color.RED);
						}
					
					}
					value.setText(c.getValue());
					
				}else
				{		

					TextView data,value;					
					tempView = inflator.inflate(R.layout.basic_view1, null);
					data= (TextView) tempView.findViewById(R.id.tv_basic_view_label1);
					data.setText(c.getTag());
					value= (TextView) tempView.findViewById(R.id.tv_basic_view_value1);
					// The odd-index branch sets the text first; the colour applied afterwards
					// still takes effect on the same TextView.
					value.setText(c.getValue());			
					
					if(c.getTag().equalsIgnoreCase("Current Balance")){
						
						if(c.getValue().contains("(Due)")){
							value.setTextColor(Color.RED);
						}
					
					}

					/*Making the Expiration Date Color red*/
					if(c.getTag().equalsIgnoreCase("Expiration Date")){
						
						/*Here We will check Expiration Date is Expired Date*/
						
						String completeDate  = (c.getValue().split(" "))[0];
						// Same month/day/year parsing as the even-index branch, so a malformed
						// value fails the same way.
						Calendar present = Calendar.getInstance();
						Calendar recCalender = Calendar.getInstance();
						String[] ddmmyy = completeDate.split("/");
						recCalender.set(Integer.parseInt(ddmmyy[2]), Integer.parseInt(ddmmyy[0]) - 1,Integer.parseInt(ddmmyy[1]));
						
						if(present.compareTo(recCalender) == 1){
							value.setTextColor(Color.RED);
						}
						
					}else if(c.getTag().equalsIgnoreCase("Pay Due Date")){
						
						/*Here We will check whether the Pay Due Date has passed*/
						
						String completeDate  = (c.getValue().split(" "))[0];
						Calendar present = Calendar.getInstance();
						Calendar recCalender = Calendar.getInstance();
						String[] ddmmyy = completeDate.split("/");
						recCalender.set(Integer.parseInt(ddmmyy[2]), Integer.parseInt(ddmmyy[0]) - 1,Integer.parseInt(ddmmyy[1]));
						
						if(present.compareTo(recCalender) == 1){
							value.setTextColor(Color.RED);
						}
						
					}
					
					
				}
				// Added only after the row's label, value and colour are set.
				lilay.addView(tempView, lp);
			
			}

			
		}
		else if(groupPosition == 1){
			
			// The status test ignores case; a canceled status shows cancellation details instead
			// of installments.
			if(DataManager.getInstance().getValidAndPolicyStatus().getStatus().equalsIgnoreCase("CANCELED")){
				if(DataManager.getInstance().getCancelledPolicyInfo() != null){
					LayoutInflater mInflater = (LayoutInflater)recievedContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					lilay = new LinearLayout(recievedContext);
					lilay.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.FILL_PARENT);
					CancelledPolicyInfoBean cpib = DataManager.getInstance().getCancelledPolicyInfo();

					// Inflated against parent for layout parameters but not attached to it, since
					// the row goes into lilay.
					View view  = mInflater.inflate(R.layout.cancelled_view, parent, false);

					((TextView)view.findViewById(R.id.tvCancellationEffectiveDate)).setText(""+cpib.getCancellationEffectiveDate());
					((TextView)view.findViewById(R.id.tvCancellationReason)).setText(""+cpib.getCancellationReason());;
					// Reinstatement values are filled in only when the bean marks them visible;
					// otherwise the layout's own text remains.
					if(cpib.isReinstatementAmountVisible())
						((TextView)view.findViewById(R.id.tvReinstatementAmount)).setText(""+cpib.getReinstatementAmountValue());
					if(cpib.isReinstatementPayoffAmountVisible())
						((TextView)view.findViewById(R.id.tvReinstatementPayoffAmount)).setText(""+cpib.getReinstatementPayoffAmountValue());

					lilay.addView(view, lp);
					                  

				}
			
			}else{
				
				Logger.d("==installment", "1");
				LayoutInflater mInflater = (LayoutInflater)recievedContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				lilay = new LinearLayout(recievedContext);
				lilay.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT);               
				// Zero remaining installments shows a single paid-in-full message instead of the
				// schedule.
				if(DataManager.getInstance().getPolicyAndInstallmentInfo().getNumInstsRemaining()==0) {
								
					View view = mInflater.inflate(R.layout.paid_installment_view, parent, false);
					((TextView)view.findViewById(R.id.tvMessage)).setText("Payment is paid in full.");
					lilay.addView(view, lp);
					
				}else {
					// One installment_view per schedule entry, in list order; amounts get a "$"
					// prefix as given, without the two-decimal formatter.
					List<PolicyAndInstallmentInfoBean.InstSchedule> schedule = DataManager.getInstance().getPolicyAndInstallmentInfo().getInstSchedule();
					for(int i = 0; i < schedule.size(); i++){
						
						
						PolicyAndInstallmentInfoBean.InstSchedule data = schedule.get(i);;  
					
						View view = null;
						view = mInflater.inflate(R.layout.installment_view, parent, false);
						
						((TextView)view.findViewById(R.id.tvInstallmentNumbervalue)).setText(""+data.InstNumber);
						((TextView)view.findViewById(R.id.tvDueDateValue)).setText(""+data.InstDueDate);
						((TextView)view.findViewById(R.id.tvAmountDueValue)).setText("$"+data.InstAmount);
						((TextView)view.findViewById(R.id.tvPayoffAmountValue)).setText("$"+data.PayoffAmount);
						((TextView)view.findViewById(R.id.tvAmountYouSaveValue)).setText("$"+data.PayoffSavings);
						lilay.addView(view, lp);
					}   
				}				
				
			}	
		
		
		}
			
		// Always a newly created layout, returned even when no branch added rows to it.
		return lilay;
	}

	@Override
	public Object getGroup(int groupPosition) 
	{
		// groupPosition is 0 or 1, since getGroupCount returns at most 2.
		return mainList[groupPosition];
	}

	@Override
	public int getGroupCount() 
	{
		// Two groups only when the status reports installments, which exposes group 1; otherwise
		// the list shows the Basic group alone.
		if(DataManager.getInstance().getValidAndPolicyStatus().isInstallments() || DataManager.getInstance().getValidAndPolicyStatus().isInstallments()){
			return 2;
		}else
			return 1;
	}

	@Override
	public long getGroupId(int groupPosition) 
	{
		return groupPosition;

	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
	View convertView, ViewGroup parent)
	{
		View v = null;
		LayoutInflater infalInflater = (LayoutInflater) recievedContext
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new header view is inflated on every call rather than reusing convertView.
		v = infalInflater.inflate(R.layout.parent_view, null);
		TextView tv =  ( TextView ) v.findViewById(R.id.TextView01);
		
		if(groupPosition == 0){
			tv.setText("Basic");
		}else if(groupPosition == 1){
			// Uses the same case-insensitive status test as getChildView, so the header title
			// matches the child's content.
			if(DataManager.getInstance().getValidAndPolicyStatus().getStatus().equalsIgnoreCase("Canceled")){
				tv.setText("Canceled");
			}else
				tv.setText("Installment");
				
		}
		
		ImageView im = ( ImageView ) v.findViewById(R.id.ImageView01);
		// arrow_up is the collapsed default, replaced by arrow_down when the group is expanded.
		im.setBackgroundDrawable(recievedContext.getResources().getDrawable(R.drawable.arrow_up));
		if(isExpanded)
		{
		im.setBackgroundDrawable(recievedContext.getResources().getDrawable(R.drawable.arrow_down));

		}
		v.setBackgroundResource(R.drawable.expandable_parent);
		
		return v;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) 
	{
		return true;
	}

	@Override
	public boolean hasStableIds() {
		// Ids equal positions in getGroupId and getChildId.
		return true;
	}
	
	/**
	 * These handlers only log or return; nothing in this class registers them as listeners.
	 */
	public void onClick(View v) 
	{
        Log.d("dashboard", "clicked");
    }
    
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
    {
        Log.d("dashboard", "clicked...");
    }
    
    /**
     * Reports the click as handled without doing anything else.
     */
    public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {
        return true;
    }
    
    public void callPrintMethod(){
    	
    	// Logs every cell row by row; the column count taken from the first row is used for every
    	// row.
    	int rowCount = dataList.length;
    	int columnCount = dataList[0].length;
    	
    	for(int i=0;i<rowCount;i++){
    		for(int j=0;j<columnCount;j++){
    			Log.d("ARRAY Values" , dataList[i][j]);
    		}
    	}
    	
    }
 	
 	/**
 	 * Row order: holder name; current balance and payment amount unless the status is "NOT DIRECT
 	 * BILL"; pay-off amount and pay due date when visible; then inception, expiration date, state,
 	 * and term label; and finally the recurring account when visible. getChildView matches these
 	 * exact tag strings when it colours rows.
 	 */
 	private ArrayList<Container> populate(){
 		ArrayList<Container> data = new ArrayList<Container>();
 		PolicyAndInstallmentInfoBean pib = DataManager.getInstance().getPolicyAndInstallmentInfo();
 		Container c = new Container("Policy Holder Name", pib.getInsuredInfoPolicyHolderName());
 		data.add(c);
 		if(DataManager.getInstance().getValidAndPolicyStatus().getStatus().equalsIgnoreCase("NOT DIRECT BILL")){
 			
 			 
 		}else{
 			// A positive balance is a credit, a negative one is due, and zero gets no suffix; for
 			// example, -12.5 gives "$-12.50 (Due)", which getChildView then colours red.
 			if(pib.getCurrentBalanceDollars() > 0){
 				c = new Container("Current Balance", "$"+df.format(pib.getCurrentBalanceDollars())+ " (Credit)");
 			}else if(pib.getCurrentBalanceDollars() < 0){
 				c = new Container("Current Balance", "$"+df.format(pib.getCurrentBalanceDollars())+ " (Due)");
 			}else if(pib.getCurrentBalanceDollars() ==0){
				c = new Container("Current Balance", "$"+df.format(pib.getCurrentBalanceDollars()));

 			}
 			data.add(c);
 			Container c1 = new Container("Payment Amount", "$"+df.format(pib.getPaymentAmountDollars()));
 			data.add(c1);
 			
 		}
 		
 		
 		
 		if(pib.isInstPayoffDueTodayVisible()){
 			Container c1 = new Container("Pay Off Amount", "$"+df.format(pib.getInstPayoffDueTodayValue()));
 			data.add(c1);
 		}
 		
 		
 		if(pib.isPaymentDueDateVisible()){
 			Container c1 = new Container("Pay Due Date", ""+pib.getPaymentDueDateValue());
 			data.add(c1);
 		}

 		Container c1 = new Container("Inception", ""+pib.getInception());
 		data.add(c1);
 		
 		Container c2 = new Container("Expiration Date", ""+pib.getExpirationDate());
 		data.add(c2);
 		
 		Container c3 = new Container("State", ""+pib.getState());
 		data.add(c3);
 		
 		Container c4 = new Container("Current Term/Payment Plan", pib.getCurrentTermLabel());
 		data.add(c4);
 		
 		c = new Container(pib.getCurrentTermLabel(), pib.getCurrentTermLabel());
 		if(pib.isRecurringAccountLabelVisible()){
 			Container c5;
 			// When recurring payment is on, the account label is followed by " - " and the account
 			// status.
 			if(pib.isInsuredInfoRecurring()){
 					c5 = new Container("Recurring Payment Account", pib.getRecurringAccountLabelValue() + " - " + pib.getRecurringAccountStatus());
 			}else{
 					c5 = new Container("Recurring Payment Account", pib.getRecurringAccountLabelValue());
 			}
 			data.add(c5);
 		}
 		return data;
 	}
	

}
