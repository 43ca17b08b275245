package com.beldevo.ui.configure.dvr3;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.server.ServerTool;
import com.beldevo.skin.AreaView;
import com.beldevo.skin.DropView;
import com.beldevo.skin.UICheckBox;
import com.beldevo.ui.VideoView;
import com.beldevo.ui.VideoViewInterface;
import com.beldevo.ui.configure.BaseConfigure;

public class AlarmConfigure extends BaseConfigure implements VideoViewInterface {
	private TextView m_iTitleView;

	VideoView m_Player;

	EditText m_pAlarmOutName[];
	DropView m_pAlarmOutTime[];
	DropView m_pAlarmOutHoldTimeCombo;

	DropView m_pAreaSenseCombo;

	AreaView m_pAreaSetView;
	private AbsoluteLayout m_pAreaView;

	private AbsoluteLayout m_iBaseViewLayout;
	private MOTION_DETECT_INFO m_lAlarmArea[];
	private long[] m_lAlarmToBigview;
	private long[] m_lAlarmToOutput;
	private int[] m_lAlarmToBuzz;
	private int[] m_lAlarmToEmail;
	private TO_PTZ[] m_lAlarmToPTZ;
	private int m_lTriggerDiskSize;
	int m_iAreaChannel = -1;

	private boolean m_bSupportDiskWarning = true;

	UICheckBox m_pAlarmOutBuzzerEnable;

	
	private void SaveVideoLoss() {
		int blockNum = 5;
		int blockLen = 0;
		int iChannelNum = m_iParent.m_iVideoCount;

		NCFG_BLOCK_HEAD pBlockHead = new NCFG_BLOCK_HEAD();
		pBlockHead.biSize = NCFG_BLOCK_HEAD.GetSize();
		pBlockHead.ItemNum = blockNum;
		pBlockHead.netcfgver =3;
		blockLen += NCFG_BLOCK_HEAD.GetSize();

		NCFG_ITEM_HEAD lAlarmOut = new NCFG_ITEM_HEAD();
		lAlarmOut.itemID = 2561;
		lAlarmOut.num = (short) iChannelNum;
		lAlarmOut.subLen = 8;
		lAlarmOut.len = lAlarmOut.num * lAlarmOut.subLen;

		blockLen += NCFG_ITEM_HEAD.GetSize() + lAlarmOut.len;
		NCFG_ITEM_HEAD lBigView = new NCFG_ITEM_HEAD();
		lBigView.itemID = 2563;
		lBigView.num = (short) iChannelNum;
		lBigView.subLen = 8;
		lBigView.len = lBigView.num * lBigView.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lBigView.len;

		NCFG_ITEM_HEAD lEmail = new NCFG_ITEM_HEAD();
		lEmail.itemID = 2564;
		lEmail.num = (short) iChannelNum;
		lEmail.subLen = 4;
		lEmail.len = lEmail.num * lEmail.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lEmail.len;

		NCFG_ITEM_HEAD lToPTZ = new NCFG_ITEM_HEAD();
		lToPTZ.itemID = 2566;
		lToPTZ.num = (short) (iChannelNum * iChannelNum);
		lToPTZ.subLen = (short) TO_PTZ.GetSize();
		lToPTZ.len = lToPTZ.num * lToPTZ.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lToPTZ.len;

		NCFG_ITEM_HEAD lBuzz = new NCFG_ITEM_HEAD();
		lBuzz.itemID = 2569;
		lBuzz.num = (short) iChannelNum;
		lBuzz.subLen = 4;
		lBuzz.len = lBuzz.num * lBuzz.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lBuzz.len;

		byte pCommandBuffer[] = new byte[blockLen];
		int offset = 0;
		offset = CombinedData.combinedNcfgBlockHead(pBlockHead, pCommandBuffer,
				offset);

		offset = CombinedData.combinedNcfgItemHead(lAlarmOut, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lBigView, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lEmail, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lToPTZ, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lBuzz, pCommandBuffer,
				offset);

		for (int i = 0; i < iChannelNum; i++) {
			ServerTool.le_long2byteArray(m_lAlarmToOutput[i], pCommandBuffer,
					offset);
			offset += 8;
		}

		for (int i = 0; i < iChannelNum; i++) {
			ServerTool.le_long2byteArray(m_lAlarmToBigview[i], pCommandBuffer,
					offset);
			offset += 8;
		}

		for (int i = 0; i < iChannelNum; i++) {
			ServerTool.le_int2byteArray(m_lAlarmToEmail[i], pCommandBuffer,
					offset);
			offset += 4;
		}

		for (int i = 0; i < iChannelNum * iChannelNum; i++) {
			CombinedData.combinedDataToPtz(m_lAlarmToPTZ[i], pCommandBuffer,
					offset);
			offset += TO_PTZ.GetSize();
		}

		for (int i = 0; i < iChannelNum; i++) {
			ServerTool.le_int2byteArray(m_lAlarmToBuzz[i], pCommandBuffer,
					offset);
			offset += 4;
		}

		if (m_iParent != null) {
			m_iParent.RequestSaveConfigureItemParams(pCommandBuffer, blockLen);
		}

		pCommandBuffer = null;
	}

	private void SaveOther() {
		int blockNum = 10;
		int blockLen = 0;
		
		NCFG_BLOCK_HEAD pBlockHead = new NCFG_BLOCK_HEAD();
		pBlockHead.biSize = NCFG_BLOCK_HEAD.GetSize();
		pBlockHead.ItemNum = blockNum;
		pBlockHead.netcfgver =3;
		blockLen += NCFG_BLOCK_HEAD.GetSize();
		
		if (m_bSupportDiskWarning) {
		    pBlockHead.ItemNum += 3;
	    }

		NCFG_ITEM_HEAD lDiskSize = new NCFG_ITEM_HEAD();
		lDiskSize.itemID = 283;
		lDiskSize.num = 1;
		lDiskSize.subLen = 4;
		lDiskSize.len = lDiskSize.num * lDiskSize.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lDiskSize.len;

		NCFG_ITEM_HEAD lDiskBuzz = new NCFG_ITEM_HEAD();
		lDiskBuzz.itemID = 3841;
		lDiskBuzz.num = 1;
		lDiskBuzz.subLen = 4;
		lDiskBuzz.len = lDiskBuzz.num * lDiskBuzz.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lDiskBuzz.len;

		NCFG_ITEM_HEAD lDiskOut = new NCFG_ITEM_HEAD();
		lDiskOut.itemID = 3842;
		lDiskOut.num = 1;
		lDiskOut.subLen = 8;
		lDiskOut.len = lDiskOut.num * lDiskOut.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lDiskOut.len;

		NCFG_ITEM_HEAD lDiskEmail = new NCFG_ITEM_HEAD();
		lDiskEmail.itemID = 3843;
		lDiskEmail.num = 1;
		lDiskEmail.subLen = 4;
		lDiskEmail.len = lDiskEmail.num * lDiskEmail.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lDiskEmail.len;

		NCFG_ITEM_HEAD lIPBuzz = new NCFG_ITEM_HEAD();
		lIPBuzz.itemID = 3844;
		lIPBuzz.num = 1;
		lIPBuzz.subLen = 4;
		lIPBuzz.len = lIPBuzz.num * lIPBuzz.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lIPBuzz.len;

		NCFG_ITEM_HEAD lIPOut = new NCFG_ITEM_HEAD();
		lIPOut.itemID = 3845;
		lIPOut.num = 1;
		lIPOut.subLen = 8;
		lIPOut.len = lIPOut.num * lIPOut.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lIPOut.len;

		NCFG_ITEM_HEAD lIPEmail = new NCFG_ITEM_HEAD();
		lIPEmail.itemID = 3846;
		lIPEmail.num = 1;
		lIPEmail.subLen = 4;
		lIPEmail.len = lIPEmail.num * lIPEmail.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lIPEmail.len;

		NCFG_ITEM_HEAD lDisBuzz = new NCFG_ITEM_HEAD();
		lDisBuzz.itemID = 3847;
		lDisBuzz.num = 1;
		lDisBuzz.subLen = 4;
		lDisBuzz.len = lDisBuzz.num * lDisBuzz.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lDisBuzz.len;

		NCFG_ITEM_HEAD lDisOut = new NCFG_ITEM_HEAD();
		lDisOut.itemID = 3848;
		lDisOut.num = 1;
		lDisOut.subLen = 8;
		lDisOut.len = lDisOut.num * lDisOut.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lDisOut.len;

		NCFG_ITEM_HEAD lDisEmail = new NCFG_ITEM_HEAD();
		lDisEmail.itemID = 3849;
		lDisEmail.num = 1;
		lDisEmail.subLen = 4;
		lDisEmail.len = lDisEmail.num * lDisEmail.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lDisEmail.len;
		
		NCFG_ITEM_HEAD lDiskWarnBuzz = new NCFG_ITEM_HEAD();
		lDiskWarnBuzz.itemID = 3850;
		lDiskWarnBuzz.num = 1;
		lDiskWarnBuzz.subLen = 4;
		lDiskWarnBuzz.len = lDiskWarnBuzz.num * lDiskWarnBuzz.subLen;
		if (m_bSupportDiskWarning) {
		    blockLen += NCFG_ITEM_HEAD.GetSize() + lDiskWarnBuzz.len;
	    }
		
		NCFG_ITEM_HEAD lDiskWarnOut = new NCFG_ITEM_HEAD();
		lDiskWarnOut.itemID = 3851;
		lDiskWarnOut.num = 1;
		lDiskWarnOut.subLen = 8;
		lDiskWarnOut.len = lDiskWarnOut.num * lDiskWarnOut.subLen;
		if (m_bSupportDiskWarning) {
		    blockLen += NCFG_ITEM_HEAD.GetSize() + lDiskWarnOut.len;
	    }
		
		NCFG_ITEM_HEAD lDiskWarnEmail = new NCFG_ITEM_HEAD();
		lDiskWarnEmail.itemID = 3852;
		lDiskWarnEmail.num = 1;
		lDiskWarnEmail.subLen = 4;
		lDiskWarnEmail.len = lDiskWarnEmail.num * lDiskWarnEmail.subLen;
		if (m_bSupportDiskWarning) {
		    blockLen += NCFG_ITEM_HEAD.GetSize() + lDiskWarnEmail.len;
	    }

		byte pCommandBuffer[] = new byte[blockLen];
		int offset = 0;
		offset = CombinedData.combinedNcfgBlockHead(pBlockHead, pCommandBuffer,
				offset);

		offset = CombinedData.combinedNcfgItemHead(lDiskSize, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lDiskBuzz, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lDiskOut, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lDiskEmail, pCommandBuffer,
				offset);

		offset = CombinedData.combinedNcfgItemHead(lIPBuzz, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lIPOut, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lIPEmail, pCommandBuffer,
				offset);

		offset = CombinedData.combinedNcfgItemHead(lDisBuzz, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lDisOut, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lDisEmail, pCommandBuffer,
				offset);
		
		if (m_bSupportDiskWarning) {
		    offset = CombinedData.combinedNcfgItemHead(lDiskWarnBuzz, pCommandBuffer,
	                offset);
	        offset = CombinedData.combinedNcfgItemHead(lDiskWarnOut,
	                pCommandBuffer, offset);
	        offset = CombinedData.combinedNcfgItemHead(lDiskWarnEmail,
	                pCommandBuffer, offset);
        }

		System.out.println("m_lTriggerDiskSize:" + m_lTriggerDiskSize);
		ServerTool.le_int2byteArray(m_lTriggerDiskSize, pCommandBuffer,
				offset);
		offset += 4;
		ServerTool
				.le_int2byteArray(m_lAlarmToBuzz[0], pCommandBuffer, offset);
		offset += 4;
		ServerTool.le_long2byteArray(m_lAlarmToOutput[0], pCommandBuffer,
				offset);
		offset += 8;
		ServerTool.le_int2byteArray(m_lAlarmToEmail[0], pCommandBuffer, offset);
		offset += 4;

		ServerTool
				.le_int2byteArray(m_lAlarmToBuzz[1], pCommandBuffer, offset);
		offset += 4;
		ServerTool.le_long2byteArray(m_lAlarmToOutput[1], pCommandBuffer,
				offset);
		offset += 8;
		ServerTool.le_int2byteArray(m_lAlarmToEmail[1], pCommandBuffer, offset);
		offset += 4;

		ServerTool
				.le_int2byteArray(m_lAlarmToBuzz[2], pCommandBuffer, offset);
		offset += 4;
		ServerTool.le_long2byteArray(m_lAlarmToOutput[2], pCommandBuffer,
				offset);
		offset += 8;
		ServerTool.le_int2byteArray(m_lAlarmToEmail[2], pCommandBuffer, offset);
		offset += 4;
		
		if (m_bSupportDiskWarning) {
		    ServerTool.le_int2byteArray(m_lAlarmToBuzz[3], pCommandBuffer,
	                offset);
	        offset += 4;
	        ServerTool.le_long2byteArray(m_lAlarmToOutput[3], pCommandBuffer,
	                offset);
	        offset += 8;
	        ServerTool.le_int2byteArray(m_lAlarmToEmail[3], pCommandBuffer,
	                offset);
	        offset += 4;
        }

		if (m_iParent != null) {
			m_iParent.RequestSaveConfigureItemParams(pCommandBuffer, blockLen);
		}

		pCommandBuffer = null;
	}

	private void SaveOut() {
		int blockNum = 4;
		int blockLen = 0;
		boolean bAlarmDevice = m_iParent.m_iParent.IsAlarmDevice();
		if (bAlarmDevice) {
            blockNum = 2;
        }

		NCFG_BLOCK_HEAD pBlockHead = new NCFG_BLOCK_HEAD();
		pBlockHead.biSize = NCFG_BLOCK_HEAD.GetSize();
		pBlockHead.ItemNum = blockNum;
		pBlockHead.netcfgver =3;
		blockLen += NCFG_BLOCK_HEAD.GetSize();

		NCFG_ITEM_HEAD lOutEnable = new NCFG_ITEM_HEAD();
		lOutEnable.itemID = 1793;
		lOutEnable.num = 1;
		lOutEnable.subLen = 4;
		lOutEnable.len = lOutEnable.num * lOutEnable.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lOutEnable.len;

		NCFG_ITEM_HEAD lBuzzer = new NCFG_ITEM_HEAD();
		lBuzzer.itemID = 1794;
		lBuzzer.num = 1;
		lBuzzer.subLen = 4;
		lBuzzer.len = lBuzzer.num * lBuzzer.subLen;
		blockLen += NCFG_ITEM_HEAD.GetSize() + lBuzzer.len;

		NCFG_ITEM_HEAD lItemName = new NCFG_ITEM_HEAD();
		lItemName.itemID = 1795;
		lItemName.num = (short) m_iParent.m_iAlarmCount;
		lItemName.subLen = (short) NCFG_INFO_SHORT_NAME.GetSize();
		lItemName.len = lItemName.num * lItemName.subLen;
		if (!bAlarmDevice) {
			blockLen += NCFG_ITEM_HEAD.GetSize() + lItemName.len;
		}

		NCFG_ITEM_HEAD lItemTime = new NCFG_ITEM_HEAD();
		lItemTime.itemID = 1796;
		lItemTime.num = (short) m_iParent.m_iAlarmCount;
		lItemTime.subLen = 4;
		lItemTime.len = lItemTime.num * lItemTime.subLen;
		if (!bAlarmDevice) {
			blockLen += NCFG_ITEM_HEAD.GetSize() + lItemTime.len;
		}

		byte pCommandBuffer[] = new byte[blockLen];
		int offset = 0;
		offset = CombinedData.combinedNcfgBlockHead(pBlockHead, pCommandBuffer,
				offset);

		offset = CombinedData.combinedNcfgItemHead(lOutEnable, pCommandBuffer,
				offset);
		offset = CombinedData.combinedNcfgItemHead(lBuzzer, pCommandBuffer,
				offset);
		if (!bAlarmDevice) {
			offset = CombinedData.combinedNcfgItemHead(lItemName, pCommandBuffer,
					offset);
			offset = CombinedData.combinedNcfgItemHead(lItemTime, pCommandBuffer,
					offset);
		}

		int contorl = 0;
		if (m_pAlarmOutBuzzerEnable.GetCheckState()) {
			contorl = 1;
		}

		ServerTool.le_int2byteArray(contorl, pCommandBuffer, offset);
		offset += 4;

		contorl = m_pAlarmOutHoldTimeCombo.GetIntValue();
		ServerTool.le_int2byteArray(contorl, pCommandBuffer, offset);
		offset += 4;

		if (!bAlarmDevice) {
			for (int i = 0; i < m_iParent.m_iAlarmCount; i++) {
				NCFG_INFO_SHORT_NAME para = new NCFG_INFO_SHORT_NAME();

                if (m_pAlarmOutName[i].getText().toString().length() <= 0) {
                    ShowMessageBox(
                            getContext(),
                            getContext().getString(
                                    R.string.Configure_Alarm_Out_NameNil));
                    return;
                }

				byte pChannelNameString[] = m_pAlarmOutName[i].getText()
						.toString().getBytes();
				if (pChannelNameString != null) {
                    ServerTool.le_byteArray2Array(pChannelNameString,
							para.name, 0);
				}
				CombinedData.combinedNcfgInfoShortName(
						para,
						pCommandBuffer,
						(offset + NCFG_INFO_SHORT_NAME.GetSize() * i));

				int iLogix = m_pAlarmOutTime[i].GetIntValue();
				ServerTool.le_int2byteArray(iLogix, pCommandBuffer, (offset
						+ m_iParent.m_iAlarmCount
						* NCFG_INFO_SHORT_NAME.GetSize() + i * 4));
			}
		}

		if (m_iParent != null) {
			m_iParent.RequestSaveConfigureItemParams(pCommandBuffer, blockLen);
		}

		pCommandBuffer = null;
	}

	private void SaveOutSchelude() {
		SaveSchelude(1007);
	}

	private void SaveArea() {
		m_lAlarmArea[m_iAreaChannel].areaInfo.pData = m_pAreaSetView
				.getValues();
		m_lAlarmArea[m_iAreaChannel].sensitivity = m_pAreaSenseCombo
				.GetIntValue();
		CancelArea();
	}

	private void CancelArea() {
		ReleasePlayer();
		if (m_pAreaView != null) {
			m_pAreaView.removeAllViews();
			removeView(m_pAreaView);
			m_pAreaView = null;
		}
		ShowBaseLayout();
		m_iTitleView.setVisibility(View.VISIBLE);
		if (m_iBaseViewLayout != null) {
			m_iBaseViewLayout.setVisibility(View.VISIBLE);
		}
	}

	private void ReleasePlayer() {
		if (m_iParent.m_iParent != null) {
			m_iParent.m_iParent.RequestLive(0);
		}

		if (m_Player != null) {
			m_Player.ReleaseResource();
			m_Player = null;
		}
	}

}
