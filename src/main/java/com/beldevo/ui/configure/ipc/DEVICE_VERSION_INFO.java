package com.beldevo.ui.configure.ipc;

/**
 * @ClassName: DEVICE_VERSION_INFO
 * @Description: Device version information for ipcamera
 *
 */
class DEVICE_VERSION_INFO {
	
	public byte[] dwSoftwareVersion = new byte[4];		// The software version number
	public byte[] dwhardwareVersion = new byte[4];	// Hardware version number
	public int	dwSoftwareBuildDate;			//Software building date
	public int	dwKernelVersion;

	/**
	 * Two 4-byte arrays and two ints: 4+4+4+4 = 16 bytes.
	 */
	public static int GetSize()
	{
		return (4+4+4+4);
	}

}
