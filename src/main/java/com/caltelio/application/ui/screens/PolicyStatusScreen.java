/*
 * Shows the policy status in an expandable list and fetches canceled-policy details on demand. The
 * layout, adapter and Handler are built in onResume rather than onCreate, so each resume
 * re-inflates the view and creates a fresh adapter. Tapping group 1 on a canceled policy with no
 * cached details raises a request, and handleData later refreshes the adapter and opens that
 * group. The back key asks before raising the unlock event.
 */
package com.caltelio.application.ui.screens;

import static com.caltelio.application.business.ApplicationConstants.*;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.caltelio.activities.R;
import com.caltelio.application.adapters.CustomisedExpandableList;
import com.caltelio.application.data.DataManager;
import com.caltelio.application.ui.BaseActivity;
import com.caltelio.application.ui.Event;
import com.caltelio.application.ui.UIManager;
import com.caltelio.application.utils.UIUtills;

public class PolicyStatusScreen extends BaseActivity {

	private ExpandableListView mExpandableListView;
	private BaseExpandableListAdapter mAdapter;
	private Handler handle;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		DataManager.getInstance().addToHolder(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed by returning true, whatever the user answers; other keys fall
		// through to the default handling.
		boolean ret = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			UIUtills.getInstance().ask(this,
					getString(R.string.prompt_logout), "Yes",
					new Runnable() {

						@Override
						public void run() {
							Event localEvent = new Event(PROCESS_UNLOCK_POLICY, PolicyStatusScreen.this, null, null);
							UIManager.getInstance().handleRequest(localEvent, PolicyStatusScreen.this);

						}
					}, "No", null);

		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	public void handleData(Event event) {
		handle.sendEmptyMessage(1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setContentView(R.layout.policystatus);

		mExpandableListView = (ExpandableListView) findViewById(R.id.expandableList);
		mAdapter = new CustomisedExpandableList(getApplicationContext());
		mExpandableListView.setAdapter(mAdapter);
		// Group 0 starts expanded, and the null indicator hides the expand arrow.
		mExpandableListView.expandGroup(0);
		mExpandableListView.setGroupIndicator(null);

		registerForContextMenu(mExpandableListView);

		handle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Refreshes the rows before opening group 1, so the fetched canceled-policy
				// details appear when the group expands.
				mAdapter.notifyDataSetChanged();
				mExpandableListView.expandGroup(1);
			}
		};

		mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Returning true consumes the tap, so group 1 isn't toggled while its details are
				// being fetched; the handler expands it afterwards. Returning false lets the list
				// expand or collapse as usual. The status comparison ignores case.
				boolean b = false;

				if (groupPosition == 1) {

					if (DataManager.getInstance().getValidAndPolicyStatus()
							.getStatus().equalsIgnoreCase("CANCELED")) {
						if (DataManager.getInstance().getCancelledPolicyInfo() == null) {
							// Request the canceled policy info from the service
							Event event = new Event(
									PROCESS_CANCELLEDPOLICYINFO,
									PolicyStatusScreen.this, null, null);
							UIManager.getInstance().handleRequest(event,
									PolicyStatusScreen.this);
							b = true;
						}
					}

				}
				return b;

			}
		});

	}

}
