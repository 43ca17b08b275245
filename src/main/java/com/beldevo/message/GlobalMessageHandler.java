/*
 * Broadcasts each Message's what code to every listener in a static list that all instances share.
 * Listeners are called on this handler's looper thread, in the order they registered.
 */
package com.beldevo.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public class GlobalMessageHandler extends Handler {
	static ArrayList<GlobalMessageInterface> m_iDelegateArray = new ArrayList<GlobalMessageInterface>();

	public GlobalMessageHandler(Looper looper) {
		super(looper);
	}

	/**
	 * There is no duplicate check, so registering twice gives two notifications for each message.
	 */
	public static void RegisterInterface(GlobalMessageInterface iHandle) {
		m_iDelegateArray.add(iHandle);
	}

	/**
	 * Matches by reference and removes only the first match.
	 */
	public static void UnRegisterInterface(GlobalMessageInterface iHandle) {
		for (int i = 0; i < m_iDelegateArray.size(); i++) {
			GlobalMessageInterface iTempHandle = m_iDelegateArray.get(i);
			if (iHandle == iTempHandle) {
				m_iDelegateArray.remove(i);
				break;
			}
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		for (int i = 0; i < m_iDelegateArray.size(); i++) {
			GlobalMessageInterface iHandle = m_iDelegateArray.get(i);
			if (iHandle != null) {
				iHandle.GlobalMessage_Nofify(msg.what);
			}
		}
	}

}
