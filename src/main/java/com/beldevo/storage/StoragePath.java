package com.beldevo.storage;

import android.content.Context;
import android.content.res.Resources;

import com.beldevo.R;
import com.beldevo.device.DeviceItem;
import com.beldevo.device.FavoriteItem;
import com.beldevo.network.GlobalUnit;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

// The app's files and folders.
// App files (device list, favourites, login, settings, remember-channel, server images) live under MOBILE_STORAGE;
// pictures, recordings and the backup live under <GlobalUnit.STORAGEPATH>/SuperCam.
// Pictures and recordings are named <epoch milliseconds>.jpg / .avi inside <mac>/<channel>/.
public class StoragePath {
	public static String MOBILE_STORAGE = "/data/data/com.beldevo/files";

	public static final String ROOT_FOLDER = "/SuperCam";
	public static final String SERVER_FOLDER = "/ServerFile";
	public static final String CAPTURE_FOLDER = "/CaptureFile";
	public static final String RECORD_FOLDER = "/RecordFile";
	public static final String BACKUP_FOLDER = "/BackupFile";
	public static final String BACKUP_NAME = "/backup.txt";
	public static final String LOGIN_NAME = "/login.txt";
	public static final String REMEMBER_CHANNEL_NAME = "/rememberchannel.txt";

	public static String DEFAULT_SERVER_NAME = "DEMO";
	public static String CURRENT_DEFAULT_SERVER_NAME = DEFAULT_SERVER_NAME;

	// result of searchImage
	public static ArrayList<String> m_FileList = new ArrayList<String>();

	public static void SetMobilePath(String strPath) {
		MOBILE_STORAGE = strPath;
	}

	public static boolean CreateDirectory(String strPath) {
		File pFileDir = new File(strPath);

		if (pFileDir.exists()) {
			return true;
		}
		return pFileDir.mkdir();
	}

	// <storage root>/SuperCam/<sub>, created; null when it can't be
	static String CreateStorageFolder(String strSub) {
		String strPath = GlobalUnit.STORAGEPATH + ROOT_FOLDER;
		if (CreateDirectory(strPath)) {
			strPath += strSub;
			if (CreateDirectory(strPath)) {
				return strPath;
			}
		}
		return null;
	}

	// <storage root>/SuperCam/<folder>/<mac>/<ch>/<millis><ext>
	static String CreateChannelFilePath(String strFolder, int iChannel, String strMac, String strExt) {
		String strPath = CreateStorageFolder(strFolder);
		if (strPath != null) {
			strPath += "/" + strMac;
			if (CreateDirectory(strPath)) {
				strPath += "/" + iChannel;
				if (CreateDirectory(strPath)) {
					return strPath + "/" + System.currentTimeMillis() + strExt;
				}
			}
		}
		return null;
	}

	public static String CreateCaptureFilePath(int iChannel, String strMac) {
		return CreateChannelFilePath(CAPTURE_FOLDER, iChannel, strMac, ".jpg");
	}

	public static String CreateRecordFilePath(int iChannel, String strMac) {
		return CreateChannelFilePath(RECORD_FOLDER, iChannel, strMac, ".avi");
	}

	// adds every .jpg under strFilePath to m_FileList
	public static void searchImage(String strFilePath) {
		if (strFilePath == null) {
			return;
		}
		File[] files = new File(strFilePath).listFiles();
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				searchImage(files[i].getAbsolutePath());
			} else if (files[i].getName().toLowerCase().endsWith(".jpg")) {
				m_FileList.add(files[i].getAbsolutePath());
			}
		}
	}

	// m_FileList by file name (time), newest first
	public static ArrayList<String> sortFileList() {
		ArrayList<String> list = new ArrayList<String>(m_FileList);
		for (int i = 0; i < list.size(); i++) {
			for (int j = i + 1; j < list.size(); j++) {
				String strName1 = new File(list.get(i)).getName();
				String strName2 = new File(list.get(j)).getName();
				if (strName1.compareTo(strName2) < 0) {
					String strPath = list.get(i);
					list.set(i, list.get(j));
					list.set(j, strPath);
				}
			}
		}
		return list;
	}

	// server images (<name>--<addr>--<user>--<pass>.jpg): in the app's own storage, as their names hold the passwords
	public static String CreateServerFilePath() {
		String strPath = MOBILE_STORAGE + SERVER_FOLDER;
		return CreateDirectory(strPath) ? strPath : null;
	}

	// where the earlier versions kept them (ReadDevice moves them into the device list)
	public static String CreateOldServerFilePath() {
		return CreateStorageFolder(SERVER_FOLDER);
	}

	public static String CreateServerFileName() {
		return CreateServerFilePath() + "/" + CURRENT_DEFAULT_SERVER_NAME + ".jpg";
	}

	public static void ClearAllFile(String strPath) {
		if (strPath == null) {
			return;
		}
		File[] files = new File(strPath).listFiles();
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				ClearAllFile(files[i].getAbsolutePath());
			}
			files[i].delete();
		}
	}

	// path of the server image whose field iField (0 name, 1 address) is strValue, or null
	static String FindServerFile(int iField, String strValue) {
		String strFolder = CreateServerFilePath();
		File[] files = strFolder == null ? null : new File(strFolder).listFiles();
		if (files == null) {
			return null;
		}
		for (int i = 0; i < files.length; i++) {
			String strFields[] = files[i].getName().replace("!", ":").split("--");
			if (strFields.length > iField && strFields[iField].equals(strValue)) {
				return files[i].getAbsolutePath();
			}
		}
		return null;
	}

	public static String isNameExist(String strName) {
		return FindServerFile(0, strName);
	}

	public static String isServerExist(String strAddress) {
		return FindServerFile(1, strAddress);
	}

	// writes the default picture (R.drawable.nophoto) to strPath
	public static void saveDefaultImageToAblum(Context context, String strPath) {
		try {
			InputStream is = context.getResources().openRawResource(R.drawable.nophoto);
			BufferedInputStream in = new BufferedInputStream(is);

			FileOutputStream fout = new FileOutputStream(strPath);
			BufferedOutputStream out = new BufferedOutputStream(fout);

			byte[] buf = new byte[1024];
			int len = in.read(buf);
			while (len != -1) {
				out.write(buf, 0, len);
				len = in.read(buf);
			}

			out.close();
			fout.close();
			in.close();
			is.close();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	static boolean WriteFile(String strPath, String strContent) {
		try {
			FileWriter writer = new FileWriter(strPath, false);
			writer.write(strContent);
			writer.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	// name@addr@user@pass@f0@...@f63@
	static String DeviceLine(DeviceItem item) {
		String strLine = item.m_strServerName + "@" + item.m_strServerAddress + "@" + item.m_strUsername + "@"
				+ item.m_strPassword + "@";
		for (int i = 0; i < item.m_FavoriteChannels.length; i++) {
			strLine += item.m_FavoriteChannels[i] + "@";
		}
		return strLine;
	}

	// device list: one DeviceLine + "\r\n" per device
	public static String ReadDevice() {
		return GlobalUnit.ReadFile(MOBILE_STORAGE + GlobalUnit.USER);
	}

	public static boolean WriteDevice(ArrayList<DeviceItem> items) {
		String strContent = "";
		for (int i = 0; i < items.size(); i++) {
			strContent += DeviceLine(items.get(i)) + "\r\n";
		}
		return WriteFile(MOBILE_STORAGE + GlobalUnit.USER, strContent);
	}

	// favourite groups: name@select@ + DeviceLine "\r\n" per device + FAVORITE_ITEM_SPECTRING
	public static String ReadFavorite() {
		return GlobalUnit.ReadFile(MOBILE_STORAGE + GlobalUnit.FAVNAME);
	}

	public static boolean WriteFavoriteDevice(FavoriteItem[] items) {
		String strContent = "";
		for (int i = 0; i < items.length; i++) {
			strContent += items[i].m_strFavoriteName + "@" + (items[i].m_bGroupSelect ? 1 : 0) + "@";
			for (int j = 0; j < items[i].m_iFavoriteItems.size(); j++) {
				strContent += DeviceLine(items[i].m_iFavoriteItems.get(j)) + "\r\n";
			}
			strContent += GlobalUnit.FAVORITE_ITEM_SPECTRING;
		}
		return WriteFile(MOBILE_STORAGE + GlobalUnit.FAVNAME, strContent);
	}

	// local settings: ClipSize, ReservedSize, AudiAlarm
	public static Properties ReadConfigureFile() {
		Properties iProp = new Properties();
		try {
			FileInputStream in = new FileInputStream(MOBILE_STORAGE + GlobalUnit.CONFIGURENAME);
			iProp.load(in);
			in.close();
		} catch (IOException e) {
			return null;
		}
		return iProp;
	}

	public static boolean WriteConfigureFile(Properties iProp) {
		try {
			FileOutputStream out = new FileOutputStream(MOBILE_STORAGE + GlobalUnit.CONFIGURENAME, false);
			iProp.store(out, null);
			out.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static boolean WriteRememberChannelFile(String strContent) {
		return WriteFile(MOBILE_STORAGE + REMEMBER_CHANNEL_NAME, strContent);
	}

	// login form: type@addr@user@pass@
	public static String getLoginFilePath() {
		return MOBILE_STORAGE + LOGIN_NAME;
	}

	public static String ReadLoginFile() {
		return GlobalUnit.ReadFile(getLoginFilePath());
	}

	// backup of the device list (the device list format); null when the storage can't be used
	public static String CreateBackupFilePath() {
		String strPath = CreateStorageFolder(BACKUP_FOLDER);
		return strPath == null ? null : strPath + BACKUP_NAME;
	}

	public static String GetBackupFilePath() {
		return GlobalUnit.STORAGEPATH + ROOT_FOLDER + BACKUP_FOLDER + BACKUP_NAME;
	}
}
