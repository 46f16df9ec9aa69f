/*
 * Shows Android dialogs and starts activities, and formats ten-digit strings as phone-style
 * numbers. Dialog helpers are instance methods on a lazily created shared instance that keeps no
 * state; the activity and number helpers are static. Every dialog method builds, shows and, where
 * it returns one, returns a dialog that is already on screen. The busy helper shows a spinner,
 * runs the caller's work on a new background thread and closes the spinner when that work ends.
 */
package com.caltelio.application.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public class UIUtills {
	
	private static UIUtills instance;

	/**
	 * Creates the shared instance on the first call and returns that same one afterwards; since
	 * the class has no fields beyond this one, any instance behaves alike.
	 */
	public static UIUtills getInstance() {
		if (instance == null)
			instance = new UIUtills();
		return instance;
	}
	
	public void alert(Context context, String message, final Runnable action) {
		message(context, message, "OK", action).show();
	}

	/**
	 * With a null action the button only closes the dialog and the back key can cancel it. With an
	 * action the dialog is made non-cancelable, so the button, which runs the action and then
	 * closes the dialog, is the only way out.
	 */
	public Dialog message(Context context, String message,
			String buttonText, final Runnable action) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		if( action == null ) {
			builder.setNeutralButton(buttonText, null);
		} else {
			builder.setNeutralButton(buttonText, new Dialog.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int buttonPos) {
					action.run();
				}
			});
			builder.setCancelable(false);
		}
		AlertDialog dialog = builder.create();
		dialog.show();
		return dialog;
	}
	
	public void yesno(Context context, String message, final Runnable yesAction, final Runnable noAction) {
		ask(context, message, "Yes", yesAction, "No", noAction);
	}
	
	/**
	 * The dialog is always non-cancelable, so one of the two buttons must be pressed. Either
	 * action may be null, and then that button only closes the dialog.
	 */
	public Dialog ask(Context context, String message, String positiveButtonText, final Runnable positiveAction, String negativeButtonText, final Runnable negativeAction) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(positiveButtonText,  new Dialog.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int buttonPos) {
				if( positiveAction != null ) positiveAction.run();
			}
		});
		builder.setNegativeButton(negativeButtonText, new Dialog.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int buttonPos) {
				if( negativeAction != null ) negativeAction.run();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
		return dialog;
	}
	
	public void showBusy(Context context, Runnable action) {
		showBusy(context, "Working...", action);
	}
	
	/**
	 * Returns at once, before the action finishes. The action runs off the UI thread, so it must
	 * not touch views directly. An Exception from it is logged at error level and the spinner is
	 * still dismissed.
	 */
	public void showBusy(Context context, String message, final Runnable action) {
		final ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.show();
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					action.run();
				} catch (Exception e) {
					Logger.e("Progress Dialog thread", e.getMessage());
				}
				progressDialog.dismiss();
			}
		});
		t.start();
	}


	/**
	 * Finishing act means back won't return to it. If the start throws, act is not finished and
	 * nothing is reported.
	 */
	public static void startActivityAndFinish(Activity act,Class<?> cls){
		try {
			Intent intent = new Intent(act, cls);
			act.startActivity(intent);
			act.finish();
		} catch (Exception ex) {

		}
	}
	
	public static void startActivity(Activity act,Class<?> cls){
		try {
			Intent intent = new Intent(act, cls);
			act.startActivity(intent);
		} catch (Exception ex) {

		}
	}
	
	/**
	 * Takes the first ten characters: "0123456789" gives "(012) 345-6789", and extra characters
	 * are ignored. A null or shorter string makes substring throw, which is caught, so the result
	 * is "".
	 */
	public static  String formatNumber(String numberString){
	    String formattedString = "";
	    try{
	        Logger.d("numberString",""+numberString);
	        formattedString = "("+numberString.substring(0, 3) +") "+ numberString.substring(3, 6) +"-"+ numberString.substring(6, 10);
	     }catch(Exception e)
	     {
	         e.printStackTrace();
	     }
	    return formattedString;
	}

}
