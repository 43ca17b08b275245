package com.beldevo.storage;

import android.os.Environment;

import com.beldevo.network.GlobalUnit;

import java.io.File;

// Memory and storage sizes (bytes) read from the file system.
public class StorageCheck {
	public static boolean externalMemoryAvailable() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	// free bytes on the external storage, -1 without it
	public static long getAvailableExternalMemorySize() {
		if (!externalMemoryAvailable()) {
			return -1;
		}
		return Environment.getExternalStorageDirectory().getUsableSpace();
	}

	// free bytes on the app's own storage
	public static long getAvailableInternalMemorySize() {
		return new File(GlobalUnit.PATH).getUsableSpace();
	}

	// free bytes where pictures and recordings go (the storage root)
	public static long getTotalMemorySize() {
		return new File(GlobalUnit.STORAGEPATH).getUsableSpace();
	}

	public static long GetFormatSizeInMB(long lSize) {
		return lSize / (1024 * 1024);
	}

	public static long GetFormatSizeInKB(long lSize) {
		return lSize / 1024;
	}
}
