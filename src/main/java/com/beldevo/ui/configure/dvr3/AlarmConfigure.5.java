package com.beldevo.ui.configure.dvr3;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;
import com.beldevo.skin.AreaView;
import com.beldevo.skin.CMSMenuBar;
import com.beldevo.skin.ChooseTimePeriodView;
import com.beldevo.skin.DropView;
import com.beldevo.skin.UICheckBox;
import com.beldevo.ui.VideoView;
import com.beldevo.ui.VideoViewInterface;
import com.beldevo.ui.configure.BaseConfigure;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

public class AlarmConfigure extends BaseConfigure implements VideoViewInterface {
	private int m_iViewWidth = 0;
	private int m_iViewHeight = 0;
	private float m_iWidthDensity = 0;
	private float m_iHeightDensity = 0;
	private AbsoluteLayout m_iBaseViewLayout;
	private TextView m_iTitleView;
	private CMSMenuBar m_iBottomTabBar;
	private MOTION_DETECT_INFO[] m_lAlarmArea;

	// Schedule Setting
	ChooseTimePeriodView[] m_pScheduleView;
	DropView m_pScheduleChannelCombo;
	DropView m_pScheduleCopyCombo;
	private byte[] m_pScheduleData;

	// Motion detect
	private DropView[] m_pMotionHoldTimeCombo;
	private UICheckBox[] m_pMotionEnableCheck;
	private DropView m_pMotionHoldTimeAll;
	private UICheckBox m_pMotionEnableAll;
	private Button[] m_pMotionAreaBtn;
	private Button[] m_pMotionTriggerBtn;

	// Sensor
	UICheckBox[] m_pSensorEnable;
	EditText[] m_pSensorName;
	DropView[] m_pSensorType;
	DropView[] m_pSensorHold;
	Button[] m_pSensorTrigger;
	UICheckBox m_pSensorEnableAll;
	DropView m_pSensorTypeAllCombo;
	DropView m_pSensorHoldAllCombo;
	Button m_pSensorTriggerAllBtn;

	int m_iAreaChannel = -1;
	AreaView m_pAreaSetView;
	DropView m_pAreaSenseCombo;
	DropView m_pAreaChannelCombo;
	private AbsoluteLayout m_pAreaView;
	VideoView m_Player;

	int m_iLastSelectChannel;
	int m_iFrameChannel;


	private void SetupScheduleUI(int iAlarmType) {
		// Channel list
		ArrayList<ComboItem> pChannelArray = new ArrayList<ComboItem>();
		if (iAlarmType == 1001) {
			for (int i = 0; i < m_iParent.m_iVideoCount; i++) {
				ComboItem pItem = new ComboItem();
				pItem.iItemValue = i;
				pItem.iItemString = getContext().getString(R.string.Configure_Channel)
						+ " " + (pItem.iItemValue + 1);
				pChannelArray.add(pItem);
			}
		} else if (iAlarmType == 1003) {
			for (int i = 0; i < m_iParent.m_iSensorCount; i++) {
				ComboItem pItem = new ComboItem();
				pItem.iItemValue = i;
				pItem.iItemString = getContext().getString(
						R.string.Configure_Schedule_SensorFormat)
						+ " " + (pItem.iItemValue + 1);
				pChannelArray.add(pItem);
			}

		} else {
			for (int i = 0; i < m_iParent.m_iAlarmCount; i++) {
				ComboItem pItem = new ComboItem();
				pItem.iItemValue = i;
				pItem.iItemString = getContext().getString(
						R.string.Configure_Alarm_Schedule_AlarmOutFormat)
						+ " " + (pItem.iItemValue + 1);
				pChannelArray.add(pItem);
			}
		}


		ArrayList<ComboItem> pCopyChannelArray = new ArrayList<ComboItem>();
		ComboItem item = new ComboItem();
		item.iItemValue = 0;
		item.iItemString = getContext().getString(R.string.Configure_Schedule_All);
		pCopyChannelArray.add(item);

		if (iAlarmType == 1001) {
			for (int i = 0; i < m_iParent.m_iVideoCount; i++) {
				ComboItem pItem = new ComboItem();
				pItem.iItemValue = i + 1;
				pItem.iItemString = getContext().getString(R.string.Configure_Channel)
						+ " " + (pItem.iItemValue);
				pCopyChannelArray.add(pItem);
			}
		} else if (iAlarmType == 1003) {
			for (int i = 0; i < m_iParent.m_iSensorCount; i++) {
				ComboItem pItem = new ComboItem();
				pItem.iItemValue = i + 1;
				pItem.iItemString = getContext().getString(
						R.string.Configure_Schedule_SensorFormat)
						+ " " + (pItem.iItemValue);
				pCopyChannelArray.add(pItem);
			}

		} else {
			for (int i = 0; i < m_iParent.m_iAlarmCount; i++) {
				ComboItem pItem = new ComboItem();
				pItem.iItemValue = i + 1;
				pItem.iItemString = getContext().getString(
						R.string.Configure_Alarm_Schedule_AlarmOutFormat)
						+ " " + (pItem.iItemValue);
				pCopyChannelArray.add(pItem);
			}
		}

		final int DEFAULT_LEFT = (int) (10 * m_iWidthDensity);
		final int DEFAULT_TOP = (int) (10 * m_iHeightDensity);
		int iViewTop = DEFAULT_BTN_HEIGHT
				+ m_iTitleView.getLayoutParams().height + DEFAULT_TOP;
		int iViewHeight = m_iViewHeight - iViewTop
				- m_iBottomTabBar.getLayoutParams().height;
		int iNaviTextHeight = (int) (30 * m_iHeightDensity);
		int iContentHeight = (int) (50 * m_iHeightDensity);
		int iTimeHeight = (int) (40 * m_iHeightDensity);
		int iIndexWidth = (int) (0.2 * m_iViewWidth);
		int iRelayNameWidth = (int) (0.5 * m_iViewWidth) - DEFAULT_LEFT;
		int iRelayTimeWidth = (int) (0.3 * m_iViewWidth) - DEFAULT_LEFT;
		int iViewWidth = m_iViewWidth - DEFAULT_LEFT * 4;
		// Base ABS
		m_iBaseViewLayout = AddOneABSLayout(getContext(), this, m_iViewWidth,
				iViewHeight, 0, iViewTop);

		int fTopPosition = 0;
		m_pScheduleChannelCombo = AddDropViewToLayout(getContext(),
				m_iBaseViewLayout, iViewWidth, iContentHeight, m_iViewWidth,
				(int) (200 * m_iHeightDensity), true, DEFAULT_LEFT * 2,
				fTopPosition, 1);
		m_pScheduleChannelCombo.setValues(pChannelArray);
		m_pScheduleChannelCombo.SetIntValue(pChannelArray.get(0).iItemValue);
		m_pScheduleChannelCombo.setTag(2302);
		m_pScheduleChannelCombo.setItemInterface(m_iDropViewClick);
		fTopPosition += iContentHeight + DEFAULT_TOP;

		m_pScheduleView = new ChooseTimePeriodView[7];
		String[] pWeekArray = new String[7];
		pWeekArray[0] = getContext().getString(R.string.Configure_Schedule_Week_Sun);
		pWeekArray[1] = getContext().getString(R.string.Configure_Schedule_Week_Mon);
		pWeekArray[2] = getContext().getString(R.string.Configure_Schedule_Week_Tue);
		pWeekArray[3] = getContext().getString(R.string.Configure_Schedule_Week_Wed);
		pWeekArray[4] = getContext().getString(R.string.Configure_Schedule_Week_Thu);
		pWeekArray[5] = getContext().getString(R.string.Configure_Schedule_Week_Fri);
		pWeekArray[6] = getContext().getString(R.string.Configure_Schedule_Week_Sat);

		System.out.println("AlarmConfigure iViewWidth is " + iViewWidth );
		for (int i = 0; i < 7; i++) {
			AddTimeLineToLayout(getContext(), m_iBaseViewLayout, pWeekArray[i],
					iViewWidth, iNaviTextHeight, DEFAULT_LEFT,
					fTopPosition, 1);
			fTopPosition += iNaviTextHeight;

			m_pScheduleView[i] = AddTimePeriodToLayout(getContext(),
					m_iBaseViewLayout, iViewWidth - (iViewWidth / 10),
					iTimeHeight,
					DEFAULT_LEFT + (iViewWidth  / 10), fTopPosition,
					1);
			fTopPosition += iTimeHeight;
		}

		m_iLastSelectChannel = 0;
		SetDataToSchedule(0);
		TextView pTxt = AddTextViewToLayOut(getContext(), m_iBaseViewLayout,
				getContext().getString(R.string.Configure_Schedule_Copy_Set),
				iViewWidth, iNaviTextHeight, DEFAULT_LEFT, fTopPosition,
				1);
		pTxt.setTextSize(GlobalUnit.m_SubTitleSize);

		fTopPosition += iNaviTextHeight + DEFAULT_TOP;

		// Channel
		pTxt = AddTextViewToLayOut(getContext(), m_iBaseViewLayout,
				getContext()
						.getString(R.string.Configure_Schedule_Copy_ChannelFormat),
				iIndexWidth, iContentHeight, 0, fTopPosition,
				1);
		pTxt.setGravity(Gravity.CENTER);

		// Copy target channel
		m_pScheduleCopyCombo = AddDropViewToLayout(getContext(),
				m_iBaseViewLayout, iRelayNameWidth, iContentHeight,
				iIndexWidth, (int) (200 * m_iHeightDensity), true,
				iIndexWidth, fTopPosition, 1);
		// Copy button
		Button iBtn = AddButtonToLayout(getContext(), m_iBaseViewLayout,
				getContext().getString(R.string.Configure_Schedule_Copy_Set),
				iRelayTimeWidth, iContentHeight, iIndexWidth
						+ iRelayNameWidth + DEFAULT_LEFT, fTopPosition,
				1);
		iBtn.setGravity(Gravity.CENTER);
		iBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CopyResponse();
			}
		});

		m_pScheduleCopyCombo.setValues(pCopyChannelArray);
		m_pScheduleCopyCombo.SetIntValue(pCopyChannelArray.get(0).iItemValue);
		m_pScheduleCopyCombo
				.setTag(2303);
		m_pScheduleCopyCombo.setItemInterface(m_iDropViewClick);
		m_pScheduleCopyCombo.setDirection(1);

		fTopPosition += iContentHeight + DEFAULT_TOP;
		pTxt = AddTextViewToLayOut(getContext(), m_iBaseViewLayout, "",
				iViewWidth, iContentHeight * 5, 0, fTopPosition,
				1);

		HideProgressView();
	}

	private void SetDataToSchedule(int iChannel) {
		WEEK_SCHEDULE channelSchedule = CombinedData.parseWeekSchedule(m_pScheduleData, WEEK_SCHEDULE.GetSize() * iChannel);

		for (int i = 0; i < 7; i++) {
			m_pScheduleView[i].ClearSchedule();
			for (int j = 0; j < 24; j++) {
				// Each hour holds one bit per minute
				long lHour = channelSchedule.week[i].hour[j];
				long lMinitue = 0;
				long lMask = 1;
				for (int k = 0; k < 60; k++) {
					lMinitue = lHour >> k;
					lMinitue = lMinitue & lMask;
					if (lMinitue == lMask) {
						m_pScheduleView[i].SetSchelude(j * 60 + k, j * 60 + k
								+ 1);
					}
				}
			}
			m_pScheduleView[i].EndSendSchelude();
		}
	}

	private void CopyResponse() {
		int iSelectItem = m_pScheduleCopyCombo.GetIntValue();
		if (iSelectItem == 0) {
			int iChannelCount = 0;
			int iTag = (Integer) m_iBottomTabBar.getTab().getTag();
			switch (iTag) {
			case 1001:
				iChannelCount = m_iParent.m_iVideoCount;
				break;
			case 1003:
				iChannelCount = m_iParent.m_iSensorCount;
				break;
			case 1007:
				iChannelCount = m_iParent.m_iAlarmCount;
				break;
			default:
				break;
			}
			for (int i = 0; i < iChannelCount; i++) {
				SaveCurrentScheduleToChannel(i);
			}
		} else if (iSelectItem > 0) {
			int iCopytoChannel = iSelectItem - 1;
			SaveCurrentScheduleToChannel(iCopytoChannel);
		}
	}

	private void SaveCurrentScheduleToChannel(int iChannel) {
		WEEK_SCHEDULE channelSchedule = CombinedData.parseWeekSchedule(m_pScheduleData, WEEK_SCHEDULE.GetSize() * iChannel);
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 24; j++) {
				long lHourValue = 0;
				long lMinitue = 0;
				long lMask = 1;
				for (int k = 0; k < 60; k++) {
					boolean bValue = m_pScheduleView[i].GetSchelude(j * 60 + k);
					if (bValue) {
						lMinitue = lMask << k;
						lHourValue = lHourValue | lMinitue;
					}
				}
				channelSchedule.week[i].hour[j] = lHourValue;
			}
		}

		CombinedData.combinedDataWeekSchedule(channelSchedule, m_pScheduleData, WEEK_SCHEDULE.GetSize() * iChannel);
	}

	private void CheckBoxNotify(boolean bCheckState) {
		int iTag = (Integer) m_iBottomTabBar.getTab().getTag();
		switch (iTag) {
		case 1000:
			for (int i = 0; i < m_iParent.m_iVideoCount; i++) {
				m_pMotionEnableCheck[i].setCheckClick(!bCheckState);
				m_pMotionHoldTimeCombo[i].SetTriangleClickable(!bCheckState);
				m_pMotionAreaBtn[i].setEnabled(!bCheckState);
				m_pMotionAreaBtn[i].setTextColor(!bCheckState?Color.WHITE:Color.GRAY);
				m_pMotionTriggerBtn[i].setEnabled(!bCheckState);
				m_pMotionTriggerBtn[i].setTextColor(!bCheckState?Color.WHITE:Color.GRAY);
			}
			m_pMotionEnableAll.setCheckClick(bCheckState);
			m_pMotionHoldTimeAll.SetTriangleClickable(bCheckState);
			break;
		case 1002:
			for (int i = 0; i < m_iParent.m_iVideoCount; i++) {
				m_pSensorEnable[i].setCheckClick(!bCheckState);
				m_pSensorName[i].setEnabled(!bCheckState);
				m_pSensorType[i].SetTriangleClickable(!bCheckState);
				m_pSensorHold[i].SetTriangleClickable(!bCheckState);
				m_pSensorTrigger[i].setEnabled(!bCheckState);
				m_pSensorTrigger[i].setTextColor(!bCheckState?Color.WHITE:Color.GRAY);
			}
			m_pSensorEnableAll.setCheckClick(bCheckState);
			m_pSensorTypeAllCombo.SetTriangleClickable(bCheckState);
			m_pSensorHoldAllCombo.SetTriangleClickable(bCheckState);
			m_pSensorTriggerAllBtn.setEnabled(bCheckState);
			m_pSensorTriggerAllBtn.setTextColor(!bCheckState?Color.GRAY:Color.WHITE);
			break;
		}

	}

	private DropView.DropViewClick m_iDropViewClick = new DropView.DropViewClick() {
		@Override
		public void onItemClick(DropView view, BaseAdapter adapter,
				int position, long id) {
			int iTag = (Integer) view.getTag();
			ComboBoxNotify(iTag);
		}
	};

	private void InitAreaUI(int iChannel) {
		if (m_pAreaView != null) {
			m_pAreaView.removeAllViews();
			removeView(m_pAreaView);
			m_pAreaView = null;
		}

		HideBaseLayout();
		m_iTitleView.setVisibility(View.INVISIBLE);

		m_iAreaChannel = iChannel;
		m_iFrameChannel= iChannel;
		final int DEFAULT_LEFT = (int) (10 * m_iWidthDensity);
		final int DEFAULT_TOP = (int) (10 * m_iHeightDensity);
		int fTopPosition = DEFAULT_TOP;
		int buttonHeight = (int) (50 * m_iHeightDensity);
		int height = m_iViewHeight - m_iBottomTabBar.getLayoutParams().height
				- fTopPosition;
		m_pAreaView = AddOneABSLayout(getContext(), this, m_iViewWidth,
				height, 0, fTopPosition);
		Button iBtn = AddButtonToLayout(getContext(), m_pAreaView,
				getContext().getString(R.string.Configure_OK),
				(int) (100 * m_iWidthDensity), buttonHeight,
				m_iViewWidth - (int) (200 * m_iWidthDensity), fTopPosition,
				1);
		iBtn.setTag(2100);
		iBtn.setGravity(Gravity.CENTER);
		iBtn.setOnClickListener(m_iMotionAreaClick);

		Button aBtn = AddButtonToLayout(getContext(), m_pAreaView,
				getContext().getString(R.string.Configure_Cancel),
				(int) (100 * m_iWidthDensity), buttonHeight, m_iViewWidth
						- (int) (100 * m_iWidthDensity), fTopPosition,
				1);
		aBtn.setTag(2101);
		aBtn.setGravity(Gravity.CENTER);
		aBtn.setOnClickListener(m_iMotionAreaClick);

		fTopPosition += buttonHeight + DEFAULT_TOP;

		// Channel list
		ArrayList<ComboItem> pChannelArray = new ArrayList<ComboItem>();
		for (int i = 0; i < m_iParent.m_iVideoCount; i++) {
			ComboItem pItem = new ComboItem();
			pItem.iItemValue = i;
			pItem.iItemString = getContext()
					.getString(R.string.Configure_Channel)
					+ (pItem.iItemValue + 1);
			pChannelArray.add(pItem);
		}

		int iTextWidth = (int) (0.3 * m_iViewWidth);
		int iTextHeight = (int) (50 * m_iHeightDensity);
		AddTextViewToLayOut(getContext(), m_pAreaView,
				getContext().getString(R.string.Configure_Channel), iTextWidth,
				iTextHeight, DEFAULT_LEFT, fTopPosition,
				1);

		m_pAreaChannelCombo = AddDropViewToLayout(getContext(), m_pAreaView,
				iTextWidth, iTextHeight, iTextWidth,
				(int) (200 * m_iHeightDensity), true, (int) (0.5 * m_iViewWidth),
				fTopPosition, 1);
		m_pAreaChannelCombo.setValues(pChannelArray);
		m_pAreaChannelCombo.SetIntValue(pChannelArray.get(iChannel)
				.iItemValue);
		m_pAreaChannelCombo.setTag(2300);
		m_pAreaChannelCombo.setItemInterface(m_iDropViewClick);

		fTopPosition += iTextHeight + DEFAULT_TOP;
		ArrayList<ComboItem> pSenseArray = new ArrayList<ComboItem>();
		for (int i = 0; i < 8; i++) {
			ComboItem pItem = new ComboItem();
			pItem.iItemValue = i;
			pItem.iItemString = (pItem.iItemValue + 1) + "";
			pSenseArray.add(pItem);
		}
		AddTextViewToLayOut(getContext(), m_pAreaView,
				getContext().getString(R.string.Configure_Alram_Motion_Sensity_Name),
				iTextWidth, iTextHeight, DEFAULT_LEFT, fTopPosition,
				1);
		m_pAreaSenseCombo = AddDropViewToLayout(getContext(), m_pAreaView, iTextWidth, iTextHeight, iTextWidth,
				(int) (200 * m_iHeightDensity), true, (int) (0.5 * m_iViewWidth),
				fTopPosition, 1);
		m_pAreaSenseCombo.setValues(pSenseArray);
		m_pAreaSenseCombo.SetIntValue(m_lAlarmArea[iChannel].sensitivity);
		m_pAreaSenseCombo.setTag(2301);
		m_pAreaSenseCombo.setItemInterface(m_iDropViewClick);

		fTopPosition += iTextHeight + DEFAULT_TOP;

		int videoWidth = m_iViewWidth - DEFAULT_LEFT * 4;
		int videoHeight = height - fTopPosition;

		// Align the video height to the motion grid rows
		videoHeight = videoHeight - (videoHeight % m_lAlarmArea[iChannel].areaInfo.gridHeight);
		m_Player = new VideoView(getContext(), this,
				"00-00-00-00-00");
		m_Player.setVideoChannel(iChannel);
		m_Player.setLayoutParams(new AbsoluteLayout.LayoutParams(videoWidth, videoHeight,
				DEFAULT_LEFT * 2, fTopPosition));
		m_Player.SetupLayout();
		m_Player.UpdateLayOut();
		m_Player.setServerBase(m_iParent.m_iParent.m_pServerHandle);

		m_pAreaView.addView(m_Player);
		RequestLive(iChannel);

		m_pAreaSetView = new AreaView(getContext());
		m_pAreaSetView.setLayoutParams(new AbsoluteLayout.LayoutParams(videoWidth,
				videoHeight, DEFAULT_LEFT * 2, fTopPosition));
		m_pAreaSetView.SetupLayout(
				m_lAlarmArea[iChannel].areaInfo.gridHeight, m_lAlarmArea[iChannel].areaInfo.gridWidth);
		ByteArrayInputStream bais = new ByteArrayInputStream(
				m_lAlarmArea[iChannel].areaInfo.pData);
		m_pAreaSetView.setValues(bais);
		m_pAreaView.addView(m_pAreaSetView);
		HideProgressView();
	}
}
