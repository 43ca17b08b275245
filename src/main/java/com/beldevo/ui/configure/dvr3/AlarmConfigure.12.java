package com.beldevo.ui.configure.dvr3;
import android.view.MotionEvent;

import com.beldevo.R;
import com.beldevo.server.BITMAPINFOHEADER;
import com.beldevo.server.FrameAtom;
import com.beldevo.skin.AreaView;
import com.beldevo.skin.DropView;
import com.beldevo.ui.VideoView;
import com.beldevo.ui.VideoViewInterface;
import com.beldevo.ui.configure.BaseConfigure;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

public class AlarmConfigure extends BaseConfigure implements VideoViewInterface
{   
	private MOTION_DETECT_INFO[] m_lAlarmArea;
	DropView[] m_pTiggerTypeCombo; 	
	DropView[] m_pTiggerNoCombo;
	DropView m_pAreaChannelCombo; 	
	DropView m_pScheduleChannelCombo; 	
	AreaView m_pAreaSetView;
	int m_iLastSelectChannel;
	int m_iAreaChannel = -1;
	VideoView m_Player;
	int m_iFrameChannel;
	
	private void ComboBoxNotify(int iTag)
	{
		// Tags 2200 + channel: trigger type combo of that channel
		if (iTag >= 2200&&iTag < 2200+m_iParent.m_iVideoCount)
		{
			int iChannel = iTag-2200;	
			int iType = m_pTiggerTypeCombo[iChannel].GetIntValue();
			switch(iType)
			{
				case 0://None
				{
					m_pTiggerNoCombo[iChannel].SetTriangleClickable(false);
					ComboItem pItem = new ComboItem();
					pItem.iItemValue = 0;
					pItem.iItemString = "";
					ArrayList<ComboItem> pEmptyArray = new ArrayList<ComboItem>();
					pEmptyArray.add(pItem);
					m_pTiggerNoCombo[iChannel].setValues(pEmptyArray);
					m_pTiggerNoCombo[iChannel].SetIntValue(pEmptyArray.get(0).iItemValue);
				}
				break;
				case 1://Preset Point
				{
					m_pTiggerNoCombo[iChannel].SetTriangleClickable(true);
					ArrayList<ComboItem> pPresetArray = GetChannelPresetArray(iChannel);
					m_pTiggerNoCombo[iChannel].setValues(pPresetArray);
					m_pTiggerNoCombo[iChannel].SetIntValue(pPresetArray.get(0).iItemValue);
				}
				break;
				case 2://Cruise
				{
					m_pTiggerNoCombo[iChannel].SetTriangleClickable(true);
					ArrayList<ComboItem> pCruiseArray = GetChannelCruiseArray(iChannel);
					if (pCruiseArray.size() > 0)
					{
						m_pTiggerNoCombo[iChannel].setValues(pCruiseArray);
						m_pTiggerNoCombo[iChannel].SetIntValue(pCruiseArray.get(0).iItemValue);
					}
					else
					{
						ComboItem pItem = new ComboItem();
						pItem.iItemValue = 0;						
						pItem.iItemString = getContext().getString(R.string.Configure_Alarm_Trigger_FS_None);
						ArrayList<ComboItem> pEmptyArray = new ArrayList<ComboItem>();
						pEmptyArray.add(pItem);
						m_pTiggerNoCombo[iChannel].setValues(pEmptyArray);
						m_pTiggerNoCombo[iChannel].SetIntValue(pEmptyArray.get(0).iItemValue);
					}
				}
				break;
				case 3:
				{
					m_pTiggerNoCombo[iChannel].SetTriangleClickable(true);
					ComboItem pItem = new ComboItem();
					pItem.iItemValue = 0;
					pItem.iItemString = "1";
					ArrayList<ComboItem> pTrackArray = new ArrayList<ComboItem>();
					pTrackArray.add(pItem);
					m_pTiggerNoCombo[iChannel].setValues(pTrackArray);
					m_pTiggerNoCombo[iChannel].SetIntValue(pTrackArray.get(0).iItemValue);
				}
				break;
				default:
				break;
			}
		}
		else if (iTag == 2300)// area channel combo
		{

			m_iAreaChannel = m_pAreaChannelCombo.GetIntValue();
			m_iFrameChannel = m_pAreaChannelCombo.GetIntValue();
			if (m_Player != null)
			{
				RequestLive(m_iFrameChannel);
				m_Player.setVideoChannel(m_iFrameChannel);
				m_Player.UpdateLayOut();
			}
			if (m_pAreaSetView != null)
			{
				ByteArrayInputStream bais = new ByteArrayInputStream(m_lAlarmArea[m_iAreaChannel].areaInfo.pData);
				m_pAreaSetView.setValues(bais);
			}
		}
		else if (iTag == 2302)// schedule channel combo
		{
			int iSelectChannel = m_pScheduleChannelCombo.GetIntValue();
			if (iSelectChannel != m_iLastSelectChannel)
			{
				SaveCurrentScheduleToChannel(m_iLastSelectChannel);
			}
			m_iLastSelectChannel = iSelectChannel;
			SetDataToSchedule(iSelectChannel);
		}
	}
	
	private void RequestLive(int iChannel)
	{
		if (m_iParent.m_iParent != null)
		{
			// 0x40: live watch authority bit
			if ((m_iParent.m_iParent.GetUserAuthority() & 0x40) == 0x40)
			{
				int iRequestChannel = 0;
				if ((m_iParent.m_iParent.GetLiveAuthority()>>iChannel & 1L)>0L)
				{
					iRequestChannel |= 1<<iChannel;
				}
				else
				{
					m_Player.ShowNoAuthority(true);
				}
				m_iParent.m_iParent.RequestLive(iRequestChannel);
			}
		}
	}
	
	@Override
	public void Server_OnVideoData(FrameAtom f)
	{
		if (m_Player != null)
		{
			if (f.m_iFrameChannel == m_iFrameChannel)
			{
				m_Player.Server_VideoData(f);
			}
		}
	}

	@Override
	public void Server_OnVideoHeader(int iChannel, BITMAPINFOHEADER header)
	{
		System.out.println("PTZConfigure Server_OnVideoHeader");
		if (m_Player != null)
		{
			if (iChannel == m_iFrameChannel)
			{
				m_Player.Server_VideoHeader(iChannel, header);
			}		
		}		
		m_iParent.m_iParent.RequestIFrame(iChannel);
	}

	@Override
	public void VideoViewInterface_SingleTap(VideoView iVideoView)
	{

	}

	@Override
	public void VideoViewInterface_DoubleTap(VideoView iVideoView)
	{

	}

	@Override
	public void VideoViewInterface_Fling(int direction, int iChannel, MotionEvent e)
	{

	}

	@Override
	public void VideoViewInterface_LongPress(int iChannel)
	{

	}

	@Override
	public void VideoViewInterface_ScaleWithTwoFinger(MotionEvent e)
	{

	}
	
}
