/*
 * Lists a transaction's details in one ListView: a header with the description, one striped row
 * per transaction item, a second header for forms, then one row per form. Each form row has a
 * button that requests that form's download through UIManager. Row boundaries are computed once in
 * the constructor, so the item and form lists must keep their sizes afterwards.
 */
package com.caltelio.application.adapters;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.caltelio.activities.R;
import com.caltelio.application.beans.TransactionDetailsBean;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.utils.UIUtills;

import java.util.List;

public class ItemAdapter extends BaseAdapter implements View.OnClickListener{

	private BaseActivity activty;
	private TransactionDetailsBean data;
	private int lastPosItem, lastposForm;

	public ItemAdapter(BaseActivity activity,TransactionDetailsBean data){
		this.activty = activity;
		this.data = data;

		// lastPosItem is the position of the form header and lastposForm the total row count; for
		// example, 3 items and 2 forms give 4 and 7, so positions 1 to 3 are items, 4 is the form
		// header and 5 to 6 are forms.
		lastPosItem = data.getTransactionItem().size() + 1;
		lastposForm = (lastPosItem + data.getFormItemContainer().size())+1;

	}

	@Override
	public int getCount() {
		Log.d("count", "2"+data.getFormItemContainer().size()+data.getTransactionItem().size());
		return lastposForm;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view= null;
		LayoutInflater mInflater = (LayoutInflater)activty.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Log.d("position", ""+position);
		if(position == 0){
			/*Header*/
			view = mInflater.inflate(R.layout.transaction_list_header, null);
			((TextView)view.findViewById(R.id.tvTransactionViewHeader)).setText(data.getDescription());
		}else if(position >= 1 && position < lastPosItem){
			TransactionDetailsBean.TransactionItem transactionItem = data.getTransactionItem().get(position-1);
			// Even positions use basic_view and odd ones use basic_view1, giving striped rows.
			if(position % 2 == 0){
				view = mInflater.inflate(R.layout.basic_view, null);
				((TextView)view.findViewById(R.id.tv_basic_view_label)).setText(transactionItem.Item+"");
				((TextView)view.findViewById(R.id.tv_basic_view_value)).setText(transactionItem.Label+"");
			}else{
				view = mInflater.inflate(R.layout.basic_view1, null);
				((TextView)view.findViewById(R.id.tv_basic_view_label1)).setText(transactionItem.Item+"");
				((TextView)view.findViewById(R.id.tv_basic_view_value1)).setText(transactionItem.Label+"");
			}
		}else if(position == lastPosItem){
			/*Header*/
			view = mInflater.inflate(R.layout.transaction_list_header, null);
			((TextView)view.findViewById(R.id.tvTransactionViewHeader)).setText(data.getFormHeader());

		}else if(position > lastPosItem && position < lastposForm){
			// Offset past the form header; in the example above, position 5 maps to form 0 and
			// position 6 to form 1.
			int pos = (position - (lastPosItem+1));
			TransactionDetailsBean.FormItem formItem = null;
			if(pos < data.getFormItemContainer().size())
				formItem = data.getFormItemContainer().get(pos);		
			view = mInflater.inflate(R.layout.transaction_button_view, null);
			((TextView)view.findViewById(R.id.formname)).setText(""+formItem.Title);
			ImageButton btn = (ImageButton) view.findViewById(R.id.formButton);
			// The form id is stored on the button so onClick can find the form again.
			btn.setTag(formItem.FormDataId);
			btn.setOnClickListener(this);
		}
		
		return view;
	}

	@Override
	public void onClick(View v) {
		/*First Get the id*/
		if(v.getTag() instanceof String){
			List<TransactionDetailsBean.FormItem> dataitem  = data.getFormItemContainer();
			for(int i = 0; i < dataitem.size(); i++){
				TransactionDetailsBean.FormItem formitem = dataitem.get(i);
				// The tag is compared with FormDataId by reference; each matching form posts a
				// download event carrying its id and title.
				if(formitem.FormDataId == v.getTag()){	
					Container c = new Container((String)v.getTag(), formitem.Title);
					UIManager.getInstance().handleRequest(new Event(PROCESS_DOWNLOAD_FORMS, activty, c,null), activty);
				}
			}
		}else{
			// A button whose tag is not a String gets an alert instead.
			UIUtills.getInstance().alert(activty, activty.getString(R.string.formidnotfound), null);
		}
	}
}
