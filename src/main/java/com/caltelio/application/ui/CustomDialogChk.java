/*
 * Shows a title-less dialog from the custom_dialog_chk layout whose single positive button only
 * closes it.
 */
package com.caltelio.application.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.caltelio.activities.R;

public class CustomDialogChk extends Dialog implements android.view.View.OnClickListener {

	Button btnOk;

	public CustomDialogChk(Context context) {
		super(context);
		// Android accepts window feature requests only before content is added, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog_chk);
		btnOk = (Button) findViewById(R.id.dialogPositive);
		btnOk.setOnClickListener(this);

	}


	public void onClick(View v) {
		if (v == btnOk) {
			this.dismiss();
		}
	}
}
