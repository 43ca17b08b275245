/*
 * Crash handler that turns an uncaught throwable into two text reports and then passes it on. A
 * full report with every stack frame is appended to error_log.txt in the SuperCam folder under
 * GlobalUnit.STORAGEPATH. A shorter report, holding only frames from com.beldevo classes, replaces
 * the app-private file named by mLocalPath. Both writes happen before the previous handler runs,
 * because that handler may end the process.
 */
package com.beldevo.message;

import android.content.Context;

import com.beldevo.network.GlobalUnit;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

public class CustomUncaughtExceptionHandler implements
		Thread.UncaughtExceptionHandler {

	private Context mContext;
	private Thread.UncaughtExceptionHandler mOldHandler;
	private String mLocalPath;

	/**
	 * Uses "error_log" as the private file name.
	 */
	public CustomUncaughtExceptionHandler(Context context,
			Thread.UncaughtExceptionHandler oldHandler) {
		this(context, oldHandler, "error_log");
	}

	public CustomUncaughtExceptionHandler(Context context,
			Thread.UncaughtExceptionHandler oldHandler, String localPath) {
		mContext = context;
		mLocalPath = localPath;
		mOldHandler = oldHandler;

	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {

		// info gathers the header plus every frame, while alertInfo copies the header and later
		// adds only the frames whose class name contains com.beldevo.
		StringBuffer info = new StringBuffer();
		info.append("Time:");
		info.append(GlobalUnit.getCurrentDate("-") + "-"
				+ GlobalUnit.getCurrentTime("-"));
		info.append("\r\n");
		info.append("Thread ID:");
		info.append(thread.getName());
		info.append("\r\n");
		info.append(throwable.getMessage());
		info.append("\r\n");

		StringBuffer alertInfo = new StringBuffer();
		alertInfo.append(info.toString());
		
		// Fall back to the throwable itself when it has no cause
		Throwable cause = throwable.getCause() != null ? throwable.getCause()
				: throwable;
		StackTraceElement[] traces = cause.getStackTrace();
		if (traces != null) {
			for (int i = 0; i < traces.length; i++) {
				StackTraceElement trace = traces[i];
				String className = trace.getClassName();
				if (className.indexOf("com.beldevo") != -1) {
					alertInfo.append(className + "." + trace.getMethodName()
							+ " at " + trace.getLineNumber());
					alertInfo.append("\r\n");
				}
				info.append(className + "." + trace.getMethodName() + " at "
						+ trace.getLineNumber());
				info.append("\r\n");
			}
		}
		FileOutputStream fos;
		try {
			WriteErrorLogToSDCard(info.toString());
			// MODE_PRIVATE overwrites any earlier report, so this file holds only the latest
			// crash. Failures in WriteErrorLogToSDCard are caught inside it, so they do not stop
			// this write.
			fos = mContext.openFileOutput(mLocalPath, Context.MODE_PRIVATE);
			fos.write(alertInfo.toString().getBytes());
			fos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// mOldHandler must not be null.
		mOldHandler.uncaughtException(thread, throwable);
		thread.getThreadGroup().destroy();
		
	}

	void WriteErrorLogToSDCard(String message) {
		String strPath = GlobalUnit.STORAGEPATH + "/" + "SuperCam"
				+ "/error_log.txt";
		try {
			FileWriter out = new FileWriter(strPath, true);
			// Each report ends with a separator that has no trailing newline, so the next appended
			// report starts straight after it.
			out.write(message + "--------------error in the above------------");
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns true if the path already exists or mkdir creates it. mkdir makes only the last path
	 * component, so the parent must already exist.
	 */
	boolean creatDirectory(String strPath) {
		File pFileDir = new File(strPath);
		if (pFileDir.exists())
			return true;
		return pFileDir.mkdir();
	}

}
