package com.beldevo.ui.configure.dvr3;
import android.widget.EditText;

import com.beldevo.R;
import com.beldevo.server.ServerTool;
import com.beldevo.skin.DropView;
import com.beldevo.skin.UICheckBox;
import com.beldevo.ui.VideoViewInterface;
import com.beldevo.ui.configure.BaseConfigure;

public class AlarmConfigure extends BaseConfigure implements
		VideoViewInterface {
	// ----------- sensor alarm ----------
	private int[] m_lAlarmToBuzz;
	private long[] m_lAlarmToOutput;
	private long[] m_lAlarmToRecord;
	private long[] m_lAlarmToBigview;
	private int[] m_lAlarmToEmail;
	private TO_PTZ[] m_lAlarmToPTZ;

	DropView m_pSensorTypeAllCombo;
	DropView m_pSensorHoldAllCombo;

	UICheckBox m_pSensorEnableAll;
	UICheckBox m_pSensorChooseAll;

	private UICheckBox m_pMotionEnableAll;
	private UICheckBox m_pMotionChooseAll;
	private DropView m_pMotionHoldTimeAll;
	private DropView[] m_pMotionHoldTimeCombo;

	// ----------- motion alarm ----------
	private MOTION_DETECT_INFO[] m_lAlarmArea;

	private void SaveMotion() {
		int iChannelCount = m_iParent.m_iVideoCount;
		int iCommandLen = 0;

		NCFG_BLOCK_HEAD blockhead = new NCFG_BLOCK_HEAD();
		blockhead.biSize = NCFG_BLOCK_HEAD.GetSize();
		blockhead.ItemNum = m_iParent.m_iParent.IsNVRDevice() ? 8 : 9;
		blockhead.netcfgver = 3;
		iCommandLen += NCFG_BLOCK_HEAD.GetSize();

		// motion alarm enable
		NCFG_ITEM_HEAD itemMotionEnable = new NCFG_ITEM_HEAD();
		itemMotionEnable.itemID = 2305;
		itemMotionEnable.num = (short) iChannelCount;
		itemMotionEnable.subLen = 4;
		itemMotionEnable.len = itemMotionEnable.num * itemMotionEnable.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemMotionEnable.len;

		// motion detect info
		NCFG_ITEM_HEAD itemMotionArea = new NCFG_ITEM_HEAD();
		itemMotionArea.itemID = 2306;
		itemMotionArea.num = (short) iChannelCount;
		itemMotionArea.subLen = (short) MOTION_DETECT_INFO.GetSize();
		itemMotionArea.len = itemMotionArea.num * itemMotionArea.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemMotionArea.len;

		// motion hold time
		NCFG_ITEM_HEAD itemMotionHoldTime = new NCFG_ITEM_HEAD();
		itemMotionHoldTime.itemID = 2307;
		itemMotionHoldTime.num = (short) iChannelCount;
		itemMotionHoldTime.subLen = 4;
		itemMotionHoldTime.len = itemMotionHoldTime.num * itemMotionHoldTime.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemMotionHoldTime.len;

		// motion alarm to output
		NCFG_ITEM_HEAD itemMotionAlarmOut = new NCFG_ITEM_HEAD();
		itemMotionAlarmOut.itemID = 2308;
		itemMotionAlarmOut.num = (short) iChannelCount;
		itemMotionAlarmOut.subLen = 8;
		itemMotionAlarmOut.len = itemMotionAlarmOut.num * itemMotionAlarmOut.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemMotionAlarmOut.len;

		// motion alarm to local record
		NCFG_ITEM_HEAD itemMotionRecord = new NCFG_ITEM_HEAD();
		itemMotionRecord.itemID = 2309;
		itemMotionRecord.num = (short) iChannelCount;
		itemMotionRecord.subLen = 8;
		itemMotionRecord.len = itemMotionRecord.num * itemMotionRecord.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemMotionRecord.len;

		// motion alarm to local bigview
		NCFG_ITEM_HEAD itemMotionBigView = new NCFG_ITEM_HEAD();
		itemMotionBigView.itemID = 2310;
		itemMotionBigView.num = (short) iChannelCount;
		itemMotionBigView.subLen = 8;
		itemMotionBigView.len = itemMotionBigView.num * itemMotionBigView.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemMotionBigView.len;

		// motion alarm to Email alarm
		NCFG_ITEM_HEAD itemMotionEmail = new NCFG_ITEM_HEAD();
		itemMotionEmail.itemID = 2311;
		itemMotionEmail.num = (short) iChannelCount;
		itemMotionEmail.subLen = 4;
		itemMotionEmail.len = itemMotionEmail.num * itemMotionEmail.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemMotionEmail.len;

		// motion alarm to PTZ alarm
		NCFG_ITEM_HEAD itemMotionPtz = new NCFG_ITEM_HEAD();
		itemMotionPtz.itemID = 2313;
		itemMotionPtz.num = (short) (iChannelCount * iChannelCount);
		itemMotionPtz.subLen = (short) TO_PTZ.GetSize();
		itemMotionPtz.len = itemMotionPtz.num * itemMotionPtz.subLen;
		if (!m_iParent.m_iParent.IsNVRDevice()) {
			iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemMotionPtz.len;
		}

		// motion alarm to local buzz
		NCFG_ITEM_HEAD itemMotionBuzz = new NCFG_ITEM_HEAD();
		itemMotionBuzz.itemID = 2316;
		itemMotionBuzz.num = (short) iChannelCount;
		itemMotionBuzz.subLen = 4;
		itemMotionBuzz.len = itemMotionBuzz.num * itemMotionBuzz.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemMotionBuzz.len;

		byte[] pCommandBuffer = new byte[iCommandLen];
		int iCommandPos = 0;

		iCommandPos = CombinedData.combinedNcfgBlockHead(blockhead,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemMotionEnable,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemMotionArea,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemMotionHoldTime,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemMotionAlarmOut,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemMotionRecord,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemMotionBigView,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemMotionEmail,
				pCommandBuffer, iCommandPos);
		if (!m_iParent.m_iParent.IsNVRDevice()) {
			iCommandPos = CombinedData.combinedNcfgItemHead(itemMotionPtz,
					pCommandBuffer, iCommandPos);
		}
		iCommandPos = CombinedData.combinedNcfgItemHead(itemMotionBuzz,
				pCommandBuffer, iCommandPos);

		boolean bMotionAllChecked = m_pMotionChooseAll.GetCheckState();
		int iCommandDataLen;
		int i;

		// enable flags and detect areas are written as two consecutive arrays
		for (i = 0; i < iChannelCount; i++) {
			int tmp = 0;
			if (bMotionAllChecked) {
				if (m_pMotionEnableAll.GetCheckState()) {
					tmp = 1;
				} else {
					tmp = 0;
				}
			} else {
				if (m_pMotionEnableCheck[i].GetCheckState()) {
					tmp = 1;
				} else {
					tmp = 0;
				}
			}
			ServerTool.le_int2byteArray(tmp, pCommandBuffer, iCommandPos + i * 4);

			// motion detect info
			CombinedData.combinedDataMotionDetectInfo(m_lAlarmArea[i],
					pCommandBuffer, iCommandPos + iChannelCount * 4
							+ MOTION_DETECT_INFO.GetSize() * i);
		}

		iCommandDataLen = 4 * iChannelCount
				+ iChannelCount * MOTION_DETECT_INFO.GetSize();
		iCommandPos += iCommandDataLen;

		for (i = 0; i < iChannelCount; i++) {
			// 写入报警持续时间
			int tmp = 0;

			if (bMotionAllChecked) {
				tmp = m_pMotionHoldTimeAll.GetIntValue();
			} else {
				tmp = m_pMotionHoldTimeCombo[i].GetIntValue();
			}

			ServerTool.le_int2byteArray(tmp, pCommandBuffer, iCommandPos);
			iCommandPos += 4;
		}

		for (i = 0; i < iChannelCount; i++) {
			// 写入联动输出
			ServerTool.le_long2byteArray(m_lAlarmToOutput[i], pCommandBuffer,
					iCommandPos);
			iCommandPos += 8;
		}

		for (i = 0; i < iChannelCount; i++) {
			// 写入联动录像
			ServerTool.le_long2byteArray(m_lAlarmToRecord[i], pCommandBuffer,
					iCommandPos);
			iCommandPos += 8;
		}

		for (i = 0; i < iChannelCount; i++) {
			// 写入联动上屏
			ServerTool.le_long2byteArray(m_lAlarmToBigview[i], pCommandBuffer,
					iCommandPos);
			iCommandPos += 8;
		}

		for (i = 0; i < iChannelCount; i++) {
			// 写入联动email
			ServerTool.le_int2byteArray(m_lAlarmToEmail[i], pCommandBuffer,
					iCommandPos);
			iCommandPos += 4;
		}

		if (!m_iParent.m_iParent.IsNVRDevice()) {
			for (i = 0; i < iChannelCount * iChannelCount; i++) {
				CombinedData.combinedDataToPtz(m_lAlarmToPTZ[i], pCommandBuffer,
						iCommandPos);
				iCommandPos += TO_PTZ.GetSize();
			}
		}

		for (i = 0; i < iChannelCount; i++) {
			// 写入联动buzz
			ServerTool.le_int2byteArray(m_lAlarmToBuzz[i], pCommandBuffer,
					iCommandPos);
			iCommandPos += 4;
		}

		if (m_iParent != null) {
			m_iParent.RequestSaveConfigureItemParams(pCommandBuffer,
					iCommandLen);
		}

		pCommandBuffer = null;
	}

	private void SaveMotionSchedule() {
		SaveSchelude(1001);
	}

	// ----------- sensor alarm ----------
	DropView[] m_pSensorType;
	DropView[] m_pSensorHold;

	private void SaveSensor() {

		int iAlarmInCount = m_iParent.m_iSensorCount;
		int iChannelCount = m_iParent.m_iVideoCount;
		int iCommandLen = 0;

		NCFG_BLOCK_HEAD blockhead = new NCFG_BLOCK_HEAD();
		blockhead.biSize = NCFG_BLOCK_HEAD.GetSize();
		blockhead.ItemNum = m_iParent.m_iParent.IsNVRDevice() ? 9 : 10;
		blockhead.netcfgver = 3;
		iCommandLen += NCFG_BLOCK_HEAD.GetSize();

		// sensor alarm enable
		NCFG_ITEM_HEAD itemAlarmInEnable = new NCFG_ITEM_HEAD();
		itemAlarmInEnable.itemID = 2049;
		itemAlarmInEnable.num = (short) iAlarmInCount;
		itemAlarmInEnable.subLen = 4;
		itemAlarmInEnable.len = itemAlarmInEnable.num * itemAlarmInEnable.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemAlarmInEnable.len;

		// sensor alarm type
		NCFG_ITEM_HEAD itemAlarmInType = new NCFG_ITEM_HEAD();
		itemAlarmInType.itemID = 2050;
		itemAlarmInType.num = (short) iAlarmInCount;
		itemAlarmInType.subLen = 4;
		itemAlarmInType.len = itemAlarmInType.num * itemAlarmInType.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemAlarmInType.len;

		// sensor name
		NCFG_ITEM_HEAD itemAlarmInName = new NCFG_ITEM_HEAD();
		itemAlarmInName.itemID = 2051;
		itemAlarmInName.num = (short) iAlarmInCount;
		itemAlarmInName.subLen = (short) NCFG_INFO_SHORT_NAME.GetSize();
		itemAlarmInName.len = itemAlarmInName.num * itemAlarmInName.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemAlarmInName.len;

		// sensor alarm hold time
		NCFG_ITEM_HEAD itemAlarmInHoldTime = new NCFG_ITEM_HEAD();
		itemAlarmInHoldTime.itemID = 2052;
		itemAlarmInHoldTime.num = (short) iAlarmInCount;
		itemAlarmInHoldTime.subLen = 4;
		itemAlarmInHoldTime.len = itemAlarmInHoldTime.num * itemAlarmInHoldTime.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemAlarmInHoldTime.len;

		// sensor alarm to buzz
		NCFG_ITEM_HEAD itemAlarmInBuzz = new NCFG_ITEM_HEAD();
		itemAlarmInBuzz.itemID = 2053;
		itemAlarmInBuzz.num = (short) iAlarmInCount;
		itemAlarmInBuzz.subLen = 4;
		itemAlarmInBuzz.len = itemAlarmInBuzz.num * itemAlarmInBuzz.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemAlarmInBuzz.len;

		// sensor alarm to output
		NCFG_ITEM_HEAD itemAlarmInAlarmOut = new NCFG_ITEM_HEAD();
		itemAlarmInAlarmOut.itemID = 2054;
		itemAlarmInAlarmOut.num = (short) iAlarmInCount;
		itemAlarmInAlarmOut.subLen = 8;
		itemAlarmInAlarmOut.len = itemAlarmInAlarmOut.num * itemAlarmInAlarmOut.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemAlarmInAlarmOut.len;

		// sensor alarm to local record
		NCFG_ITEM_HEAD itemAlarmInRecord = new NCFG_ITEM_HEAD();
		itemAlarmInRecord.itemID = 2055;
		itemAlarmInRecord.num = (short) iAlarmInCount;
		itemAlarmInRecord.subLen = 8;
		itemAlarmInRecord.len = itemAlarmInRecord.num * itemAlarmInRecord.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemAlarmInRecord.len;

		// sensor alarm to local bigview
		NCFG_ITEM_HEAD itemAlarmInBigView = new NCFG_ITEM_HEAD();
		itemAlarmInBigView.itemID = 2056;
		itemAlarmInBigView.num = (short) iAlarmInCount;
		itemAlarmInBigView.subLen = 8;
		itemAlarmInBigView.len = itemAlarmInBigView.num * itemAlarmInBigView.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemAlarmInBigView.len;

		// sensor alarm to Email alarm
		NCFG_ITEM_HEAD itemAlarmInEmail = new NCFG_ITEM_HEAD();
		itemAlarmInEmail.itemID = 2057;
		itemAlarmInEmail.num = (short) iAlarmInCount;
		itemAlarmInEmail.subLen = 4;
		itemAlarmInEmail.len = itemAlarmInEmail.num * itemAlarmInEmail.subLen;
		iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemAlarmInEmail.len;

		// sensor alarm to PTZ alarm
		NCFG_ITEM_HEAD itemAlarmInPtz = new NCFG_ITEM_HEAD();
		itemAlarmInPtz.itemID = 2061;
		itemAlarmInPtz.num = (short) (iAlarmInCount * iChannelCount);
		itemAlarmInPtz.subLen = (short) TO_PTZ.GetSize();
		itemAlarmInPtz.len = itemAlarmInPtz.num * itemAlarmInPtz.subLen;
		if (!m_iParent.m_iParent.IsNVRDevice()) {
			iCommandLen += NCFG_ITEM_HEAD.GetSize() + itemAlarmInPtz.len;
		}

		byte[] pCommandBuffer = new byte[iCommandLen];
		int iCommandPos = 0;

		iCommandPos = CombinedData.combinedNcfgBlockHead(blockhead,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemAlarmInEnable,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemAlarmInType,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemAlarmInName,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemAlarmInHoldTime,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemAlarmInBuzz,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemAlarmInAlarmOut,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemAlarmInRecord,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemAlarmInBigView,
				pCommandBuffer, iCommandPos);
		iCommandPos = CombinedData.combinedNcfgItemHead(itemAlarmInEmail,
				pCommandBuffer, iCommandPos);
		if (!m_iParent.m_iParent.IsNVRDevice()) {
			iCommandPos = CombinedData.combinedNcfgItemHead(itemAlarmInPtz,
					pCommandBuffer, iCommandPos);
		}
		boolean bSensorAllChecked = m_pSensorChooseAll.GetCheckState();
		int i, tmp;
		// enable flags, types, names and hold times are written as consecutive arrays
		for (i = 0; i < iAlarmInCount; i++) {

			if (bSensorAllChecked) {
				if (m_pSensorEnableAll.GetCheckState()) {
					tmp = 1;
				} else {
					tmp = 0;
				}

			} else {
				if (m_pSensorEnable[i].GetCheckState()) {
					tmp = 1;
				} else {
					tmp = 0;
				}
			}
			ServerTool.le_int2byteArray(tmp, pCommandBuffer, iCommandPos + i * 4);

			if (bSensorAllChecked) {
				tmp = m_pSensorTypeAllCombo.GetIntValue();
			} else {
				tmp = m_pSensorType[i].GetIntValue();
			}
			ServerTool.le_int2byteArray(tmp, pCommandBuffer,
					iCommandPos + iAlarmInCount * 4 + i * 4);

			NCFG_INFO_SHORT_NAME name = new NCFG_INFO_SHORT_NAME();
			if (m_pSensorName[i].getText().toString().length() <= 0) {
				ShowMessageBox(this.getContext(), this.getContext()
						.getString(R.string.Configure_Alarm_Sensor_NameNil));
				return;
			} else {
				byte[] pChannelNameString = m_pSensorName[i].getText()
						.toString().getBytes();
				if (pChannelNameString != null) {
					ServerTool.le_byteArray2byteArray(pChannelNameString,
							name.name, 0);
				}

				CombinedData.combinedNcfgInfoShortName(name, pCommandBuffer,
						iCommandPos + iAlarmInCount * 2 * 4
								+ NCFG_INFO_SHORT_NAME.GetSize() * i);
			}

			if (bSensorAllChecked) {
				tmp = m_pSensorHoldAllCombo.GetIntValue();
			} else {
				tmp = m_pSensorHold[i].GetIntValue();
			}

			ServerTool.le_int2byteArray(tmp, pCommandBuffer, iCommandPos
					+ iAlarmInCount * 2 * 4 + NCFG_INFO_SHORT_NAME.GetSize()
					* iAlarmInCount + i * 4);
		}
		iCommandPos += iAlarmInCount * 3 * 4 + NCFG_INFO_SHORT_NAME.GetSize()
				* iAlarmInCount;

		for (i = 0; i < iAlarmInCount; i++) {
			ServerTool.le_int2byteArray(m_lAlarmToBuzz[i], pCommandBuffer,
					iCommandPos + i * 4);
			ServerTool.le_long2byteArray(m_lAlarmToOutput[i], pCommandBuffer,
					iCommandPos + iAlarmInCount * 4 + i * 8);

			ServerTool.le_long2byteArray(m_lAlarmToRecord[i], pCommandBuffer,
					iCommandPos + iAlarmInCount * 4 + iAlarmInCount * 8 + i * 8);
			ServerTool.le_long2byteArray(m_lAlarmToBigview[i], pCommandBuffer,
					iCommandPos + iAlarmInCount * 4 + iAlarmInCount * 2 * 8
							+ i * 8);
			ServerTool.le_int2byteArray(
					m_lAlarmToEmail[i],
					pCommandBuffer,
					iCommandPos + iAlarmInCount * 4 + iAlarmInCount * 3 * 8 + i
							* 4);
		}
		iCommandPos += 4 * iAlarmInCount + 8 * iAlarmInCount * 3 + 4
				* iAlarmInCount;

		if (!m_iParent.m_iParent.IsNVRDevice()) {
			for (i = 0; i < iAlarmInCount * iAlarmInCount; i++) {
				CombinedData.combinedDataToPtz(m_lAlarmToPTZ[i], pCommandBuffer,
						iCommandPos);
				iCommandPos += TO_PTZ.GetSize();
			}
		}
		if (m_iParent != null) {
			m_iParent.RequestSaveConfigureItemParams(pCommandBuffer,
					iCommandLen);
		}

		pCommandBuffer = null;
	}

	private void SaveSensorSchedule() {
		SaveSchelude(1003);
	}

	UICheckBox[] m_pSensorEnable;
	private UICheckBox[] m_pMotionEnableCheck;
	EditText[] m_pSensorName;
}
