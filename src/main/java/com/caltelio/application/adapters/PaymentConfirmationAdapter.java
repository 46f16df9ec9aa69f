/*
 * Shows the forms from the stored payment response as list rows. The rows are a column header, one
 * row per form with a view button and a mail-it checkbox, and a final row that views all forms
 * together. Each action becomes an Event sent to UIManager: a single download carries a Container,
 * the checkbox sends a FormsToExport with the form id and checked state, and the combined row
 * sends a FormContainer of every form id. The response is read from DataManager once, at
 * construction.
 */
package com.caltelio.application.adapters;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.caltelio.activities.R;
import com.caltelio.application.beans.ProcessPaymentForLockedPolicyBean;
import com.caltelio.application.beans.TransactionDetailsBean;
import com.caltelio.application.business.events.FormsToExport;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;

import java.util.List;

public class PaymentConfirmationAdapter extends BaseAdapter {

    BaseActivity baseA;
    private LayoutInflater mInflater;
    ProcessPaymentForLockedPolicyBean pbean;

    public PaymentConfirmationAdapter(BaseActivity activity) {
        baseA = activity;
        mInflater = LayoutInflater.from(activity.getApplicationContext());
        pbean = DataManager.getInstance().getPaymentResponse();
    }

    /**
     * For example, 3 forms give 5 rows: position 0 is the header, 1 to 3 are forms, and 4 is the
     * combined row.
     */
    @Override
    public int getCount() {
        /* header row, one row per form, and the combined row */
        return pbean.getDetailsBean().getFormItemContainer().size() + 1 + 1;
    }

    @Override
    public Object getItem(int position) {
        // The position itself serves as both item and id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        if (position == 0) {
            view = mInflater.inflate(R.layout.payment_child_row_grey, null);
            ((TextView) view.findViewById(R.id.textViewA)).setText("View/Email");
            ((TextView) view.findViewById(R.id.textViewB)).setText("Mail It");

        } else if (position > 0 && position < pbean.getDetailsBean().getFormItemContainer().size() + 1) {
            // fitem is final so the listeners below can still use it when they fire later.
            final TransactionDetailsBean.FormItem fitem = pbean.getDetailsBean().getFormItemContainer().get(position - 1);

            view = mInflater.inflate(R.layout.second_child_row_grey, null);
            ((TextView) view.findViewById(R.id.textViewA)).setText(fitem.Title);
            ((ImageButton) view.findViewById(R.id.imageViewA)).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Container c = new Container(fitem.FormDataId, fitem.Title);
                    UIManager.getInstance().handleRequest(new Event(PROCESS_DOWNLOAD_FORMS, baseA, c, null), baseA);

                }
            });

            ((CheckBox) view.findViewById(R.id.checkBoxB)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Each toggle is sent separately with the form id and its new checked
                        // state.
                        UIManager.getInstance().handleRequest(new Event(PROCESS_FORMS_TO_EXPORT, baseA, new FormsToExport(fitem.FormDataId, true), null), baseA);
                    } else {
                        UIManager.getInstance().handleRequest(new Event(PROCESS_FORMS_TO_EXPORT, baseA, new FormsToExport(fitem.FormDataId, false), null), baseA);
                    }
                }
            });


        } else {
            /* Combined layout */
            view = mInflater.inflate(R.layout.second_child_row_grey, null);
            ((TextView) view.findViewById(R.id.textViewA)).setText("View/Email All");
            ((CheckBox) view.findViewById(R.id.checkBoxB)).setVisibility(View.INVISIBLE);
            ((ImageButton) view.findViewById(R.id.imageViewA)).setOnClickListener(new View.OnClickListener() {

                // The combined row's checkbox is made invisible but keeps its space, so this row
                // lines up with the form rows.
                @Override
                public void onClick(View v) {
                    // The form list is read when the button is clicked, and every form id is added
                    // in list order under the name "combined_forms".
                    List<TransactionDetailsBean.FormItem> item = pbean.getDetailsBean().getFormItemContainer();
                    FormContainer fc = new FormContainer("combined_forms");
                    for (int i = 0; i < item.size(); i++) {
                        TransactionDetailsBean.FormItem localitem = item.get(i);
                        fc.addFormId(localitem.FormDataId);
                    }
                    UIManager.getInstance().handleRequest(new Event(PROCESS_DOWNLOAD_FORMS, baseA, fc, null), baseA);

                }
            });
        }

        return view;
    }

}
