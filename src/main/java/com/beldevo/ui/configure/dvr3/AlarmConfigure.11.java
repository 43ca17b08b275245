package com.beldevo.ui.configure.dvr3;

import android.util.Log;
import android.widget.EditText;
import com.beldevo.server.ServerTool;
import com.beldevo.skin.DropView;
import com.beldevo.skin.UICheckBox;
import com.beldevo.ui.VideoViewInterface;
import com.beldevo.ui.configure.BaseConfigure;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Configuration page for alarm settings (sensors, motion, outputs, schedules,
 * PTZ presets and cruises).
 */
public class AlarmConfigure
		extends BaseConfigure
		implements VideoViewInterface
{
	private int[] m_lMotionHoldTime;
	DropView[] m_pSensorHold;
	private int[] m_lMotionEnable;
	UICheckBox[] m_pSensorEnable;
	DropView m_pAlarmOutHoldTimeCombo;
	UICheckBox m_pAlarmOutBuzzerEnable;
	private String[] m_lAlarmOutName;
	private int[] m_lAlarmOutHoldTime;
	private int[] m_lAlarmToEmail;
	private int[] m_lAlarmToBuzz;
	private int[] m_lSensorEnable;
	private int[] m_lSensorHoldTime;
	private int m_lSensorNameMaxLen;
	private int[] m_lSensorType;
	private String[] m_lSensorName;
	DropView m_pScheduleChannelCombo;
	private int m_iScheduleLength;
	private long[] m_lAlarmToRecord;
	DropView m_pScheduleCopyCombo;
	private int m_lArarmOutNameMaxLen;
	private long[] m_lAlarmToOutput;
	private int m_lBuzzerEnable;
	private int m_lBuzzerHoldTime;
	private byte[] m_pScheduleData;
	private boolean m_bDefault;
	EditText[] m_pAlarmOutName;
	DropView[] m_pAlarmOutTime;
	private TO_PTZ[] m_lAlarmToPTZ;
	private MOTION_DETECT_INFO[] m_lAlarmArea;
	private long[] m_lAlarmToBigview;
	private int m_lTriggerDiskSize;
	private UICheckBox[] m_pMotionEnableCheck;
	private DropView[] m_pMotionHoldTimeCombo;
	EditText[] m_pSensorName;
	DropView[] m_pSensorType;


	private ArrayList<PresetAtom> m_PtzPointArray = new ArrayList<PresetAtom>();
	private boolean m_bSupportDiskWarning = true;
	ArrayList<CruiseAtom> m_PtzCruiseArray = new ArrayList<CruiseAtom>();

	private void OnConfigureCommand(short iConfigureItem, byte[] pData,
			int iLength, int iItemNum)
	{
		Log.e("OnConfigureCommand", "iConfigureItem is " + iConfigureItem + ","
				+ "the length is " + iLength + "," + "the pData size is "
				+ pData.length);
		
		// one item per channel holds the PTZ cruises of that channel
		if(iConfigureItem >= -1984 && iConfigureItem < (short) (63552 + m_iParent.m_iVideoCount)){

			int iCount =  iItemNum;
			
			System.out.println("m_PtzCruiseArray size is " + iCount);
			for (int i = 0; i < iCount; i++)
			{
				CruiseAtom pAtom   			   = new CruiseAtom();
				NCFG_INFO_CRUISE_HEAD cruiseHead = CombinedData.parseNcfgInfoCruiseHead(pData, NCFG_INFO_CRUISE_HEAD.GetSize()*i);
				pAtom.m_iCruiseInChannel 	   = iConfigureItem + 1984;//set cruise in channel index
				pAtom.m_iCruiseIndex	 	   = cruiseHead.index;//set cruise index
				pAtom.m_iPrsetsNumInCrusie 	   = cruiseHead.cruisepointnum;//set cruise point num
				try
				{
					pAtom.m_strCrusieName	   = new String(cruiseHead.name, "UTF-8").split("\0")[0].trim();//set cruise name
				}
				catch (UnsupportedEncodingException e1)
				{
					e1.printStackTrace();
				}			
				
				for (int j =0; j < cruiseHead.cruisepointnum; ++j)
				{						
					PresetAtom pPresetAtom   = new PresetAtom();					
					PTZ_CURISE_POINT ptzPoint= CombinedData.parsePtzCurisePoint(pData, cruiseHead.offset+PTZ_CURISE_POINT.GetSize()*j);										
					pPresetAtom.m_iWellSpeed = ptzPoint.dwellSpeed;
					pPresetAtom.m_iWellTime  = ptzPoint.dwellTime;
					pPresetAtom.m_iPresetIndex=ptzPoint.preset ;																		
					pAtom.m_PresetArray.add(pPresetAtom);					
				}
				m_PtzCruiseArray.add(pAtom);
			}		
			
		}
		// one item per channel holds the PTZ presets of that channel
		else if(iConfigureItem >= -2048 && iConfigureItem < (short) (63488 + m_iParent.m_iVideoCount))
		{
			int iCount =  iLength / PTZ_PRESET.GetSize();
			
			System.out.println("m_PtzPointArray size is " + iCount);
			for (int i = 0; i < iCount; i++)
			{
				PresetAtom pAtom   = new PresetAtom();
				PTZ_PRESET presetInfo = CombinedData.parsePtzPreset(pData, PTZ_PRESET.GetSize()*i);
				pAtom.m_iPresetInChannel  = iConfigureItem + 2048;
				pAtom.m_bPresetEnable  	  = presetInfo.enable;
				pAtom.m_iPresetIndex      =  presetInfo.index;
				try
				{
					pAtom.m_strPresetName = new String(presetInfo.name, "UTF-8").split("\0")[0].trim();
				}
				catch (UnsupportedEncodingException e1)
				{
					e1.printStackTrace();
				}
				m_PtzPointArray.add(pAtom);
			}
		}
		
		
		switch (iConfigureItem)
		{
		case -1019: // sensor name max length
		{
			m_lSensorNameMaxLen = ServerTool.le_byteArray2int(pData, 0);
			System.out.println("m_lSensorNameMaxLen is "
					+ m_lSensorNameMaxLen);
			break;
		}
		case -1018: // alarm out name max length
		{
			m_lArarmOutNameMaxLen = ServerTool.le_byteArray2int(pData, 0);
			QueryConfigureItem(false);
			break;
		}
		case 283: // disk size that triggers the disk warning
		{
			m_lTriggerDiskSize = ServerTool
					.le_byteArray2int(pData, 0);
			System.out.println("m_lTriggerDiskSize----"+m_lTriggerDiskSize);
			break;
		}
		case 1284: // schedule data
		{
			if (m_pScheduleData != null)
			{
				m_pScheduleData = null;
			}
			m_pScheduleData = new byte[iLength];
			if (m_pScheduleData != null)
			{
				ServerTool.le_byteArray2Array(pData, m_pScheduleData, 0);
				m_iScheduleLength = iLength;
			}
			m_iUIhandler.sendEmptyMessage(1003);
			break;
		}
		case 1285: // schedule data
		{

			if (m_pScheduleData != null)
			{
				m_pScheduleData = null;
			}
			m_pScheduleData = new byte[iLength];
			if (m_pScheduleData != null)
			{
				ServerTool.le_byteArray2Array(pData, m_pScheduleData, 0);
				m_iScheduleLength = iLength;
			}
			m_iUIhandler.sendEmptyMessage(1007);
			break;
		}
		case 1286: // schedule data
		{
			if (m_pScheduleData != null)
			{
				m_pScheduleData = null;
			}
			m_pScheduleData = new byte[iLength];
			if (m_pScheduleData != null)
			{
				ServerTool.le_byteArray2Array(pData, m_pScheduleData, 0);
				m_iScheduleLength = iLength;
			}
			m_iUIhandler.sendEmptyMessage(1001);
			break;
		}
		case 1793: // buzzer enable
		{
			m_lBuzzerEnable = ServerTool.le_byteArray2int(pData, 0);
			break;
		}
		case 1794: // buzzer hold time
		{
			m_lBuzzerHoldTime = ServerTool.le_byteArray2int(pData, 0);
			break;
		}
		case 1795: // alarm out names
		{
			int iCount = iLength / NCFG_INFO_SHORT_NAME.GetSize();
			m_lAlarmOutName = new String[iCount];
			for (int i = 0; i < iCount; i++)
			{
				NCFG_INFO_SHORT_NAME pName = CombinedData
						.parseNcfgInfoShortName(pData,
								NCFG_INFO_SHORT_NAME.GetSize() * i);
				try
				{
					String outName = new String(pName.name,	"UTF-8").split("\0")[0].trim();
					int iEnd = outName.indexOf("\u0000");
					if (iEnd!= -1)
					{
						m_lAlarmOutName[i] = outName.substring(0, iEnd);
					}
					else
					{
						m_lAlarmOutName[i] = outName;
					}					
					
				}
				catch (UnsupportedEncodingException e1)
				{
					e1.printStackTrace();
				}
			}
			break;
		}
		case 1796: // alarm out hold times
		{
			int iCount = iLength / 4;
			m_lAlarmOutHoldTime = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmOutHoldTime[i] = ServerTool.le_byteArray2int(pData,
						i * 4);
			}
			m_iUIhandler.sendEmptyMessage(1006);
			break;
		}
		case 2049: // sensor enable
		{
			int iCount = iLength / 4;
			m_lSensorEnable = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lSensorEnable[i] = ServerTool.le_byteArray2int(pData, i * 4);
			}
			break;
		}
		case 2050: // sensor type
		{
			int iCount = iLength / 4;
			m_lSensorType = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lSensorType[i] = ServerTool.le_byteArray2int(pData, i * 4);
			}
			break;
		}
		case 2051: // sensor names
		{
			int iCount = iLength / NCFG_INFO_SHORT_NAME.GetSize();
			m_lSensorName = new String[iCount];
			for (int i = 0; i < iCount; i++)
			{
				NCFG_INFO_SHORT_NAME pName = CombinedData
						.parseNcfgInfoShortName(pData,
								NCFG_INFO_SHORT_NAME.GetSize() * i);
				try
				{
					String strSensorName = new String(pName.name, "UTF-8");
					if(strSensorName.indexOf("\0")!=-1)
					{
						strSensorName = strSensorName.split("\0")[0].trim();
						m_lSensorName[i] = strSensorName;
					}
					else
					{
						m_lSensorName[i] = "";
					}
					
				}
				catch (Exception e1)
				{
				}				
			}
			break;
		}
		case 2052: // sensor hold time, 0 is shown as 5
		{
			int iCount = iLength / 4;
			m_lSensorHoldTime = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lSensorHoldTime[i] = ServerTool
						.le_byteArray2int(pData, i * 4) == 0 ? 5 : ServerTool
						.le_byteArray2int(pData, i * 4);
			}
			break;
		}
		case 2053: // sensor to buzzer
		{
			int iCount = iLength / 4;
			m_lAlarmToBuzz = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToBuzz[i] = ServerTool.le_byteArray2int(pData,
						i * 4);
			}
			break;
		}
		case 2054: // sensor to output
		{
			int iCount = iLength / 8;
			m_lAlarmToOutput = new long[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToOutput[i] = ServerTool
						.le_byteArray2long(pData, i * 8);
			}
			break;
		}
		case 2055: // sensor to record
		{
			int iCount = iLength / 8;
			m_lAlarmToRecord = new long[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToRecord[i] = ServerTool.le_byteArray2long(pData,
						i * 8);
			}
			break;
		}
		case 2056: // sensor to big view
		{
			int iCount = iLength / 8;
			m_lAlarmToBigview = new long[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToBigview[i] = ServerTool
						.le_byteArray2long(pData, i * 8);
			}
			break;
		}
		case 2057: // sensor to e-mail
		{
			int iCount = iLength / 4;
			m_lAlarmToEmail = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToEmail[i] = ServerTool.le_byteArray2int(pData,
						i * 4);
			}
			break;
		}
		case 2061: // sensor to PTZ
		{
			int iCount = iLength / TO_PTZ.GetSize();
			m_lAlarmToPTZ = new TO_PTZ[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToPTZ[i] = CombinedData.parseToPtz(pData,
						TO_PTZ.GetSize() * i);
			}
			m_iUIhandler.sendEmptyMessage(1002);
			break;
		}
		case 2305: // motion enable
		{
			int iCount = iLength / 4;
			m_lMotionEnable = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lMotionEnable[i] = ServerTool
						.le_byteArray2int(pData, i * 4);
			}
			break;
		}
		case 2306: // motion area
		{
			int iCount = iLength / MOTION_DETECT_INFO.GetSize();
			m_lAlarmArea = new MOTION_DETECT_INFO[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmArea[i] = CombinedData.parseMotionDetectInfo(pData,
						MOTION_DETECT_INFO.GetSize() * i);
			}
			break;
		}
		case 2307: // motion hold time
		{
			int iCount = iLength / 4;
			m_lMotionHoldTime = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lMotionHoldTime[i] = ServerTool.le_byteArray2int(pData,
						i * 4);
				System.out.println("m_lMotionHoldTime[" + i + "]:"
						+ m_lMotionHoldTime[i]);
			}
			break;
		}
		case 2308: // motion to output
		{
			int iCount = iLength / 8;
			m_lAlarmToOutput = new long[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToOutput[i] = ServerTool
						.le_byteArray2long(pData, i * 8);
			}
			break;
		}
		case 2309: // motion to record
		{
			int iCount = iLength / 8;
			m_lAlarmToRecord = new long[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToRecord[i] = ServerTool.le_byteArray2long(pData,
						i * 8);
			}
			break;
		}
		case 2310: // motion to big view
		{
			int iCount = iLength / 8;
			m_lAlarmToBigview = new long[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToBigview[i] = ServerTool
						.le_byteArray2long(pData, i * 8);
				System.out.println("m_lAlarmToBigview[" + i + "] is "
						+ m_lAlarmToBigview[i]);
			}
			break;
		}
		case 2311: // motion to e-mail
		{
			int iCount = iLength / 4;
			m_lAlarmToEmail = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToEmail[i] = ServerTool.le_byteArray2int(pData,
						i * 4);
			}
			break;
		}
		case 2313: // motion to PTZ
		{
			int iCount = iLength / TO_PTZ.GetSize();
			System.out.println("m_lAlarmToPTZ size is "+iCount);
			m_lAlarmToPTZ = new TO_PTZ[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToPTZ[i] = CombinedData.parseToPtz(pData,
						TO_PTZ.GetSize() * i);
			}
			break;
		}
		case 2316: // motion to buzzer
		{
			int iCount = iLength / 4;
			m_lAlarmToBuzz = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToBuzz[i] = ServerTool.le_byteArray2int(pData,
						i * 4);
			}
			m_iUIhandler.sendEmptyMessage(1000);
			break;
		}
		case 2317:
		{
			m_iUIhandler.sendEmptyMessage(1000);
			break;
		}
		case 2561: // to output
		{
			int iCount = iLength / 8;
			m_lAlarmToOutput = new long[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToOutput[i] = ServerTool
						.le_byteArray2long(pData, i * 8);
			}
			break;
		}
		case 2563: // to big view
		{
			int iCount = iLength / 8;
			m_lAlarmToBigview = new long[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToBigview[i] = ServerTool
						.le_byteArray2long(pData, i * 8);
			}
			break;
		}
		case 2564: // to e-mail
		{
			int iCount = iLength / 4;
			m_lAlarmToEmail = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToEmail[i] = ServerTool.le_byteArray2int(pData,
						i * 4);
			}
			break;
		}
		case 2566: // to PTZ
		{
			int iCount = iLength / TO_PTZ.GetSize();
			m_lAlarmToPTZ = new TO_PTZ[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToPTZ[i] = CombinedData.parseToPtz(pData,
						TO_PTZ.GetSize() * i);
			}
			break;
		}
		case 2569: // to buzzer
		{
			int iCount = iLength / 4;
			m_lAlarmToBuzz = new int[iCount];
			for (int i = 0; i < iCount; i++)
			{
				m_lAlarmToBuzz[i] = ServerTool.le_byteArray2int(pData,
						i * 4);
			}
			m_iUIhandler.sendEmptyMessage(1004);
			break;
		}
		// single actions of the exception alarms, one slot per exception
		case 3841:
		{
			m_lAlarmToBuzz[0] = ServerTool.le_byteArray2int(pData, 0);
			break;
		}
		case 3842:
		{
			m_lAlarmToOutput[0] = ServerTool.le_byteArray2long(pData, 0);
			break;
		}
		case 3843:
		{
			m_lAlarmToEmail[0] = ServerTool.le_byteArray2int(pData, 0);
			break;
		}
		case 3844:
		{
			m_lAlarmToBuzz[1] = ServerTool.le_byteArray2int(pData, 0);
			break;
		}
		case 3845:
		{
			m_lAlarmToOutput[1] = ServerTool.le_byteArray2long(pData, 0);
			break;
		}
		case 3846:
		{
			m_lAlarmToEmail[1] = ServerTool.le_byteArray2int(pData, 0);
			break;
		}
		case 3847:
		{
			m_lAlarmToBuzz[2] = ServerTool.le_byteArray2int(pData, 0);
			break;
		}
		case 3848:
		{
			m_lAlarmToOutput[2] = ServerTool.le_byteArray2long(pData, 0);
			break;
		}
		case 3849:
		{
			m_lAlarmToEmail[2] = ServerTool.le_byteArray2int(pData, 0);
			if ((m_bDefault && m_bSupportDiskWarning) || !m_bDefault)
			{
				m_iUIhandler.sendEmptyMessage(1005);
			}

			break;
		}
		case 3850: // disk warning to buzzer
		{
			m_bSupportDiskWarning = true;
			m_lAlarmToBuzz[3] = ServerTool.le_byteArray2int(pData, 0);
			break;
		}
		case 3851: // disk warning to output
		{
			m_bSupportDiskWarning = true;
			m_lAlarmToOutput[3] = ServerTool.le_byteArray2long(pData, 0);
			break;
		}
		case 3852: // disk warning to e-mail
		{
			m_lAlarmToEmail[3] = ServerTool.le_byteArray2int(pData, 0);
			if ((!m_bDefault || !m_bSupportDiskWarning) && m_bDefault)
			{
				m_iUIhandler.sendEmptyMessage(1005);
			}
			m_bSupportDiskWarning = true;
			break;
		}
		default:
		{
			break;
		}
		}
			
	}

	private void UpdateMotionUI()
	{
		for (int i = 0; i < m_iParent.m_iVideoCount; i++)
		{
			m_pMotionEnableCheck[i].SetCheckState(m_lMotionEnable[i] == 1);
			m_pMotionHoldTimeCombo[i].SetIntValue(m_lMotionHoldTime[i]);
		}
	}

	private void UpdateMotionScheduleUI()
	{
		int iChannel = m_pScheduleChannelCombo.GetIntValue();
		SetDataToSchedule(iChannel);
		m_pScheduleCopyCombo.SetIntValue(0);
	}

	private void UpdateSensorUI()
	{
		for (int i = 0; i < m_iParent.m_iVideoCount; i++)
		{
			m_pSensorEnable[i].SetCheckState(m_lSensorEnable[i] == 1);
			m_pSensorName[i].setText(m_lSensorName[i]);
			m_pSensorType[i].SetIntValue(m_lSensorType[i]);
			m_pSensorHold[i].SetIntValue(m_lSensorHoldTime[i]);
		}
	}

	private void UpdateSensorScheduleUI()
	{
		UpdateMotionScheduleUI();
	}

	private void UpdateOutUI()
	{
		for (int i = 0; i < m_iParent.m_iAlarmCount; i++)
		{
			m_pAlarmOutName[i].setText(m_lAlarmOutName[i]);
			m_pAlarmOutTime[i].SetIntValue(m_lAlarmOutHoldTime[i]);
		}
		m_pAlarmOutBuzzerEnable.SetCheckState(m_lBuzzerEnable == 1);
		m_pAlarmOutHoldTimeCombo.SetIntValue(m_lBuzzerHoldTime);
	}

	private void UpdateOutScheduleUI()
	{
		UpdateMotionScheduleUI();
	}	
}
