package com.caltelio.application.utils;

import android.content.Context;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Random;

/**
 * The Class Logger.
 */
public class Logger {

	/** The Constant VERBOSE. */
	private  final static int VERBOSE = 11;
	/** The Constant DEBUG. */
	private final static int DEBUG = 12;
	/** The Constant INFO. */
	private final static int INFO = 13;
	/** The Constant WARN. */
	private final static int WARN = 14;
	/** The Constant ERROR. */
	private final static int ERROR = 15;
	
	/** The printWriter . */
	private static PrintWriter printWriter;
	
	/** The tag. */
	private  static String TAG = "Logger";
	
	/** The log level. */
	private static int logLevel = 10; 
	
	/** The enable log. */
	private static boolean enableLog = false;
	

	/**
	 * Gates file output only. The writer can stay open while this is false, and this can be true
	 * with no writer, in which case file lines are dropped.
	 */
	private static boolean enableLoggingToFile = false;
	

	
	/** 
	 * Sends an info log message.
	 *
	 * @param tag the tag
	 * @param msg the msg
	 */
	public static void i(String tag,String msg){
		// A message passes only when enableLog is set and logLevel is at or below its level; the
		// default 10 is below VERBOSE (11), so every level passes once logging is on.
		if(enableLog && logLevel <= INFO){
			Log.i(tag, msg);
			if(enableLoggingToFile)
				logToFile(tag+" "+msg);
		}
	}

	/** 
	 * Sends an info log message.
	 *
	 * @param tag the tag
	 * @param msg the msg
	 * @param t the t
	 */
	public static void i(String tag,String msg,Throwable t){
		if(enableLog && logLevel <= INFO){
			Log.i(tag, msg,t);
			if(enableLoggingToFile)
				logToFile(tag+" "+msg+"\n"+Log.getStackTraceString(t));
		}
	}

	/** 
	 * Sends a verbose log message.
	 *
	 * @param tag the tag
	 * @param msg the msg
	 */
	public static void v(String tag,String msg){
		if(enableLog && logLevel <= VERBOSE){
			Log.v(tag, msg);
			if(enableLoggingToFile)
				logToFile(tag+" "+msg);
		}
	}
	
	/** 
	 * Sends a verbose log message.
	 *
	 * @param tag the tag
	 * @param msg the msg
	 * @param t the t
	 */
	public static void v(String tag,String msg,Throwable t){
		if(enableLog && logLevel <= VERBOSE){
			Log.v(tag, msg,t);
			if(enableLoggingToFile)
				logToFile(tag+" "+msg+"\n"+Log.getStackTraceString(t));
		}
	}
	
	/** 
	 * Sends a debug log message.
	 *
	 * @param tag the tag
	 * @param msg the msg
	 */
	public static void d(String tag,String msg){
		if(enableLog && logLevel <= DEBUG){
			Log.d(tag, msg);
			if(enableLoggingToFile)
				logToFile(tag+" "+msg);
		}
	}
	
	/** 
	 * Sends a debug log message.
	 *
	 * @param tag the tag
	 * @param msg the msg
	 * @param t the t
	 */
	public static void d(String tag,String msg,Throwable t){
		if(enableLog && logLevel <= DEBUG){
			Log.d(tag, msg,t);
			if(enableLoggingToFile)
				logToFile(tag+" "+msg+"\n"+Log.getStackTraceString(t));
		}
	}
	
	/** 
	 * Sends a warning log message.
	 *
	 * @param tag the tag
	 * @param msg the msg
	 */
	public static void w(String tag,String msg){
		if(enableLog && logLevel <= WARN){
			Log.w(tag, msg);
			if(enableLoggingToFile)
				logToFile(tag+" "+msg);
		}
	}
	
	/** 
	 * Sends a warning log message.
	 *
	 * @param tag the tag
	 * @param t the t
	 */
	public static void w(String tag,Throwable t){
		// The file line holds the tag, a space, a line break, then the stack trace.
		if(enableLog && logLevel <= WARN){
			Log.w(tag, t);
			if(enableLoggingToFile)
				logToFile(tag+" "+"\n"+Log.getStackTraceString(t));
		}
	}

    /**
    * Sends a warning log message.
    * 
    * @param tag
    * @param msg
    * @param t
    */
    public static void w(String tag,String msg,Throwable t) {
        if (enableLog && logLevel <= WARN) {
            Log.w(tag, msg, t);
            if(enableLoggingToFile)
                logToFile(tag + " " + msg + "\n" + Log.getStackTraceString(t));
        }
    }
	
	/** 
	 * Sends an error log message.
	 *
	 * @param tag the tag
	 * @param msg the msg
	 */
	public static void e(String tag,String msg){
		if(enableLog && logLevel <= ERROR){
			Log.e(tag, msg);
			if(enableLoggingToFile)
				logToFile(tag+" "+msg);
		}
	}
	
	/** 
	 * Sends an error log message.
	 *
	 * @param tag the tag
	 * @param msg the msg
	 * @param t the t
	 */
	public static void e(String tag,String msg,Throwable t){
		if(enableLog && logLevel <= ERROR){
			Log.e(tag, msg,t);
			if(enableLoggingToFile)
				logToFile(tag+" "+msg+"\n"+Log.getStackTraceString(t));
		}
	}
	
	/**
	 * Writes log to a file.
	 *
	 * @param context the Context
	 */
	public static void enableLogToFile(Context context){
		
		// The file name is a random int, so each call starts a new file rather than appending to
		// an earlier one. openFileOutput takes a plain name in the app's own files folder.
		String filepath = new Random().nextInt()+".txt";
		enableLogToFile(context,filepath);
	}
	/**
	 * Enable log to file.
	 *
	 * @param context The  Context
	 * @param logfile The log file to open
	 */
	public static void enableLogToFile(Context context,String logfile){
		//open file and write contents
		enableLoggingToFile = true;
		// Only one writer is kept: the previous file is closed before a new one is opened.
		if(printWriter != null){
			printWriter.close();
			printWriter = null;
		}
		
		FileOutputStream fileStream;
		
		try{
			fileStream = context.openFileOutput(logfile, Context.MODE_PRIVATE);
			printWriter = new PrintWriter(fileStream);
		}catch(Exception ex){
			// On failure printWriter stays null, so later file logging is silently skipped while
			// the flag remains true.
			Log.e(TAG, "Error in creating Log File: " + ex.getMessage());	
		}finally{
			if(printWriter!=null)
				logToFile("New Log file created...");
		}
	}
	
	/**
	 * Disable log to file.
	 */
	public static void disableLogToFile(){
		enableLoggingToFile = false;
	}
	
	/**
	 * Write log to a file.
	 *
	 * @param message the message to write to the file
	 */
	private static void logToFile(String message){

		// Flushing each line keeps the file complete even if the process is killed without
		// close().
		if(printWriter != null){
			printWriter.println(new Date().toString()+" "+message);
			printWriter.flush();
		}
	}
	
	/**
	 * Close.
	 */
	public static void close(){
		if(printWriter != null)
			printWriter.close();
		// Clearing the field turns later file writes into no-ops; enableLoggingToFile is left
		// unchanged.
		printWriter = null;
	}

}
