/*
 * Drives a live-video screen: a pool of sixteen VideoView tiles laid out in one of several grids,
 * an operation bar of image buttons along the bottom, pop-up dialogs for PTZ, channel choice, talk
 * and stream quality, and a collapsible server list on the right. SetupLayout builds everything
 * once, and every size comes from this view's layout params, so those must be set first. User
 * actions end up in StartRequestLive and RequestLive, which bind a tile to a device channel and
 * ask its NewServerBase to start or stop that stream. The server pushes headers and frames back
 * through the Server_* callbacks, which find the tile by server address and channel. Shared state
 * includes GlobalUnit.m_iDisplayMode (the chosen grid), the local m_iDisplayMode (the grid
 * actually laid out), the parent's m_pServerHandle (the selected device) and the talk and audio
 * flags.
 */
package com.beldevo.ui;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.FloatMath;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.audio.AudioCapture;
import com.beldevo.audio.AudioCaptureInterface;
import com.beldevo.device.DeviceItem;
import com.beldevo.network.GlobalUnit;
import com.beldevo.server.BITMAPINFOHEADER;
import com.beldevo.server.FrameAtom;
import com.beldevo.server.NewServerBase;
import com.beldevo.server.ServerType;
import com.beldevo.server.WAVEFORMATEX;
import com.beldevo.skin.BaseAbsoluteLayout;
import com.beldevo.skin.UICheckBox;
import com.beldevo.skin.UICheckBoxInterface;
import com.beldevo.skin.UIModelDialog;
import com.beldevo.skin.UIToast;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

public class LiveViewLayout extends BaseAbsoluteLayout implements VideoViewInterface, AudioCaptureInterface, UICheckBoxInterface,
        SeekBar.OnSeekBarChangeListener, ServerListViewLayout2.ServerListInterface {
    /**
     * Tile pool built in SetupVideoUI, where each tile's view id is set to its index. Tiles past
     * the current grid size are hidden and stopped but never removed, and a tile whose
     * getVideoChannel() is -1 is idle.
     */
    VideoView[] m_iVideoWindow = new VideoView[16];

    /**
     * Checkboxes of the channel-picker dialog, indexed by zero-based channel. SetupChannelUI fills
     * only the first GetVideoChannelCount() entries and leaves the rest null, which is why each
     * use checks for null.
     */
    UICheckBox[] m_iCHCheckBox = new UICheckBox[64];
    /**
     * Extra VideoView kept invisible and used only to play talk audio: Server_TalkHeader and
     * Server_TalkData feed it, and StartTalk, StopTalk and RequestTalkResponse switch its audio on
     * and off.
     */
    VideoView m_iTalkWindow = null;

    /**
     * m_iVideoLayout holds the tile grid, and its width changes when the server list is collapsed
     * or the screen goes full screen; m_iOPLayout is the bottom button bar whose top edge
     * positions the dialog arrows.
     */
    AbsoluteLayout m_iVideoLayout = null;
    AbsoluteLayout m_iOPLayout = null;
    /**
     * Built in SetupLayout; in this class only ReturnResponse uses it, to empty it and make it
     * visible.
     */
    AbsoluteLayout m_iLoginLayout = null;

    UIModelDialog m_iPTZLayout = null;
    /**
     * The view id of this dialog stores the display mode the user is picking channels for:
     * ShowChannelUI sets it, and ChannelUIOKResponse and UICheckBoxInterface_Clicked read it back.
     */
    UIModelDialog m_iCHLayout = null;
    private UIModelDialog m_iQualityLayout = null;

    /**
     * One button per grid size. Outside CMS mode each is hidden when the device has fewer channels
     * than the grid holds, and hidden buttons take no slot in the bar.
     */
    private ImageButton m_iDisModeOne = null;
    private ImageButton m_iDisModeFour = null;
    private ImageButton m_iDisModeSix = null;
    private ImageButton m_iDisModeEight = null;
    private ImageButton m_iDisModeNine = null;
    private ImageButton m_iDisModeThirteen = null;
    private ImageButton m_iDisModeSixteen = null;

    private ImageButton m_iFavButton = null;
    private ImageButton m_iPTZButton = null;
    private ImageButton m_iRecordButton = null;
    private ImageButton m_iAudioButton = null;
    private ImageButton m_iTalkButton = null;
    private ImageButton m_iCaptureButton = null;
    private ImageButton m_iQualityButton = null;

    /**
     * Owner screen that holds the selected server handle, the per-channel DeviceItem records, the
     * online server list and the "do not ask again" alert flags used here.
     */
    MainViewLayout m_iParent = null;

    /**
     * PTZ sliders. Progress values are zero-based and are sent as they are by PTZResponse, while
     * the labels beside them show progress + 1.
     */
    SeekBar m_PTZSpeedBar = null;
    SeekBar m_PTZPresetBar = null;
    SeekBar m_PTZCruiseBar = null;
    TextView m_PTZSpeedBarText = null;
    TextView m_PTZPresetBarText = null;
    TextView m_PTZCruiseBarText = null;
    ImageView m_PTZPresetBarRun = null;
    ImageView m_PTZCruiseBarRun = null;
    ImageView m_PTZCruiseBarStop = null;
    /**
     * Non-null exactly while StartTalk has created a microphone capture; StopTalk stops it and
     * sets it back to null.
     */
    private AudioCapture m_AudioCaptureHandle = null;

    ArrayList<DeviceItem> m_FSChannelList = new ArrayList<DeviceItem>();
    /**
     * Channels currently ticked in the channel dialog, in the order they were ticked, so
     * UICheckBoxInterface_Clicked can drop the oldest one when the limit is reached.
     */
    ArrayList<Integer> m_SetChannelList = new ArrayList<Integer>();

    /**
     * Pinch state for scaleWithFinger: the finger distance when the second finger went down, and
     * whether that distance was large enough (over 10 px) to count as a zoom gesture.
     */
    private float m_oldDist = 1f;
    private boolean m_bZoomMode = false;
    private int m_bCurrentChMode = 1;
    /**
     * One-shot timer that sends a PTZ stop 500 ms after a gesture has started a PTZ move.
     */
    private Timer m_PtzTimer = null;
    private TimerTask m_PtzTimerTask = null;

    private boolean m_bFullScreen = false;
    /**
     * m_bCanRequestTalk is false from the moment a talk request is sent until RequestTalkResponse
     * arrives, so a second request cannot go out meanwhile; the lock guards reads and writes of
     * the flag.
     */
    private ReentrantLock m_bCanRequestTalkLock = new ReentrantLock();
    private boolean m_bCanRequestTalk = true;
    /**
     * m_pTalkHandle is the server in two-way talk; m_pAudioHandle is the server whose audio was
     * opened last and is told to stop (RequestAuido(0)) when audio is closed.
     */
    private NewServerBase m_pTalkHandle = null;
    private NewServerBase m_pAudioHandle = null;
    private boolean m_bTalkPlaying = false;
    private boolean m_bAudioPlaying = false;

    /**
     * Width of the video area with the server list open (three quarters of this view);
     * ShowServerOPClick restores it when the list is reopened.
     */
    int m_iVideoLayoutWidth = 0;
    private UIModelDialog m_iTalkLayout = null;
    private ListView m_lvOnlineServer = null;
    private TalkItemAdaper m_OnlineServerAdapter = null;

    int iedgeDistance = 2;
    private ImageView m_ivShowServerOP = null;
    /**
     * Size of the image that collapses and expands the server list.
     */
    int iButtonWidth = 26;
    int iButtonHeight = 26;
    /**
     * Button and grid size saved while a confirm dialog is open, so
     * ChooseAlertDialog_Positive_Clicked can carry on with the same request.
     */
    private View m_iDisModeView = null;
    private int m_iDisModeIndex = -1;

    private ServerListViewLayout2 m_ServerListLayout = null;

    private TextView m_iChannelView = null;
    private UIToast m_toast = null;
    private ImageView m_iQualityImage = null;
    /**
     * Number of tiles actually laid out. It differs from GlobalUnit.m_iDisplayMode while one tile
     * is zoomed by a double tap: then this is 1 and the global keeps the grid size to go back to.
     */
    int m_iDisplayMode = 1;

    static final int MAX_CHANNEL_COUNT = 16;
    static final int UPDATE_SERVERLIST = 4097;
    static final int MODIFY_SERVERLIST = 4099;
    static final int DELETE_SERVERLIST = 4101;
    static final int UPDATE_FAVORITELIST = 4098;
    static final int MODIFY_FAVORITELIST = 4100;
    static final int DELETE_FAVORITELIST = 4102;
    /**
     * Of these ids, the BEST_PLAY_*_ALERT and RECORD_ALERT values are passed to
     * ShowChooseAlertDialog and handled again in ChooseAlertDialog_Positive_Clicked.
     */
    static final int BEST_PLAY_CMS_ALERT = 4103;
    static final int BEST_PLAY_FAVORITE_ALERT = 4104;
    static final int BEST_PLAY_IN_CMS_ALERT = 4107;
    static final int BEST_PLAY_OUT_CMS_ALERT = 4106;
    static final int RECORD_ALERT = 4108;

    /**
     * Monitor for TalkResponse. Java monitors are reentrant, so the recursive call TalkResponse
     * makes when switching servers does not block itself.
     */
    Object mutex = new Object();

    /**
     * Handler bound to the looper of the thread that creates this view. Message 0 comes from
     * Server_VideoHeader and re-enables the quality toggle image that its click listener disabled;
     * message 1 moves the quality dialog's arrow to follow the button after the bar has been laid
     * out again.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (m_iQualityImage != null && m_iQualityImage.isEnabled() == false)
                    m_iQualityImage.setEnabled(true);
            }
            else if (msg.what == 1) {
                m_iQualityLayout.ChangeArrowPosition(m_iQualityButton, m_iOPLayout.getTop());
            }
        }
    };

    /**
     * True while one tile is zoomed to the whole area by a double tap; m_iDoubleWindowList then
     * holds the channels of the other tiles (with their tile index) so they can be played again
     * when the zoom ends.
     */
    public boolean m_bDoubleTap = false;
    private ArrayList<DeviceItem> m_iDoubleWindowList = new ArrayList<DeviceItem>();
    int m_iPressChannel = 0;
    /**
     * Every DeviceItem passed to DisConnectDevice is added here.
     */
    private ArrayList<DeviceItem> m_DisConnectItemList = new ArrayList<DeviceItem>();

    /**
     * Only stores the owner; SetupLayout must be called after this view has layout params, because
     * all sizes are read from them.
     */
    public LiveViewLayout(Context context, MainViewLayout iParent) {
        super(context);
        m_iParent = iParent;
    }

    public void UpdateServerList() {
        if (m_ServerListLayout != null) {
            m_ServerListLayout.UpdateServerList();
        }
    }

    /**
     * Stops talk if the owner reports it running (with m_bTalkPlaying true, TalkResponse takes its
     * stop branch), then stops every busy tile's stream and releases all of its resources.
     * StopAllPlayers below does the same but leaves the tiles' resources in place.
     */
    public void ReleaseAllResource() {
        if (m_iTalkWindow != null && m_iParent != null && m_iParent.GetServerTalkPlaying() == true) {
            if (m_pTalkHandle != null) {
                TalkResponse(m_pTalkHandle);
            }
        }
        for (int i = 0; i < m_iVideoWindow.length; i++) {
            VideoView iTempVideoView = m_iVideoWindow[i];
            if (iTempVideoView != null && iTempVideoView.getVideoChannel() != -1) {
                RequestLive(iTempVideoView.getServerBase(), iTempVideoView, iTempVideoView.getVideoChannel(), true);
                iTempVideoView.ReleaseAllResource();
            }
        }
    }

    public void StopAllPlayers() {

        if (m_iTalkWindow != null && m_iParent != null && m_iParent.GetServerTalkPlaying() == true) {
            if (m_pTalkHandle != null) {
                TalkResponse(m_pTalkHandle);
            }
        }

        for (int i = 0; i < m_iVideoWindow.length; i++) {
            VideoView iTempVideoView = m_iVideoWindow[i];
            if (iTempVideoView != null && iTempVideoView.getVideoChannel() != -1) {
                RequestLive(iTempVideoView.getServerBase(), iTempVideoView, iTempVideoView.getVideoChannel(), true);
            }
        }
    }

    /**
     * Splits the view into a video area three quarters wide above a full-width operation bar of
     * height LIVE_UI.OP_HEIGHT. For example a 1280x720 view with an 80 px bar gives a 960x640
     * video area at (0,0), the bar at y 640 and the list toggle at x 965. The video area must
     * exist before the Setup* calls, which size their dialogs from it, and SetupServerOPUI also
     * needs m_iVideoLayoutWidth.
     */
    public void SetupLayout() {
        this.setBackgroundResource(R.drawable.background);
        int iViewWidth = this.getLayoutParams().width;
        int iViewHeight = this.getLayoutParams().height;

        m_iVideoLayout = AddOneABSLayout(getContext(), this, iViewWidth * 3 / 4, iViewHeight - LIVE_UI.OP_HEIGHT, 0, 0);
        m_iVideoLayoutWidth = iViewWidth * 3 / 4;
        m_iVideoLayout.setBackgroundResource(R.drawable.background);
        m_iOPLayout = AddOneABSLayout(getContext(), this, iViewWidth, LIVE_UI.OP_HEIGHT, 0, iViewHeight - LIVE_UI.OP_HEIGHT);
        AddBGImageToView(getContext(), m_iOPLayout, R.drawable.tableback, m_iOPLayout.getLayoutParams().width, m_iOPLayout.getLayoutParams().height,
                0, 0);

        m_iLoginLayout = new AbsoluteLayout(getContext());
        m_iLoginLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth, iViewHeight, 0, 0));

        // Centered vertically in the video area; a tag of true means the server list is currently
        // shown.
        m_ivShowServerOP = AddImageViewToLayOut(getContext(), this, R.drawable.slider_btn, iButtonWidth, iButtonHeight, m_iVideoLayoutWidth + 5,
                (iViewHeight - iButtonHeight - LIVE_UI.OP_HEIGHT) / 2, 1);
        m_ivShowServerOP.setTag(true);
        m_ivShowServerOP.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowServerOPClick(v);
            }
        });

        SetupVideoUI();
        SetupOperationUI();

        SetupPTZUI();
        SetupChannelUI();
        SetupServerOPUI();
        SetupTalkUI();
        SetupQualityLayout();

        // Added after the sixteen tiles, so it sits above them in the layout, but it stays
        // invisible because it only plays talk audio.
        m_iTalkWindow = AddVideoViewToLayout(m_iVideoLayout);
        m_iTalkWindow.SetupLayout();
        m_iTalkWindow.setVisibility(View.INVISIBLE);
        m_iChannelView = AddTextViewToLayOut(getContext(), this, "", LayoutParams.WRAP_CONTENT, MAIN_UI.MAIN_UI_TITLE, 0, 0, 1);
        m_toast = new UIToast(getContext());
        m_toast.SetupLayout("");
    }

    /**
     * Passes true so the selected tiles take a server-side capture rather than the local one the
     * capture button asks for.
     */
    void CaptureServerImage() {
        CaptureResponse(true);
    }

    /**
     * The server list fills the width right of the toggle image: view width minus video width
     * minus 26 minus 10, for example 1280 - 960 - 36 = 284 px at x 996. A saved list type of -1
     * means none was saved; a saved favorite-group-set type is changed to the main CMS type before
     * it is applied.
     */
    void SetupServerOPUI() {
        int iButtonWidth = 26;
        int iViewWidth = this.getLayoutParams().width;
        int iViewHeight = this.getLayoutParams().height - LIVE_UI.OP_HEIGHT;
        int iServerOPRightWidth = iViewWidth - m_iVideoLayoutWidth - iButtonWidth - 10;

        m_ServerListLayout = new ServerListViewLayout2(this.getContext(), m_iParent);
        this.addView(m_ServerListLayout, new LayoutParams(iServerOPRightWidth, iViewHeight, m_iVideoLayoutWidth + iButtonWidth + 10, 0));
        m_ServerListLayout.SetupLayout();
        if (GlobalUnit.m_iServerListType == -1) {
            m_ServerListLayout.SetServerListType(ServerListType.SERVER_LIST_TYPE_MAIN_NORMAL);
        }
        else {
            if (GlobalUnit.m_iServerListType == ServerListType.SERVER_LIST_TYPE_FAV_GROUP_SET)
                GlobalUnit.m_iServerListType = ServerListType.SERVER_LIST_TYPE_MAIN_CMS;
            m_ServerListLayout.SetServerListType(GlobalUnit.m_iServerListType);
        }
        m_ServerListLayout.SetServerListInterface(this);
        m_ServerListLayout.SetLiveViewDelegate(this);
    }

    /**
     * Each tile's view id equals its index, which DeleteExistView compares with
     * DeviceItem.m_iVideoIndex.
     */
    void SetupVideoUI() {
        for (int i = 0; i < m_iVideoWindow.length; i++) {
            m_iVideoWindow[i] = AddVideoViewToLayout(m_iVideoLayout);
            m_iVideoWindow[i].SetupLayout();
            m_iVideoWindow[i].setId(i);
        }
    }

    /**
     * Places the buttons right to left. iButtonCount is the number of visible slots, and the first
     * x is (gap + width) * count - width; each visible button then moves x left by one slot. With
     * width 39, gap 5 and 14 slots the quality button sits at 577 and the one-channel button at 5.
     * A hidden button is still created, at the same x as the next button, and does not move x.
     */
    void SetupOperationUI() {
        final int iOPHeight = m_iOPLayout.getLayoutParams().height;
        final int width = m_iOPLayout.getLayoutParams().width;

        final int iButtonHeight = ViewPositionDefine.ComputeXScale(31);
        final int iButtonWidth = ViewPositionDefine.ComputeXScale(39);
        final int iVDistance = (iOPHeight - iButtonHeight) / 2;
        final int iHDistance = ViewPositionDefine.ComputeXScale(5);
        int iButtonCount = 14;
        // Defaults when there is no server handle; an NVR is treated as having one channel.
        int iChannelCount = 16;

        if (m_iParent != null && m_iParent.m_pServerHandle != null) {
            iChannelCount = m_iParent.GetVideoChannelCount();
            if (m_iParent.m_pServerHandle.isNvrDevice() == true)
                iChannelCount = 1;
        }
        if (GlobalUnit.m_bCMSStatus == false) // 只有在CMS状态下才显示所有按钮
        {
            // Outside CMS mode the favorite and grid buttons a device cannot use are removed from
            // the count, and an NVR loses one more slot; in CMS mode all fourteen stay.
            iButtonCount = GetOperationButtonCount(iButtonCount, iChannelCount);

            if (m_iParent != null && m_iParent.m_pServerHandle != null && m_iParent.m_pServerHandle.isNvrDevice() == true) {
                iButtonCount--;
            }
        }
        // Reads m_iParent.m_pServerHandle without the null checks used above, so an owner is
        // required here.
        boolean bRecordState = GetRecordVisible(m_iParent.m_pServerHandle);
        if (bRecordState == false)
            iButtonCount--;

        int fXPosition = (iHDistance + iButtonWidth) * iButtonCount - iButtonWidth;
        m_iQualityButton = AddBGImageButtonToLayout(getContext(), m_iOPLayout, R.drawable.codeswitch, iButtonWidth, iButtonHeight, fXPosition,
                iVDistance, 1);
        m_iQualityButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QualiteResponse();
            }
        });
        // Starts hidden; UpdateQualityUI shows it only when CheckNeedShowQuality holds. It still
        // takes the rightmost slot either way.
        m_iQualityButton.setVisibility(View.INVISIBLE);
        fXPosition = fXPosition - iButtonWidth - iHDistance;
        if (m_iParent != null && m_iParent.m_pServerHandle != null) {
            UpdateQualityUI(m_iParent.m_pServerHandle);
        }

        m_iPTZButton = AddBGImageButtonToLayout(getContext(), m_iOPLayout, R.drawable.ptz, iButtonWidth, iButtonHeight, fXPosition, iVDistance, 1);
        m_iPTZButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Acts as a toggle: if the PTZ dialog is up, closing all dialogs hides it;
                // otherwise it opens only when the selected tile has a server and a channel.
                if (GlobalUnit.PTZ_VISIBLE) {
                    CloseUIModelDialog();
                }
                else
                {
                    CloseUIModelDialog();
                    VideoView iTempVideoView = GetSelectPlayer();
                    if (iTempVideoView != null && iTempVideoView.getServerBase() != null && GetSelectedChannel() != -1) {
                        PTZActionResponse(v);
                    }
                }
            }
        });
        fXPosition = fXPosition - iButtonWidth - iHDistance;

        m_iTalkButton = AddBGImageButtonToLayout(getContext(), m_iOPLayout, R.drawable.talk, iButtonWidth, iButtonHeight, fXPosition, iVDistance, 1);
        m_iTalkButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping again while the talk dialog is shown closes it instead of opening it
                // again.
                if (m_iTalkLayout != null && m_iTalkLayout.getVisibility() == View.VISIBLE) {
                    CloseUIModelDialog();
                }
                else {
                    CloseUIModelDialog();
                    TalkButtonClickResponse(v);
                }
            }
        });

        fXPosition = fXPosition - iButtonWidth - iHDistance;

        m_iAudioButton = AddBGImageButtonToLayout(getContext(), m_iOPLayout, R.drawable.audio, iButtonWidth, iButtonHeight, fXPosition, iVDistance,
                1);
        m_iAudioButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CloseUIModelDialog();
                VideoView iTempVideoView = GetSelectPlayer();
                if (iTempVideoView != null && iTempVideoView.getServerBase() != null) {
                    AudioResponse(iTempVideoView);
                }
            }
        });

        fXPosition = fXPosition - iButtonWidth - iHDistance;
        m_iCaptureButton = AddBGImageButtonToLayout(getContext(), m_iOPLayout, R.drawable.capture, iButtonWidth, iButtonHeight, fXPosition,
                iVDistance, 1);
        m_iCaptureButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CloseUIModelDialog();
                VideoView iTempVideoView = GetSelectPlayer();
                if (iTempVideoView != null && iTempVideoView.getServerBase() != null && GetSelectedChannel() != -1) {
                    CaptureResponse(false);
                }
            }
        });

        fXPosition = fXPosition - iButtonWidth - iHDistance;
        m_iRecordButton = AddBGImageButtonToLayout(getContext(), m_iOPLayout, R.drawable.record, iButtonWidth, iButtonHeight, fXPosition, iVDistance,
                1);
        // A recording tile is stopped at once; starting goes through ClickRecord, which can ask
        // for confirmation when another tile is already recording.
        m_iRecordButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseUIModelDialog();
                VideoView iTempVideoView = GetSelectPlayer();
                if (iTempVideoView != null && iTempVideoView.getServerBase() != null && GetSelectedChannel() != -1) {
                    boolean bRecordState = iTempVideoView.getRecordState();
                    if (bRecordState == true) {
                        RecordResponse();
                    }
                    else {
                        ClickRecord();
                    }
                }
            }
        });

        // The record button takes a slot only when GetRecordVisible allows it; otherwise the next
        // button takes its x.
        if (bRecordState == true) {
            fXPosition = fXPosition - iButtonWidth - iHDistance;
        }
        else
            m_iRecordButton.setVisibility(View.INVISIBLE);

        m_iFavButton = AddBGImageButtonToLayout(getContext(), m_iOPLayout, R.drawable.fav1, iButtonWidth, iButtonHeight, fXPosition, iVDistance, 1);
        m_iFavButton.setVisibility(View.INVISIBLE);
        // Outside CMS mode more than nine favorites of the login device (and no earlier
        // acceptance) brings up a confirm dialog, and PlayFavChResponse runs only if it is
        // accepted. In CMS mode iCount stays 0, so favorites play directly.
        m_iFavButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseUIModelDialog();
                int iCount = 0;
                if (GlobalUnit.m_bCMSStatus == false)
                {
                    iCount = m_iParent.GetFavoriteCounts(m_iParent.GetLoginDevice());
                }
                if (m_iParent.GetPlayAlert() == false && iCount > 9) {
                    ShowChooseAlertDialog(getContext(), getContext().getString(R.string.ServerList_Over_Best_Play), BEST_PLAY_FAVORITE_ALERT);
                }
                else {
                    PlayFavChResponse();
                }
            }
        });

        // Shown in CMS mode, or for a non-NVR login device with more than one channel.
        // GetLoginDevice() must not be null here.
        if (GlobalUnit.m_bCMSStatus == true || (m_iParent.GetLoginDevice().m_iTotalCount > 1 && m_iParent.IsNVRDevice() == false)) {
            m_iFavButton.setVisibility(View.VISIBLE);
            fXPosition = fXPosition - iButtonWidth - iHDistance;
        }

        m_iDisModeSixteen = AddBGImageButtonToLayout(getContext(), m_iOPLayout, R.drawable.dis_sixteen, iButtonWidth, iButtonHeight, fXPosition,
                iVDistance, 1);
        m_iDisModeSixteen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every grid button follows one pattern: if the channel dialog is already open for
                // this grid size (its id), the tap closes it; otherwise dialogs close and the
                // request goes to the channel picker outside CMS mode or straight to relayout in
                // CMS mode. Only this sixteen-tile button also skips the request when the grid is
                // already sixteen.
                if (m_iCHLayout != null && m_iCHLayout.getVisibility() == View.VISIBLE && m_iCHLayout.getId() == 16) {
                    CloseUIModelDialog();
                }
                else {
                    CloseUIModelDialog();
                    if (GlobalUnit.m_iDisplayMode != 16) {
                        if (GlobalUnit.m_bCMSStatus == false)
                            DisModeResponse(v, 16);
                        else
                            DisModeResponse(16);
                    }
                }
            }
        });

        // A grid button is kept only when the device has at least as many channels as the grid
        // holds, or in CMS mode.
        if (GlobalUnit.m_bCMSStatus == false && iChannelCount < 16) {
            m_iDisModeSixteen.setVisibility(View.INVISIBLE);
        }
        else {
            fXPosition = fXPosition - iButtonWidth - iHDistance;
        }

        m_iDisModeThirteen = AddBGImageButtonToLayout(getContext(), m_iOPLayout, R.drawable.dis_thirteen, iButtonWidth, iButtonHeight, fXPosition,
                iVDistance, 1);
        m_iDisModeThirteen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (m_iCHLayout != null && m_iCHLayout.getVisibility() == View.VISIBLE && m_iCHLayout.getId() == 13) {
                    CloseUIModelDialog();
                }
                else {
                    CloseUIModelDialog();
                    if (GlobalUnit.m_bCMSStatus == false)
                        DisModeResponse(v, 13);
                    else
                        DisModeResponse(13);
                }
            }
        });
        if (GlobalUnit.m_bCMSStatus == false && iChannelCount < 13) {
            m_iDisModeThirteen.setVisibility(View.INVISIBLE);
        }
        else {
            fXPosition = fXPosition - iButtonWidth - iHDistance;
        }

        m_iDisModeNine = AddBGImageButtonToLayout(getContext(), m_iOPLayout, R.drawable.dis_nine, iButtonWidth, iButtonHeight, fXPosition, iVDistance,
                1);
        m_iDisModeNine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (m_iCHLayout != null && m_iCHLayout.getVisibility() == View.VISIBLE && m_iCHLayout.getId() == 9) {
                    CloseUIModelDialog();
                }
                else {
                    CloseUIModelDialog();
                    if (GlobalUnit.m_bCMSStatus == false)
                        DisModeResponse(v, 9);
                    else
                        DisModeResponse(9);
                }
            }
        });
        if (GlobalUnit.m_bCMSStatus == false && iChannelCount < 9) {
            m_iDisModeNine.setVisibility(View.INVISIBLE);
        }
        else {
            fXPosition = fXPosition - iButtonWidth - iHDistance;
        }

        m_iDisModeEight = AddBGImageButtonToLayout(getContext(), m_iOPLayout, R.drawable.dis_eight, iButtonWidth, iButtonHeight, fXPosition,
                iVDistance, 1);
        m_iDisModeEight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (m_iCHLayout != null && m_iCHLayout.getVisibility() == View.VISIBLE && m_iCHLayout.getId() == 8) {
                    CloseUIModelDialog();
                }
                else {
                    CloseUIModelDialog();
                    if (GlobalUnit.m_bCMSStatus == false)
                        DisModeResponse(v, 8);
                    else
                        DisModeResponse(8);
                }
            }
        });
        if (GlobalUnit.m_bCMSStatus == false && iChannelCount < 8) {
            m_iDisModeEight.setVisibility(View.INVISIBLE);
        }
        else {
            fXPosition = fXPosition - iButtonWidth - iHDistance;
        }

        m_iDisModeSix = AddBGImageButtonToLayout(getContext(), m_iOPLayout, R.drawable.dis_six, iButtonWidth, iButtonHeight, fXPosition, iVDistance,
                1);
        m_iDisModeSix.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (m_iCHLayout != null && m_iCHLayout.getVisibility() == View.VISIBLE && m_iCHLayout.getId() == 6) {
                    CloseUIModelDialog();
                }
                else {
                    CloseUIModelDialog();
                    if (GlobalUnit.m_bCMSStatus == false)
                        DisModeResponse(v, 6);
                    else
                        DisModeResponse(6);
                }
            }
        });
        if (GlobalUnit.m_bCMSStatus == false && iChannelCount < 6) {
            m_iDisModeSix.setVisibility(View.INVISIBLE);
        }
        else {
            fXPosition = fXPosition - iButtonWidth - iHDistance;
        }

        m_iDisModeFour = AddBGImageButtonToLayout(getContext(), m_iOPLayout, R.drawable.dis_four, iButtonWidth, iButtonHeight, fXPosition, iVDistance,
                1);
        m_iDisModeFour.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (m_iCHLayout != null && m_iCHLayout.getVisibility() == View.VISIBLE && m_iCHLayout.getId() == 4) {
                    CloseUIModelDialog();
                }
                else {
                    CloseUIModelDialog();
                    if (GlobalUnit.m_bCMSStatus == false)
                        DisModeResponse(v, 4);
                    else
                        DisModeResponse(4);
                }
            }
        });
        if (GlobalUnit.m_bCMSStatus == false && iChannelCount < 4) {
            m_iDisModeFour.setVisibility(View.INVISIBLE);
        }
        else {
            fXPosition = fXPosition - iButtonWidth - iHDistance;
        }

        m_iDisModeOne = AddBGImageButtonToLayout(getContext(), m_iOPLayout, R.drawable.dis_one, iButtonWidth, iButtonHeight, fXPosition, iVDistance,
                1);
        m_iDisModeOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (m_iCHLayout != null && m_iCHLayout.getVisibility() == View.VISIBLE && m_iCHLayout.getId() == 1) {
                    CloseUIModelDialog();
                }
                else {
                    CloseUIModelDialog();
                    if (GlobalUnit.m_bCMSStatus == false)
                        DisModeResponse(v, 1);
                    else
                        DisModeResponse(1);
                }
            }
        });

        fXPosition = fXPosition - iButtonWidth - iHDistance;
    }

    /**
     * CMS-mode grid change. Grids of more than nine tiles need one confirmation unless the owner's
     * play-alert flag is set; the mode is saved so the positive answer can call
     * ShowDisModeResponse with it.
     */
    public void DisModeResponse(int iDisMode) {
        m_iDisModeIndex = iDisMode;
        if (m_iParent.GetPlayAlert() == false && iDisMode > 9) {
            ShowChooseAlertDialog(getContext(), getResources().getString(R.string.ServerList_Over_Best_Play), BEST_PLAY_IN_CMS_ALERT);
        }
        else {
            ShowDisModeResponse(iDisMode);
        }
    }

    /**
     * Applies a new grid size in CMS mode. When the size changes, tiles beyond the new size are
     * stopped, the grid is laid out, channels saved by a double-tap zoom are played again in the
     * other tiles, and the selected tile is restarted when its stream kind no longer fits: in
     * one-tile mode a sub-stream tile is restarted so RequestLive can choose the main stream, and
     * in a grid a main-stream tile is restarted so it falls back to the sub stream.
     */
    public void ShowDisModeResponse(int iDisMode) {
        if (GlobalUnit.m_iDisplayMode != iDisMode) {
            int iPlayIndex = 0;
            int i;
            // Runs only when shrinking: going from 9 to 4 stops tiles 4 through 8; when growing
            // the range is empty.
            for (i = iDisMode; i < GlobalUnit.m_iDisplayMode; i++) {
                VideoView iTempVideoView = m_iVideoWindow[i];
                if (iTempVideoView.getVideoChannel() != -1) {
                    RequestLive(iTempVideoView.getServerBase(), iTempVideoView, iTempVideoView.getVideoChannel(), true);
                    iTempVideoView.ReleaseResource();
                }
            }
            SetupDisplayMode(iDisMode);

            VideoView iSelectView = GetSelectPlayer();

            // m_iDoubleWindowList is empty unless a tile was zoomed by a double tap, so this loop
            // usually ends at once.
            for (i = 0; i < m_iDisplayMode; i++) {
                VideoView iTempVideoView = m_iVideoWindow[i];
                if (iPlayIndex >= m_iDoubleWindowList.size())
                    break;
                if (iTempVideoView != null && iTempVideoView != iSelectView) {
                    DeviceItem iChannelItem = m_iDoubleWindowList.get(iPlayIndex);
                    if (iChannelItem != null) {
                        StartRequestLive(iTempVideoView, iChannelItem);
                    }
                    iPlayIndex++;
                }
            }

            // Runs after SetupDisplayMode, so CheckNeedShowQuality inside RequestLive already sees
            // the new local mode.
            if (iDisMode == 1) {
                if (iSelectView.getPreMainCodeStream() == false) {
                    DeviceItem iChannelItem = m_iParent.GetDeviceChannelItem(iSelectView.getServerAddress(), iSelectView.getVideoChannel());
                    StartRequestLive(iSelectView, iChannelItem);
                }
            }
            else {
                if (m_iParent.GetMainStreamState() == true) {
                    if (iSelectView.getServerBase() != null && iSelectView.getPreMainCodeStream() == true) {
                        DeviceItem iChannelItem = m_iParent.GetDeviceChannelItem(iSelectView.getServerAddress(), iSelectView.getVideoChannel());
                        StartRequestLive(iSelectView, iChannelItem);
                    }
                }
            }
            m_iDoubleWindowList.clear();
            m_bDoubleTap = false;
        }
        else // CH数不变
        {
            // Same grid size while a tile is zoomed: a double tap on the selected tile is
            // simulated, which ends the zoom.
            if (m_bDoubleTap == true)
                VideoViewInterface_DoubleTap(GetSelectPlayer());
        }

        // The global changes only after all of the above, because the stop loop reads its old
        // value.
        GlobalUnit.m_iDisplayMode = iDisMode;

        if (GlobalUnit.m_iDisplayMode == 1)
            UpdateQualityUI(m_iParent.m_pServerHandle);
        else
            UpdateQualityUI(null);

        UpdateOperationUI(true);
        if (m_ServerListLayout != null)
            m_ServerListLayout.GetPlayerChannel();

    }

    /**
     * Hides recording only when every one of these holds: video type 1, main stream preferred,
     * one-tile mode, and a server that is an NVR or SDI device. Any other case, including a null
     * server, returns true.
     */
    boolean GetRecordVisible(NewServerBase iServerClient) {
        if (m_iParent.GetVideoType() != 1 || m_iParent.GetMainStreamState() == false || m_iDisplayMode != 1
                || iServerClient == null || !(iServerClient.isNvrDevice() || iServerClient.isSDIDevice())) {
            return true;
        }
        else
            return false;
    }

    /**
     * Moves the existing bar buttons into place after the grid, device or stream settings change,
     * using the same slot arithmetic as SetupOperationUI but taking size and y from the favorite
     * button. Here the channel count comes from the login device's m_iTotalCount, and the record
     * slot comes before capture, so when record is hidden capture takes its place.
     * GetSelectPlayer() must return a tile, which ShowSelectedView guarantees after any layout.
     */
    void UpdateOperationUI(boolean bCloseModel) {

        if (bCloseModel == true)
            CloseUIModelDialog();

        UpdateQualityUI(m_iParent.m_pServerHandle);
        boolean bRecordState = GetRecordVisible(GetSelectPlayer().getServerBase());
        int iChannelCount = 16;

        if (m_iParent != null && m_iParent.m_pServerHandle != null) {
            iChannelCount = m_iParent.GetLoginDevice().m_iTotalCount;
            if (m_iParent.m_pServerHandle.isNvrDevice() == true)
                iChannelCount = 1;
        }

        int iButtonCount = 14;
        if (GlobalUnit.m_bCMSStatus == false) // 只有在CMS状态下才显示所有按钮
        {
            iButtonCount = GetOperationButtonCount(iButtonCount, iChannelCount);

            if (m_iParent != null && m_iParent.m_pServerHandle != null && m_iParent.m_pServerHandle.isNvrDevice() == true) {
                iButtonCount--;
            }
        }

        if (bRecordState == false)
            iButtonCount--;

        LayoutParams iButtonParmas = (LayoutParams) m_iFavButton.getLayoutParams();
        final int iButtonWidth = iButtonParmas.width;
        final int iButtonHeight = iButtonParmas.height;
        final int iVDistance = iButtonParmas.y;
        final int iHDistance = ViewPositionDefine.ComputeXScale(5);

        int fXPosition = (iHDistance + iButtonWidth) * iButtonCount - iButtonWidth;
        m_iQualityButton.setLayoutParams(new LayoutParams(iButtonWidth, iButtonHeight, fXPosition, iVDistance));

        fXPosition = fXPosition - iHDistance - iButtonWidth;
        m_iPTZButton.setLayoutParams(new LayoutParams(iButtonWidth, iButtonHeight, fXPosition, iVDistance));

        fXPosition = fXPosition - iHDistance - iButtonWidth;
        m_iTalkButton.setLayoutParams(new LayoutParams(iButtonWidth, iButtonHeight, fXPosition, iVDistance));

        fXPosition = fXPosition - iHDistance - iButtonWidth;
        m_iAudioButton.setLayoutParams(new LayoutParams(iButtonWidth, iButtonHeight, fXPosition, iVDistance));

        fXPosition = fXPosition - iHDistance - iButtonWidth;
        m_iRecordButton.setLayoutParams(new LayoutParams(iButtonWidth, iButtonHeight, fXPosition, iVDistance));
        if (bRecordState == true) {
            fXPosition = fXPosition - iHDistance - iButtonWidth;
            m_iRecordButton.setVisibility(View.VISIBLE);
        }
        else
            m_iRecordButton.setVisibility(View.INVISIBLE);

        m_iCaptureButton.setLayoutParams(new LayoutParams(iButtonWidth, iButtonHeight, fXPosition, iVDistance));

        fXPosition = fXPosition - iHDistance - iButtonWidth;
        m_iFavButton.setLayoutParams(new LayoutParams(iButtonWidth, iButtonHeight, fXPosition, iVDistance));
        if (GlobalUnit.m_bCMSStatus == false && (m_iParent.GetLoginDevice().m_iTotalCount <= 1 || m_iParent.IsNVRDevice() == true)) {
            m_iFavButton.setVisibility(View.INVISIBLE);
        }
        else {
            m_iFavButton.setVisibility(View.VISIBLE);
            fXPosition = fXPosition - iHDistance - iButtonWidth;
        }

        m_iDisModeSixteen.setLayoutParams(new LayoutParams(iButtonWidth, iButtonHeight, fXPosition, iVDistance));
        if (GlobalUnit.m_bCMSStatus == false) {
            if (iChannelCount < 16) {
                m_iDisModeSixteen.setVisibility(View.INVISIBLE);
            }
            else {
                fXPosition = fXPosition - iHDistance - iButtonWidth;
            }
        }
        else {
            m_iDisModeSixteen.setVisibility(View.VISIBLE);
            fXPosition = fXPosition - iHDistance - iButtonWidth;
        }

        m_iDisModeThirteen.setLayoutParams(new LayoutParams(iButtonWidth, iButtonHeight, fXPosition, iVDistance));
        if (GlobalUnit.m_bCMSStatus == false) {
            if (iChannelCount < 13) {
                m_iDisModeThirteen.setVisibility(View.INVISIBLE);
            }
            else {
                fXPosition = fXPosition - iHDistance - iButtonWidth;
            }
        }
        else {
            m_iDisModeThirteen.setVisibility(View.VISIBLE);
            fXPosition = fXPosition - iHDistance - iButtonWidth;
        }

        m_iDisModeNine.setLayoutParams(new LayoutParams(iButtonWidth, iButtonHeight, fXPosition, iVDistance));
        if (GlobalUnit.m_bCMSStatus == false) {
            if (iChannelCount < 9) {
                m_iDisModeNine.setVisibility(View.INVISIBLE);
            }
            else {
                fXPosition = fXPosition - iHDistance - iButtonWidth;
            }
        }
        else {
            m_iDisModeNine.setVisibility(View.VISIBLE);
            fXPosition = fXPosition - iHDistance - iButtonWidth;
        }

        m_iDisModeEight.setLayoutParams(new LayoutParams(iButtonWidth, iButtonHeight, fXPosition, iVDistance));
        if (GlobalUnit.m_bCMSStatus == false) {
            if (iChannelCount < 8) {
                m_iDisModeEight.setVisibility(View.INVISIBLE);
            }
            else {
                fXPosition = fXPosition - iHDistance - iButtonWidth;
            }
        }
        else {
            m_iDisModeEight.setVisibility(View.VISIBLE);
            fXPosition = fXPosition - iHDistance - iButtonWidth;
        }

        m_iDisModeSix.setLayoutParams(new LayoutParams(iButtonWidth, iButtonHeight, fXPosition, iVDistance));
        if (GlobalUnit.m_bCMSStatus == false) {
            if (iChannelCount < 6) {
                m_iDisModeSix.setVisibility(View.INVISIBLE);
            }
            else {
                fXPosition = fXPosition - iHDistance - iButtonWidth;
            }
        }
        else {
            m_iDisModeSix.setVisibility(View.VISIBLE);
            fXPosition = fXPosition - iHDistance - iButtonWidth;
        }

        m_iDisModeFour.setLayoutParams(new LayoutParams(iButtonWidth, iButtonHeight, fXPosition, iVDistance));
        if (GlobalUnit.m_bCMSStatus == false) {
            if (iChannelCount < 4) {
                m_iDisModeFour.setVisibility(View.INVISIBLE);
            }
            else {
                fXPosition = fXPosition - iHDistance - iButtonWidth;
            }
        }
        else {
            m_iDisModeFour.setVisibility(View.VISIBLE);
            fXPosition = fXPosition - iHDistance - iButtonWidth;
        }

        m_iDisModeOne.setLayoutParams(new LayoutParams(iButtonWidth, iButtonHeight, fXPosition, iVDistance));

    }

    /**
     * Starts from 14 and removes one slot for the favorite button when the login device has at
     * most one channel, and one for each grid button whose size is more than iChannelCount. For 4
     * channels on a 4-channel device: 14 - 5 = 9 slots (quality, PTZ, talk, audio, capture,
     * record, favorite, four, one).
     */
    int GetOperationButtonCount(int iButtonCount, int iChannelCount) {
        if (m_iParent.GetLoginDevice().m_iTotalCount <= 1) {
            iButtonCount--;
        }

        if (iChannelCount < 16) {
            iButtonCount--;
        }
        if (iChannelCount < 13) {
            iButtonCount--;
        }
        if (iChannelCount < 9) {
            iButtonCount--;
        }
        if (iChannelCount < 8) {
            iButtonCount--;
        }
        if (iChannelCount < 6) {
            iButtonCount--;
        }
        if (iChannelCount < 4) {
            iButtonCount--;
        }
        return iButtonCount;

    }

    /**
     * Non-CMS grid change: same confirmation rule as the CMS version, but the button view is saved
     * too, because the channel picker needs it to place its arrow.
     */
    public void DisModeResponse(View iView, int iDisMode) {
        m_iDisModeIndex = iDisMode;
        if (m_iParent.GetPlayAlert() == false && iDisMode > 9) {
            ShowChooseAlertDialog(getContext(), getResources().getString(R.string.ServerList_Over_Best_Play), BEST_PLAY_OUT_CMS_ALERT);
            m_iDisModeView = iView;
        }
        else {
            ShowChannelUI(iView, iDisMode, GetPlayChannelList());
        }
    }

    /**
     * Opens the channel picker for a grid size, ticked with the channels in iPlayChannelArray,
     * which this method changes. Shorter lists are padded with the lowest channels not yet in them
     * and longer ones are cut from the end: playing [2,5] on an 8-channel device for a four-tile
     * grid gives [2,5,0,1]. With fewer channels than tiles the list stays shorter.
     */
    void ShowChannelUI(View iView, int iDisMode, ArrayList<Integer> iPlayChannelArray) {
        m_iCHLayout.ChangeArrowPosition(iView, m_iOPLayout.getTop());
        m_iCHLayout.setVisibility(View.VISIBLE);
        m_iCHLayout.setId(iDisMode);

        int i = 0;
        for (i = 0; i < m_iParent.GetVideoChannelCount(); i++) {
            if (m_iCHCheckBox[i] != null)
                m_iCHCheckBox[i].SetCheckState(false);
        }

        if ((iDisMode - iPlayChannelArray.size()) > 0) // 比原来通道数多
        {
            for (i = 0; i < m_iParent.GetVideoChannelCount(); i++) {
                boolean bExist = false;
                for (int j = 0; j < iPlayChannelArray.size(); j++) {
                    int iChannel = iPlayChannelArray.get(j);
                    if (i == iChannel) {
                        bExist = true;
                        break;
                    }
                }
                // The size is checked again on every channel, so padding stops as soon as the list
                // holds iDisMode entries.
                if (bExist == false && (iDisMode - iPlayChannelArray.size()) > 0) {
                    iPlayChannelArray.add(i);
                }
            }
        }
        else // 比原来通道数少
        {
            while (iPlayChannelArray.size() > iDisMode) {
                iPlayChannelArray.remove(iPlayChannelArray.size() - 1);
            }
        }

        // Reset so the tick order matches the boxes just ticked, ready for
        // UICheckBoxInterface_Clicked.
        m_SetChannelList.clear();
        for (i = 0; i < iPlayChannelArray.size(); i++) {
            int iChannel = iPlayChannelArray.get(i);
            if (m_iCHCheckBox[iChannel] != null) {
                m_iCHCheckBox[iChannel].SetCheckState(true);
            }
            m_SetChannelList.add(iChannel);
        }
    }

    /**
     * Updates only the first tile showing this server and channel.
     */
    void ChangeCHLightImage(String strAddress, int iChannel, int iResID) {

        for (int i = 0; i < m_iVideoWindow.length; i++) {
            VideoView iTempVideoView = m_iVideoWindow[i];
            if (iTempVideoView != null && iTempVideoView.getServerAddress().equals(strAddress) && iTempVideoView.getVideoChannel() == iChannel) {
                iTempVideoView.UpdateStatusView(iResID);
                break;
            }
        }
    }

    /**
     * Builds the PTZ dialog once. Preset and cruise counts per server type set the range first
     * given to the preset and cruise sliders (count - 1); DVR3 starts at 0 because
     * PTZActionResponse later reads its real counts per channel, and the types not listed also
     * stay at 0.
     */
    public void SetupPTZUI() {
        int iPresetCount = 0;
        int iCruiseCount = 0;
        if (m_iParent.GetServerType() == ServerType.ServerType_DVR2 || m_iParent.GetServerType() == ServerType.ServerType_NewIPC) {
            iPresetCount = 127;
            iCruiseCount = 31;
        }
        else if (m_iParent.GetServerType() == ServerType.ServerType_DVR3) {
            iPresetCount = 0;
            iCruiseCount = 0;
        }
        else if (m_iParent.GetServerType() == ServerType.ServerType_PCDVR) {
            iPresetCount = 15;
            iCruiseCount = 15;
        }
        else if (m_iParent.GetServerType() == ServerType.ServerType_DVR4) {
            iPresetCount = 255;
            iCruiseCount = 7;
        }

        m_iPTZLayout = new UIModelDialog(getContext());
        m_iPTZLayout.setLayoutParams(new LayoutParams(m_iVideoLayout.getLayoutParams().width, getLayoutParams().height, 0, 0));
        m_iPTZLayout.SetOPUI(m_iPTZLayout.getLayoutParams().width, ViewPositionDefine.ComputeYScale(250) + ViewPositionDefine.ComputeYScale(20), 0,
                getLayoutParams().height - ViewPositionDefine.ComputeYScale(250) - ViewPositionDefine.ComputeYScale(20),
                100);
        this.addView(m_iPTZLayout);
        m_iPTZLayout.setVisibility(View.INVISIBLE);
        GlobalUnit.PTZ_VISIBLE = false;

        // Content layout: a square direction pad on the left whose side is the content height
        // minus margins, then a column of +/- buttons starting at x = iViewHeight, then labels,
        // sliders and go/stop images. The slider gets what is left: with width 960, iViewHeight
        // 240, 60 px buttons and text, gap 4, labels 70 and 40 it is 960 - 240 - 240 - 60 - 20 -
        // 70 - 40 = 290.
        final int iViewWidth = m_iPTZLayout.m_iContentArea.getLayoutParams().width;
        final int iViewHeight = m_iPTZLayout.m_iContentArea.getLayoutParams().height - 10;

        final int iButtonWidth = ViewPositionDefine.ComputeXScale(40);
        final int iButtonHeight = ViewPositionDefine.ComputeXScale(40);
        final int iVDistance = ViewPositionDefine.ComputeYScale(4);
        final int iHDistance = iVDistance;
        final int iPaneHeight = iViewHeight - iVDistance * 2;
        final int iPaneWidth = iPaneHeight;

        final int iPane1Width = ViewPositionDefine.ComputeXScale(66);
        final int iPane1Height = ViewPositionDefine.ComputeXScale(66);

        final int iPane2Width = ViewPositionDefine.ComputeXScale(50);
        final int iPane2Height = ViewPositionDefine.ComputeXScale(50);

        final int iOPBtnWidth = ViewPositionDefine.ComputeXScale(60);
        final int iOPBtnHeight = ViewPositionDefine.ComputeXScale(60);
        final int iOPTextWidth = ViewPositionDefine.ComputeXScale(60);
        final int iOPTextHeight = iOPBtnHeight;
        final int iOPVDistance = (iPaneHeight - iOPBtnHeight * 3) / 2;

        final int iSliderTextWidth = ViewPositionDefine.ComputeXScale(70);
        final int iSliderNumTextWidth = ViewPositionDefine.ComputeXScale(40);
        final int iSliderTextHeight = iOPBtnHeight;
        final int iSliderWidth = iViewWidth - iViewHeight - iOPBtnWidth * 4 - iOPTextWidth - iHDistance * 5 - iSliderTextWidth - iSliderNumTextWidth;
        final int iSliderHeight = iOPBtnHeight;

        AddImageViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, R.drawable.ptz_pane, iPaneWidth, iPaneHeight, iHDistance, iVDistance + 5, 1);
        AddImageViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, R.drawable.ptz_pane1, iPane1Width, iPane1Height,
                iHDistance + (iPaneWidth - iPane1Width) / 2, (iPaneHeight - iPane1Height) / 2 + iVDistance + 5, 1);
        AddImageViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, R.drawable.ptz_pane2, iPane2Width, iPane2Height,
                iHDistance + (iPaneWidth - iPane2Width) / 2, (iPaneHeight - iPane2Height) / 2 + iVDistance + 5, 1);

        // Each direction image sends its command while pressed and 0 on release (see PTZResponse
        // with an event). The position passed to AddImageViewTouchEffect must equal the creation
        // position, or the image ends up somewhere else after release.
        ImageView iBtn = AddImageViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, R.drawable.ptz_left, iButtonWidth, iButtonHeight, iHDistance,
                (iPaneHeight - iButtonHeight) / 2 + iVDistance + 5, 1);
        iBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AddImageViewTouchEffect(v, event, iButtonWidth, iButtonHeight, iHDistance, iVDistance + (iPaneHeight - iButtonHeight) / 2 + 5, 5);
                PTZResponse(1, event);
                return true;
            }
        });
        iBtn = AddImageViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, R.drawable.ptz_up, iButtonWidth, iButtonHeight, iHDistance
                + (iPaneWidth - iButtonWidth) / 2, iVDistance + 5, 1);
        iBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AddImageViewTouchEffect(v, event, iButtonWidth, iButtonHeight, iHDistance + (iPaneWidth - iButtonWidth) / 2, iVDistance + 5, 5);
                PTZResponse(3, event);
                return true;
            }
        });

        iBtn = AddImageViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, R.drawable.ptz_right, iButtonWidth, iButtonHeight, iPaneWidth
                - iButtonWidth + iHDistance, (iPaneHeight - iButtonHeight) / 2 + iVDistance + 5, 1);
        iBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AddImageViewTouchEffect(v, event, iButtonWidth, iButtonHeight, iPaneWidth - iButtonWidth + iHDistance, iVDistance
                        + (iPaneHeight - iButtonHeight) / 2 + 5, 5);
                PTZResponse(2, event);
                return true;
            }
        });

        iBtn = AddImageViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, R.drawable.ptz_down, iButtonWidth, iButtonHeight, iHDistance
                + (iPaneWidth - iButtonWidth) / 2, iPaneHeight - iButtonHeight + iVDistance + 5, 1);
        iBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AddImageViewTouchEffect(v, event, iButtonWidth, iButtonHeight, iHDistance + (iPaneWidth - iButtonWidth) / 2, iPaneHeight
                        - iButtonHeight + iVDistance + 5, 5);
                PTZResponse(4, event);
                return true;
            }
        });

        iBtn = AddImageViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, R.drawable.ptz_stop, iButtonWidth, iButtonHeight, iHDistance
                + (iPaneWidth - iButtonWidth) / 2, (iPaneHeight - iButtonHeight) / 2 + iVDistance + 5, 1);
        iBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AddImageViewTouchEffect(v, event, iButtonWidth, iButtonHeight, iHDistance + (iPaneWidth - iButtonWidth) / 2, iVDistance
                        + (iPaneHeight - iButtonHeight) / 2 + 5, 5);
                PTZResponse(0, event);
                return true;
            }
        });
        // The four diagonal images (commands 5 to 8) are added only for DVR3 servers.
        if (m_iParent != null && m_iParent.GetServerType() == ServerType.ServerType_DVR3) {

            iBtn = AddImageViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, R.drawable.ptz_left_up, iButtonWidth, iButtonHeight, iPaneWidth / 4
                    + iHDistance - iButtonWidth / 2, iPaneHeight / 4 + iVDistance - iButtonHeight / 2 + 5, 1);
            iBtn.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    AddImageViewTouchEffect(v, event, iButtonWidth, iButtonHeight, iHDistance + iPaneWidth / 4 - iButtonWidth / 2, iVDistance
                            + iPaneHeight / 4 - iButtonHeight / 2 + 5, 5);
                    PTZResponse(5, event);
                    return true;
                }
            });
            iBtn = AddImageViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, R.drawable.ptz_right_up, iButtonWidth, iButtonHeight, iPaneWidth * 3 / 4
                    + iHDistance - iButtonWidth / 2, iPaneHeight / 4 + iVDistance - iButtonHeight / 2 + 5, 1);
            iBtn.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    AddImageViewTouchEffect(v, event, iButtonWidth, iButtonHeight, iHDistance + iPaneWidth * 3 / 4 - iButtonWidth / 2, iVDistance
                            + iPaneHeight / 4 - iButtonHeight / 2 + 5, 5);
                    PTZResponse(7, event);
                    return true;
                }
            });
            iBtn = AddImageViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, R.drawable.ptz_left_down, iButtonWidth, iButtonHeight, iPaneWidth / 4
                    + iHDistance - iButtonWidth / 2, iPaneHeight * 3 / 4 + iVDistance - iButtonHeight / 2 + 5, 1);
            iBtn.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    AddImageViewTouchEffect(v, event, iButtonWidth, iButtonHeight, iHDistance + iPaneWidth / 4 - iButtonWidth / 2, iVDistance
                            + iPaneHeight * 3 / 4 - iButtonHeight / 2 + 5, 5);
                    PTZResponse(6, event);
                    return true;
                }
            });
            iBtn = AddImageViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, R.drawable.ptz_right_down, iButtonWidth, iButtonHeight, iPaneWidth
                    * 3 / 4 + iHDistance - iButtonWidth / 2, iPaneHeight * 3 / 4 + iVDistance - iButtonHeight / 2 + 5, 1);
            iBtn.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    AddImageViewTouchEffect(v, event, iButtonWidth, iButtonHeight, iHDistance + iPaneWidth * 3 / 4 - iButtonWidth / 2, iVDistance
                            + iPaneHeight * 3 / 4 - iButtonHeight / 2 + 5, 5);
                    PTZResponse(8, event);
                    return true;
                }
            });
        }

        // The three rows of +/- images send 11/12 next to the zoom label, 10/9 next to focus and
        // 13/14 next to iris.
        iBtn = AddImageViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, R.drawable.add1, iOPBtnWidth, iOPBtnHeight, iViewHeight, iVDistance + 5, 1);
        iBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AddImageViewTouchEffect(v, event, iOPBtnWidth, iOPBtnHeight, iViewHeight, iVDistance + 5, 5);
                PTZResponse(11, event);
                return true;
            }
        });

        TextView iTextView = AddTextViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, getContext().getString(R.string.LiveView_Ptz_Zoom),
                iOPTextWidth, iOPTextHeight, iViewHeight + iHDistance + iOPBtnWidth, iVDistance, 1);
        iTextView.setGravity(Gravity.CENTER);

        iBtn = AddImageViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, R.drawable.sub, iOPBtnWidth, iOPBtnHeight, iViewHeight + iHDistance
                + iOPBtnWidth + iOPTextWidth, iVDistance + 5, 1);
        iBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AddImageViewTouchEffect(v, event, iOPBtnWidth, iOPBtnHeight, iViewHeight + iHDistance + iOPBtnWidth + iOPTextWidth, iVDistance + 5, 5);
                PTZResponse(12, event);
                return true;
            }
        });

        iBtn = AddImageViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, R.drawable.add1, iOPBtnWidth, iOPBtnHeight, iViewHeight, iVDistance
                + iOPBtnHeight + iOPVDistance + 5, 1);
        iBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AddImageViewTouchEffect(v, event, iOPBtnWidth, iOPBtnHeight, iViewHeight, iVDistance + iOPBtnHeight + iOPVDistance + 5, 5);
                PTZResponse(10, event);
                return true;
            }
        });

        iTextView = AddTextViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, getContext().getString(R.string.LiveView_Ptz_Focus), iOPTextWidth,
                iOPTextHeight, iViewHeight + iHDistance + iOPBtnWidth, iVDistance + iOPTextHeight + iOPVDistance, 1);
        iTextView.setGravity(Gravity.CENTER);

        iBtn = AddImageViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, R.drawable.sub, iOPBtnWidth, iOPBtnHeight, iViewHeight + iHDistance
                + iOPBtnWidth + iOPTextWidth, iVDistance + iOPBtnHeight + iOPVDistance + 5, 1);
        iBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AddImageViewTouchEffect(v, event, iOPBtnWidth, iOPBtnHeight, iViewHeight + iHDistance + iOPBtnWidth + iOPTextWidth, iVDistance
                        + iOPBtnHeight + iOPVDistance + 5, 5);
                PTZResponse(9, event);
                return true;
            }
        });

        iBtn = AddImageViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, R.drawable.add1, iOPBtnWidth, iOPBtnHeight, iViewHeight, iOPBtnHeight * 2
                + iVDistance + iOPVDistance * 2 + 5, 1);
        iBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AddImageViewTouchEffect(v, event, iOPBtnWidth, iOPBtnHeight, iViewHeight, iVDistance + iOPBtnHeight * 2 + iOPVDistance * 2 + 5, 5);
                PTZResponse(13, event);
                return true;
            }
        });

        iTextView = AddTextViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, getContext().getString(R.string.LiveView_Ptz_Iris), iOPTextWidth,
                iOPTextHeight, iViewHeight + iHDistance + iOPBtnWidth, iOPTextHeight * 2 + iVDistance + iOPVDistance * 2, 1);
        iTextView.setGravity(Gravity.CENTER);

        iBtn = AddImageViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, R.drawable.sub, iOPBtnWidth, iOPBtnHeight, iViewHeight + iHDistance
                + iOPBtnWidth + iOPTextWidth, iOPBtnHeight * 2 + iVDistance + iOPVDistance * 2 + 5, 1);
        iBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AddImageViewTouchEffect(v, event, iOPBtnWidth, iOPBtnHeight, iViewHeight + iHDistance + iOPBtnWidth + iOPTextWidth, iVDistance
                        + iOPBtnHeight * 2 + iOPVDistance * 2 + 5, 5);
                PTZResponse(14, event);
                return true;
            }
        });

        iTextView = AddTextViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, getContext().getString(R.string.LiveView_Ptz_PtzSpeed),
                iSliderTextWidth, iSliderTextHeight, iHDistance * 2 + iViewHeight + iOPBtnWidth * 2 + iOPTextWidth, iVDistance, 1);
        iTextView.setGravity(Gravity.CENTER);

        AbsoluteLayout iSeekLayout = AddOneABSLayout(getContext(), m_iPTZLayout.m_iContentArea, iSliderWidth, iSliderHeight, iHDistance * 2 + iViewHeight
                + iOPBtnWidth * 2 + iOPTextWidth + iSliderTextWidth, iVDistance);
        LinearLayout iSeekLayout1 = AddOneLLayout(getContext(), iSeekLayout, iSliderWidth, iSliderHeight);
        iSeekLayout1.setGravity(Gravity.CENTER_VERTICAL);
        m_PTZSpeedBar = AddSeekBarToLayout(getContext(), iSeekLayout1, iSliderWidth, LayoutParams.WRAP_CONTENT, iHDistance * 2 + iViewHeight + iOPBtnWidth
                * 2 + iOPTextWidth + iSliderTextWidth, iVDistance * 2, 7, 0);
        // Speed slider starts at progress 4, which PTZResponse sends as the speed argument.
        m_PTZSpeedBar.setProgress(4);
        m_PTZSpeedBar.setOnSeekBarChangeListener(this);
        m_PTZSpeedBarText = AddTextViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, "0", iSliderNumTextWidth, iSliderTextHeight, iHDistance * 2
                + iViewHeight + iOPBtnWidth * 2 + iOPTextWidth + iSliderTextWidth + iSliderWidth, iVDistance, 1);
        m_PTZSpeedBarText.setGravity(Gravity.CENTER);
        m_PTZSpeedBarText.setVisibility(View.INVISIBLE);

        iTextView = AddTextViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, getContext().getString(R.string.LiveView_Ptz_Preset), iSliderTextWidth,
                iSliderTextHeight, iHDistance * 2 + iViewHeight + iOPBtnWidth * 2 + iOPTextWidth, iVDistance + iSliderHeight + iOPVDistance, 1);
        iTextView.setGravity(Gravity.CENTER);

        iSeekLayout = AddOneABSLayout(getContext(), m_iPTZLayout.m_iContentArea, iSliderWidth, iSliderHeight, iHDistance * 2 + iViewHeight + iOPBtnWidth
                * 2 + iOPTextWidth + iSliderTextWidth, iVDistance + iSliderHeight + iOPVDistance);
        iSeekLayout1 = AddOneLLayout(getContext(), iSeekLayout, iSliderWidth, iSliderHeight);
        iSeekLayout1.setGravity(Gravity.CENTER_VERTICAL);
        m_PTZPresetBar = AddSeekBarToLayout(getContext(), iSeekLayout1, iSliderWidth, LayoutParams.WRAP_CONTENT, iHDistance * 2 + iViewHeight + iOPBtnWidth
                * 2 + iOPTextWidth + iSliderTextWidth, iVDistance * 2 + iSliderHeight + iOPVDistance, iPresetCount - 1, 0);
        m_PTZPresetBar.setOnSeekBarChangeListener(this);
        m_PTZPresetBarText = AddTextViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, "0", iSliderNumTextWidth, iSliderTextHeight, iHDistance * 2
                + iViewHeight + iOPBtnWidth * 2 + iOPTextWidth + iSliderTextWidth + iSliderWidth, iVDistance + iSliderHeight + iOPVDistance, 1);
        m_PTZPresetBarText.setGravity(Gravity.CENTER);
        m_PTZPresetBarText.setVisibility(View.INVISIBLE);

        iTextView = AddTextViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, getContext().getString(R.string.LiveView_Ptz_Cruise), iSliderTextWidth,
                iSliderTextHeight, iHDistance * 2 + iViewHeight + iOPBtnWidth * 2 + iOPTextWidth, iSliderHeight * 2 + iVDistance + iOPVDistance * 2, 1);
        iTextView.setGravity(Gravity.CENTER);

        iSeekLayout = AddOneABSLayout(getContext(), m_iPTZLayout.m_iContentArea, iSliderWidth, iSliderHeight, iHDistance * 2 + iViewHeight + iOPBtnWidth
                * 2 + iOPTextWidth + iSliderTextWidth, iSliderHeight * 2 + iVDistance + iOPVDistance * 2);
        iSeekLayout1 = AddOneLLayout(getContext(), iSeekLayout, iSliderWidth, iSliderHeight);
        iSeekLayout1.setGravity(Gravity.CENTER_VERTICAL);
        m_PTZCruiseBar = AddSeekBarToLayout(getContext(), iSeekLayout1, iSliderWidth, LayoutParams.WRAP_CONTENT, iHDistance * 2 + iViewHeight + iOPBtnWidth
                * 2 + iOPTextWidth + iSliderTextWidth, iVDistance * 2 + iSliderHeight * 2 + iOPVDistance * 2, iCruiseCount - 1, 0);
        m_PTZCruiseBar.setOnSeekBarChangeListener(this);
        m_PTZCruiseBarText = AddTextViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, "0", iSliderNumTextWidth, iSliderTextHeight, iHDistance * 2
                + iViewHeight + iOPBtnWidth * 2 + iOPTextWidth + iSliderTextWidth + iSliderWidth, iSliderHeight * 2 + iVDistance + iOPVDistance * 2, 1);
        m_PTZCruiseBarText.setGravity(Gravity.CENTER);
        m_PTZCruiseBarText.setVisibility(View.INVISIBLE);

        m_PTZPresetBarRun = AddImageViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, R.drawable.preset_go, iOPBtnWidth, iOPBtnHeight, iHDistance
                * 3 + iViewHeight + iOPBtnWidth * 2 + iOPTextWidth + iSliderWidth + iSliderTextWidth + iSliderNumTextWidth, iVDistance + iSliderHeight
                + iOPVDistance + 5, 1);
        // This listener and the two below call PTZResponse without checking the action, so the
        // command is sent for each touch event the image gets, not only on press: 16 runs the
        // preset, 22 starts a cruise and 23 stops it.
        m_PTZPresetBarRun.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AddImageViewTouchEffect(v, event, iOPBtnWidth, iOPBtnHeight, iViewHeight + iHDistance * 3 + iOPBtnWidth * 2 + iOPTextWidth + iSliderWidth
                        + iSliderTextWidth + iSliderNumTextWidth, iVDistance + iSliderHeight + iOPVDistance + 5, 5);
                PTZResponse(16);
                return true;
            }
        });

        m_PTZCruiseBarRun = AddImageViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, R.drawable.cruise_go, iOPBtnWidth, iOPBtnHeight, iHDistance
                * 3 + iViewHeight + iOPBtnWidth * 2 + iOPTextWidth + iSliderWidth + iSliderTextWidth + iSliderNumTextWidth, iSliderHeight * 2
                + iVDistance + iOPVDistance * 2 + 5, 1);
        m_PTZCruiseBarRun.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AddImageViewTouchEffect(v, event, iOPBtnWidth, iOPBtnHeight, iViewHeight + iHDistance * 3 + iOPBtnWidth * 2 + iOPTextWidth + iSliderWidth
                        + iSliderTextWidth + iSliderNumTextWidth, iVDistance + iSliderHeight * 2 + iOPVDistance * 2 + 5, 5);
                PTZResponse(22);
                return true;
            }
        });

        m_PTZCruiseBarStop = AddImageViewToLayOut(getContext(), m_iPTZLayout.m_iContentArea, R.drawable.cruise_stop, iOPBtnWidth, iOPBtnHeight, iHDistance
                * 4 + iViewHeight + iOPBtnWidth * 3 + iOPTextWidth + iSliderWidth + iSliderTextWidth + iSliderNumTextWidth, iSliderHeight * 2
                + iVDistance + iOPVDistance * 2 + 5, 1);
        m_PTZCruiseBarStop.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AddImageViewTouchEffect(v, event, iOPBtnWidth, iOPBtnHeight, iViewHeight + iHDistance * 4 + iOPBtnWidth * 3 + iOPTextWidth + iSliderWidth
                        + iSliderTextWidth + iSliderNumTextWidth, iVDistance + iSliderHeight * 2 + iOPVDistance * 2 + 5, 5);
                PTZResponse(23);
                return true;
            }
        });
    }

    /**
     * Eight checkboxes per row, rows = ceiling(channels / 8), so 12 channels give 2 rows. Each box
     * is labeled channel + 1 and its id is the zero-based channel; the OK button sits under the
     * last row and calls ChannelUIOKResponse.
     */
    void SetupChannelUI() {
        int iChannelCount = m_iParent.GetVideoChannelCount();
        int iChannelPerRow = 8;
        int iVDistance = ViewPositionDefine.ComputeXScale(5);
        int iHDistance = ViewPositionDefine.ComputeYScale(5);
        int iRowCount = iChannelCount / iChannelPerRow + (iChannelCount % iChannelPerRow > 0 ? 1 : 0);

        int iRowHeight = ViewPositionDefine.ComputeYScale(55);
        int iCheckBoxHeight = iRowHeight;
        int iCheckBoxWidth = m_iVideoLayout.getLayoutParams().width / 8 - iHDistance;

        int iButtonWidth = ViewPositionDefine.ComputeXScale(100);
        int iButtonHeight = ViewPositionDefine.ComputeYScale(50);
        int iViewWidth = iCheckBoxWidth * iChannelPerRow + iHDistance * 8;
        int iViewHeight = iRowCount * iCheckBoxHeight + iButtonHeight + iVDistance * 3;
        int iViewLeft = (m_iVideoLayout.getLayoutParams().width - iViewWidth) / 2;
        int iViewTop = this.getLayoutParams().height - iViewHeight;

        m_iCHLayout = new UIModelDialog(getContext());
        m_iCHLayout.setLayoutParams(new LayoutParams(m_iVideoLayout.getLayoutParams().width, getLayoutParams().height, 0, 0));
        m_iCHLayout.SetOPUI(iViewWidth, ViewPositionDefine.ComputeYScale(20) + iViewHeight, iViewLeft, iViewTop - 20,
                100);
        this.addView(m_iCHLayout);
        m_iCHLayout.setVisibility(View.INVISIBLE);

        for (int i = 0; i < iRowCount; i++) {
            for (int j = 0; j < iChannelPerRow; j++) {
                if (i * iChannelPerRow + j < iChannelCount) {
                    m_iCHCheckBox[i * iChannelPerRow + j] = AddCheckBoxToLayout(getContext(), m_iCHLayout.m_iContentArea, String.valueOf(i
                            * iChannelPerRow + j + 1), false, iCheckBoxWidth, iCheckBoxHeight, iHDistance + j * iCheckBoxWidth, iVDistance + i
                            * iCheckBoxHeight, 1);
                    m_iCHCheckBox[i * iChannelPerRow + j].setId(i * iChannelPerRow + j);
                    m_iCHCheckBox[i * iChannelPerRow + j].SetDelegate(this);
                }
            }
        }

        Button iBtn = AddButtonToLayout(getContext(), m_iCHLayout.m_iContentArea, getResources().getString(R.string.AlarmView_Positive_Title),
                iButtonWidth, iButtonHeight, (iViewWidth - iButtonWidth) / 2, iRowCount * iCheckBoxHeight + iVDistance, 1);
        iBtn.setBackgroundResource(R.drawable.ch_okbuttonclick);
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelUIOKResponse();
            }
        });
        iBtn.setGravity(Gravity.CENTER);
    }

    /**
     * Applies the channel picker: stops every tile, gathers the ticked channels in ascending
     * order, lays out the grid size stored in the dialog id, and plays the i-th ticked channel in
     * tile i. A channel rejected by isChannelPlayingOrNotAllowToPlay leaves its tile empty.
     */
    void ChannelUIOKResponse() {
        m_iCHLayout.setVisibility(View.INVISIBLE);

        int i = 0;
        for (i = 0; i < m_iVideoWindow.length; i++) {
            VideoView iTempVideoView = m_iVideoWindow[i];
            if (iTempVideoView != null && iTempVideoView.getServerBase() != null && iTempVideoView.getVideoChannel() != -1) {
                RequestLive(iTempVideoView.getServerBase(), iTempVideoView, iTempVideoView.getVideoChannel(), true);
                iTempVideoView.ReleaseResource();
            }
        }

        ArrayList<Integer> iCHArray = new ArrayList<Integer>();
        for (i = 0; i < m_iParent.GetVideoChannelCount(); i++) {
            if (m_iCHCheckBox[i] != null && m_iCHCheckBox[i].GetCheckState())
                iCHArray.add(i);
        }

        // The grid size chosen when the dialog was opened, stored in its view id by ShowChannelUI.
        int iDisMode = m_iCHLayout.getId();
        SetupDisplayMode(iDisMode);

        DeviceItem item = m_iParent.GetLoginDevice();
        if (item.m_ServerHandle != null) {
            for (i = 0; i < iCHArray.size(); i++) {
                VideoView iTempVideoView = m_iVideoWindow[i];
                if (iTempVideoView != null) {
                    DeviceItem iChannelItem = m_iParent.GetDeviceChannelItem(item.m_strServerAddress, iCHArray.get(i));
                    if (iChannelItem != null && isChannelPlayingOrNotAllowToPlay(iChannelItem, false) == false) // 判断通道是否已经在播放
                    {
                        StartRequestLive(iTempVideoView, iChannelItem);
                    }
                }
            }
        }
        m_FSChannelList.clear();
        GlobalUnit.m_iDisplayMode = iDisMode;
        UpdateOperationUI(true);
        UpdateQualityUI(m_iParent.m_pServerHandle);
        if (m_ServerListLayout != null)
            m_ServerListLayout.GetPlayerChannel();
    }

    /**
     * Tiles report taps, flings and pinches back to this class through the VideoViewInterface
     * passed here.
     */
    VideoView AddVideoViewToLayout(ViewGroup view) {
        VideoView iVideoWindow = new VideoView(getContext(), this, "00-00-00-00-00");
        view.addView(iVideoWindow);
        return iVideoWindow;
    }

    /**
     * Binds a tile to a channel item and starts it. A device with no handle is shown as offline
     * only when the server list is set to show offline devices, and otherwise nothing changes. A
     * tile already playing is stopped first so the server gets a stop for its old channel.
     */
    void StartRequestLive(VideoView iTempVideoView, DeviceItem iItem) {
        if (iTempVideoView != null && iItem != null) {
            if (m_ServerListLayout.GetShowDeviceOffline() && iItem.m_ServerHandle == null) {
                iTempVideoView.ShowDeviceOffline(true);
            }
            else if (iItem.m_ServerHandle != null) {
                if (iTempVideoView.getVideoChannel() != -1) // 该窗口已经在播放视频
                {
                    RequestLive(iTempVideoView.getServerBase(), iTempVideoView, iTempVideoView.getVideoChannel(), true);
                    iTempVideoView.ReleaseResource();
                }
                iTempVideoView.ShowDeviceOffline(false);
                iTempVideoView.setVideoChannel(iItem.m_iChannel);
                iTempVideoView.setServerBase(iItem.m_ServerHandle);
                iTempVideoView.setServerName(iItem.m_strServerName);
                iTempVideoView.setServerAddress(iItem.m_strServerAddress);
                iTempVideoView.setMacAddress(iItem.m_ServerHandle.getDeviceMAC());
                iTempVideoView.UpdateLayOut();
                RequestLive(iItem.m_ServerHandle, iTempVideoView, iItem.m_iChannel, false);
            }
        }
    }

    /**
     * Single place where streams start (bStopChannel false) and stop (true). Nothing happens for a
     * null server, a null tile or a negative channel. A start refreshes the tile's status light; a
     * stop first closes the tile's audio and recording so neither outlives the stream.
     */
    void RequestLive(NewServerBase iServerBase, VideoView iTempVideoView, int iChannel, boolean bStopChannel) {
        if (iTempVideoView != null && iChannel >= 0 && iServerBase != null) {
            if (bStopChannel == false) {
                // 请求点燃头灯
                UpdateLightState(iServerBase, iChannel);
            }
            if (bStopChannel == true) {
                if (iTempVideoView.GetAudioState() == true) {
                    AudioResponse(iTempVideoView);
                }
                if (iTempVideoView.getRecordState() == true) {
                    iTempVideoView.RecordResponse();
                }
            }

            // User authority bit 0x40 must be set, and live authority must have bit iChannel set:
            // channel 3 with authority 0b1000 gives (8 >> 3) & 1 = 1, so it may play.
            if ((iServerBase.getUserAuthority() & 0x40) == 0x40) {
                if (((iServerBase.getLiveAuthority() >> iChannel & 1) > 0) && (iChannel >= 0)) {
                    // 该通道有预览权限
                    boolean bMainStream = false;
                    // A start uses the main stream only when the quality choice applies
                    // (CheckNeedShowQuality) and the owner prefers main. A stop reuses the stream
                    // recorded when the tile started, so the server stops the same stream it is
                    // sending.
                    if (bStopChannel == false) {
                        if (CheckNeedShowQuality(iServerBase) == true) {
                            bMainStream = m_iParent.GetMainStreamState();
                        }
                    }
                    else
                        bMainStream = iTempVideoView.getPreMainCodeStream();
                    iServerBase.setChannel(iChannel, bStopChannel, bMainStream);
                    if (bStopChannel == false)
                        iTempVideoView.setPreMainCodeStream(bMainStream);
                }
                else {
                    iTempVideoView.ShowNoAuthority(true);
                }
            }
            else {
                iTempVideoView.ShowNoAuthority(true);
            }

        }
    }

    /**
     * Picks one light for the channel from the server's state bit masks in fixed priority, and the
     * first set bit wins: a channel with both the motion and schedule-record bits set shows the
     * motion light, because motion is tested earlier.
     */
    public void UpdateLightState(NewServerBase iServerBase, int iChannel) {
        int iChannelState = 1 << iChannel;
        if ((iServerBase.getVideoLossState() & iChannelState) > 0)
            UpdateChannelBtnState(iServerBase.getServerAddress(), iChannel, LIGHT_STATE.VIDEOLOSS);
        else if ((iServerBase.getSensorState() & iChannelState) > 0)
            UpdateChannelBtnState(iServerBase.getServerAddress(), iChannel, LIGHT_STATE.SENSOR);
        else if ((iServerBase.getMotionState() & iChannelState) > 0)
            UpdateChannelBtnState(iServerBase.getServerAddress(), iChannel, LIGHT_STATE.MOTION);
        else if ((iServerBase.getSheduleRecState() & iChannelState) > 0)
            UpdateChannelBtnState(iServerBase.getServerAddress(), iChannel, LIGHT_STATE.SCHEDULE_REC);
        else if ((iServerBase.getManualRecState() & iChannelState) > 0)
            UpdateChannelBtnState(iServerBase.getServerAddress(), iChannel, LIGHT_STATE.MANUAL_REC);
        else if ((iServerBase.getMotionRecState() & iChannelState) > 0)
            UpdateChannelBtnState(iServerBase.getServerAddress(), iChannel, LIGHT_STATE.MOTION_REC);
        else if ((iServerBase.getSensorRecState() & iChannelState) > 0)
            UpdateChannelBtnState(iServerBase.getServerAddress(), iChannel, LIGHT_STATE.SENSOR_REC);
        else if ((iServerBase.getSwitchState() & iChannelState) > 0)
            UpdateChannelBtnState(iServerBase.getServerAddress(), iChannel, LIGHT_STATE.SWITCH);
        else if ((iServerBase.getShelterState() & iChannelState) > 0)
            UpdateChannelBtnState(iServerBase.getServerAddress(), iChannel, LIGHT_STATE.SHELTER);
        else if ((iServerBase.getiVSState() & iChannelState) > 0)
            UpdateChannelBtnState(iServerBase.getServerAddress(), iChannel, LIGHT_STATE.IVS);
        else if ((iServerBase.getExceptionState() & iChannelState) > 0)
            UpdateChannelBtnState(iServerBase.getServerAddress(), iChannel, LIGHT_STATE.EXCEPTION);
        else
            UpdateChannelBtnState(iServerBase.getServerAddress(), iChannel, LIGHT_STATE.NORMAL);
    }

    /**
     * SHELTER, IVS and EXCEPTION leave the tile's light as it was; SWITCH and any other value show
     * gray.
     */
    void UpdateChannelBtnState(String strAddress, int iChannel, int iStateType) {
        switch (iStateType) {
            case LIGHT_STATE.MOTION:
                ChangeCHLightImage(strAddress, iChannel, R.drawable.yellow);
                break;
            case LIGHT_STATE.SENSOR:
                ChangeCHLightImage(strAddress, iChannel, R.drawable.red);
                break;
            case LIGHT_STATE.VIDEOLOSS:
                ChangeCHLightImage(strAddress, iChannel, R.drawable.blue);
                break;
            case LIGHT_STATE.MANUAL_REC:
                ChangeCHLightImage(strAddress, iChannel, R.drawable.greena);
                break;
            case LIGHT_STATE.MOTION_REC:
                ChangeCHLightImage(strAddress, iChannel, R.drawable.greena);
                break;
            case LIGHT_STATE.SENSOR_REC:
                ChangeCHLightImage(strAddress, iChannel, R.drawable.greena);
                break;
            case LIGHT_STATE.SCHEDULE_REC:
                ChangeCHLightImage(strAddress, iChannel, R.drawable.bluegreen);
                break;
            case LIGHT_STATE.SHELTER:
            case LIGHT_STATE.IVS:
            case LIGHT_STATE.EXCEPTION:
                break;
            case LIGHT_STATE.SWITCH:
                ChangeCHLightImage(strAddress, iChannel, R.drawable.gray);
                break;
            default:
                ChangeCHLightImage(strAddress, iChannel, R.drawable.gray);
                break;
        }
    }

    void RequestIFrame(int iChannel) {
        if (m_iParent != null)
            m_iParent.RequestIFrame(iChannel);
    }

    /**
     * Shows the first iDisMode tiles and stops and hides the rest, then places them. Grids of 6, 8
     * and 13 use one big tile: for 6 on a 3x3 grid of 960x640 (cells 320x213) tile 0 is 640x426 at
     * (0,0), tiles 1 and 2 go down the right column and tiles 3 to 5 along the bottom row. Integer
     * division can leave a few pixels unused at the right and bottom. Other values leave tile
     * positions unchanged.
     */
    public void SetupDisplayMode(int iDisMode) {
        for (int i = 0; i < m_iVideoWindow.length; i++) {
            VideoView iTempVideoView = m_iVideoWindow[i];
            if (i >= iDisMode) {
                if (iTempVideoView.getVideoChannel() != -1) {
                    RequestLive(iTempVideoView.getServerBase(), iTempVideoView, iTempVideoView.getVideoChannel(), true);
                    iTempVideoView.ReleaseResource();
                }
                iTempVideoView.setVisibility(View.INVISIBLE);
            }
            else {
                iTempVideoView.setVisibility(View.VISIBLE);
            }
        }

        int iVideoAreaWidth = m_iVideoLayout.getLayoutParams().width;
        int iVideoAreaHeight = m_iVideoLayout.getLayoutParams().height;

        if (iDisMode == 1) {
            final int iVideoWidth = iVideoAreaWidth;
            final int iVideoHeight = iVideoAreaHeight;
            m_iVideoWindow[0].setLayoutParams(new AbsoluteLayout.LayoutParams(iVideoWidth, iVideoHeight, 0, 0));
            m_iVideoWindow[0].UpdateInformation();
        }
        else {
            int i = 0;
            int j = 0;
            if (iDisMode == 4) {
                final int iVideoWidth = iVideoAreaWidth / 2;
                final int iVideoHeight = iVideoAreaHeight / 2;
                int iPlayerIndex = 0;
                for (i = 0; i < 2; i++) {
                    for (j = 0; j < 2; j++) {
                        m_iVideoWindow[iPlayerIndex].setLayoutParams(new AbsoluteLayout.LayoutParams(iVideoWidth, iVideoHeight, iVideoWidth * j,
                                iVideoHeight * i));
                        m_iVideoWindow[iPlayerIndex].UpdateInformation();
                        iPlayerIndex++;
                    }
                }
            }
            else if (iDisMode == 6) {
                final int iVideoWidth = iVideoAreaWidth / 3;
                final int iVideoHeight = iVideoAreaHeight / 3;

                int iPlayerIndex = 0;
                for (i = 0; i < 3; i++) {
                    for (j = 0; j < 3; j++) {
                        // Skipped cells do not advance iPlayerIndex, so tiles keep consecutive
                        // indices around the big tile.
                        if (i == 0 && j == 0) {
                            m_iVideoWindow[iPlayerIndex].setLayoutParams(new AbsoluteLayout.LayoutParams(iVideoWidth * 2, iVideoHeight * 2, 0, 0));
                            m_iVideoWindow[iPlayerIndex].UpdateInformation();
                        }
                        else if ((i == 1 && j == 0) || (i == 0 && j == 1) || (i == 1 && j == 1)) {
                            continue;
                        }
                        else {
                            m_iVideoWindow[iPlayerIndex].setLayoutParams(new AbsoluteLayout.LayoutParams(iVideoWidth, iVideoHeight, j * iVideoWidth,
                                    i * iVideoHeight));
                            m_iVideoWindow[iPlayerIndex].UpdateInformation();
                        }
                        iPlayerIndex++;
                    }
                }
            }
            else if (iDisMode == 8) {
                final int iVideoWidth = iVideoAreaWidth / 4;
                final int iVideoHeight = iVideoAreaHeight / 4;

                int iPlayerIndex = 0;
                for (i = 0; i < 4; i++) {
                    for (j = 0; j < 4; j++) {
                        // Tile 0 covers three by three cells; tiles 1 to 3 fill the right column
                        // and tiles 4 to 7 the bottom row.
                        if (i == 0 && j == 0) {
                            m_iVideoWindow[iPlayerIndex].setLayoutParams(new AbsoluteLayout.LayoutParams(iVideoWidth * 3, iVideoHeight * 3, 0, 0));
                            m_iVideoWindow[iPlayerIndex].UpdateInformation();
                        }
                        else if ((i == 1 && j == 0) || (i == 2 && j == 0) || (i == 0 && j == 1) || (i == 1 && j == 1) || (i == 2 && j == 1)
                                || (i == 0 && j == 2) || (i == 1 && j == 2) || (i == 2 && j == 2)) {
                            continue;
                        }
                        else {
                            m_iVideoWindow[iPlayerIndex].setLayoutParams(new AbsoluteLayout.LayoutParams(iVideoWidth, iVideoHeight, j * iVideoWidth,
                                    i * iVideoHeight));
                            m_iVideoWindow[iPlayerIndex].UpdateInformation();
                        }
                        iPlayerIndex++;
                    }
                }
            }
            else if (iDisMode == 9) {
                final int iVideoWidth = iVideoAreaWidth / 3;
                final int iVideoHeight = iVideoAreaHeight / 3;
                int iPlayerIndex = 0;
                for (i = 0; i < 3; i++) {
                    for (j = 0; j < 3; j++) {
                        m_iVideoWindow[iPlayerIndex].setLayoutParams(new AbsoluteLayout.LayoutParams(iVideoWidth, iVideoHeight, j * iVideoWidth, i
                                * iVideoHeight));
                        m_iVideoWindow[iPlayerIndex].UpdateInformation();
                        iPlayerIndex++;
                    }
                }

            }
            else if (iDisMode == 13) {

                final int iVideoWidth = iVideoAreaWidth / 4;
                final int iVideoHeight = iVideoAreaHeight / 4;
                int iPlayerIndex = 0;
                for (i = 0; i < 4; i++) {
                    for (j = 0; j < 4; j++) {
                        // The big tile sits at cell (1,1) and covers two by two cells: tiles 0 to
                        // 3 fill row 0, tiles 4 to 8 go around the big one and tiles 9 to 12 fill
                        // row 3.
                        if (i == 1 && j == 1) {
                            m_iVideoWindow[iPlayerIndex].setLayoutParams(new AbsoluteLayout.LayoutParams(iVideoWidth * 2, iVideoHeight * 2, j
                                    * iVideoWidth, i * iVideoHeight));
                            m_iVideoWindow[iPlayerIndex].UpdateInformation();
                        }
                        else if ((i == 2 && j == 1) || (i == 1 && j == 2) || (i == 2 && j == 2)) {
                            continue;
                        }
                        else {
                            m_iVideoWindow[iPlayerIndex].setLayoutParams(new AbsoluteLayout.LayoutParams(iVideoWidth, iVideoHeight, j * iVideoWidth,
                                    i * iVideoHeight));
                            m_iVideoWindow[iPlayerIndex].UpdateInformation();
                        }
                        iPlayerIndex++;
                    }
                }
            }
            else if (iDisMode == 16) {
                final int iVideoWidth = iVideoAreaWidth / 4;
                final int iVideoHeight = iVideoAreaHeight / 4;

                int iPlayerIndex = 0;
                for (i = 0; i < 4; i++) {
                    for (j = 0; j < 4; j++) {
                        m_iVideoWindow[iPlayerIndex].setLayoutParams(new AbsoluteLayout.LayoutParams(iVideoWidth, iVideoHeight, j * iVideoWidth, i
                                * iVideoHeight));
                        m_iVideoWindow[iPlayerIndex].UpdateInformation();
                        iPlayerIndex++;
                    }
                }
            }
        }

        // Clearing m_bDoubleTap here means any caller that needs the zoom flag must read it before
        // calling.
        m_iDisplayMode = iDisMode;
        ShowSelectedView();
        m_bDoubleTap = false;
    }

    /**
     * Deselects hidden tiles and, when no visible tile is selected, selects tile 0 and makes its
     * server the owner's current handle. Afterwards GetSelectPlayer always finds a tile.
     */
    void ShowSelectedView() {
        boolean isSelected = false;
        for (int i = 0; i < m_iVideoWindow.length; i++) {
            if (i < m_iDisplayMode) {
                if (m_iVideoWindow[i] != null && m_iVideoWindow[i].GetSelected() == true)
                    isSelected = true;
            }
            else {
                if (m_iVideoWindow[i] != null)
                    m_iVideoWindow[i].SetSelected(false);
            }
        }

        if (isSelected == false) {
            m_iVideoWindow[0].SetSelected(true);
            if (m_iVideoWindow[0].getServerBase() != null) {
                m_iParent.m_pServerHandle = m_iVideoWindow[0].getServerBase();
            }
        }

    }

    /**
     * Unless the owner's record alert has been accepted, starting a second recording brings up a
     * confirm dialog (RECORD_ALERT), and RecordResponse runs only when it is accepted.
     */
    public void ClickRecord() {
        if (m_iParent.GetRecordAlert() == false) {
            int iCount = 0;
            for (int i = 0; i < m_iVideoWindow.length; i++) {
                if (m_iVideoWindow[i] != null && m_iVideoWindow[i].getRecordState() == true)
                    iCount++;
            }

            if (iCount >= 1) {
                ShowChooseAlertDialog(getContext(), getContext().getString(R.string.LiveView_Record_Tips), RECORD_ALERT);
                return;
            }

        }
        RecordResponse();
    }

    /**
     * Toggles recording on the selected tile and, when recording has just started, asks the owner
     * for an I-frame on that channel so the recording gets a key frame to start from.
     */
    public void RecordResponse() {
        for (int i = 0; i < m_iVideoWindow.length; i++) {
            if (m_iVideoWindow[i] != null && m_iVideoWindow[i].GetSelected() == true) {
                m_iVideoWindow[i].RecordResponse();
                if (m_iVideoWindow[i].getRecordState() == true)
                    RequestIFrame(m_iVideoWindow[i].getVideoChannel());
            }
        }
    }

    /**
     * Closes audio on every tile, sending the audio server a stop once for each such tile, then
     * stops any talk and unticks every online server so the talk list matches.
     */
    public void CloseAllAudioAndTalk() {
        int i = 0;
        for (i = 0; i < m_iVideoWindow.length; i++) {
            if (m_iVideoWindow[i] != null && m_iVideoWindow[i].GetAudioState() == true && m_pAudioHandle != null) {
                m_pAudioHandle.RequestAuido(0);
                m_iVideoWindow[i].AudioResponse(m_pAudioHandle.getServerType(), false);
            }
        }
        m_bAudioPlaying = false;
        if (m_iTalkWindow != null && m_bTalkPlaying == true) {
            StopTalk();
            for (i = 0; i < m_iParent.m_OnlineServerList.size(); i++) {
                DeviceItem iDeviceItem = m_iParent.m_OnlineServerList.get(i);
                if (iDeviceItem.m_bCheckState == true) {
                    iDeviceItem.m_bCheckState = false;
                    m_iParent.m_OnlineServerList.set(i, iDeviceItem);
                }
            }
            m_OnlineServerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For servers other than NewIPC, channels at or above the audio channel count only get a "no
     * audio" toast: with 4 audio channels, channel 5 fails 5 > 3. Opening audio first closes all
     * other audio and talk, so one source plays at a time. The owner gets channel + 1 when opening
     * and 0 when closing.
     */
    public void AudioResponse(VideoView iTempVideoView) {
        if (iTempVideoView != null) {
            if (m_iParent != null && m_iParent.GetServerType() != ServerType.ServerType_NewIPC
                    && iTempVideoView.getVideoChannel() > m_iParent.GetAudioChannelCount() - 1) {
                // 如果该服务器没有音频通道的话
                m_toast.SetTextAndShow(getContext().getString(R.string.noaudio));
            }
            else {
                boolean bAudioOpen = iTempVideoView.GetAudioState();
                if (bAudioOpen == false) {
                    CloseAllAudioAndTalk();
                    // The selected tile's server, since a single tap makes it the owner's current
                    // handle.
                    m_pAudioHandle = m_iParent.m_pServerHandle;
                }
                iTempVideoView.AudioResponse(m_iParent.GetServerType(), false);
                m_bAudioPlaying = !bAudioOpen;
                if (m_iParent != null) {
                    m_iParent.RequestAudio(m_bAudioPlaying ? iTempVideoView.getVideoChannel() + 1 : 0);
                }
            }
        }
    }

    /**
     * Opens the talk dialog with its arrow under the talk button and refreshes the list of online
     * servers.
     */
    public void TalkButtonClickResponse(View iView) {
        if (m_iTalkLayout.getVisibility() == View.INVISIBLE)
            m_iTalkLayout.setVisibility(View.VISIBLE);
        m_iTalkLayout.ChangeArrowPosition(iView, m_iOPLayout.getTop());
        UpdateOnlineTalk();
    }

    /**
     * Toggles two-way talk with iServerBase. The server must support talk and grant authority bit
     * 0x400. Starting is refused while an earlier request is waiting for RequestTalkResponse;
     * otherwise it blocks further requests, closes all audio and talk, and sends the request.
     * m_bTalkPlaying becomes true at once and RequestTalkResponse later sets its final value.
     */
    public void TalkResponse(NewServerBase iServerBase) {
        synchronized (mutex) {
            if (iServerBase != null) {
                if (!iServerBase.getSupportTalk()) {
                    ShowMessageBox(getContext(), getContext().getString(R.string.noauthor));
                }
                else {
                    if ((iServerBase.getUserAuthority() & 0x400) != 0x400) {
                        ShowMessageBox(getContext(), getContext().getString(R.string.noauthor));
                    }
                    else {
                        if (m_bTalkPlaying == false) // 从(false) -> 开启对讲
                        {
                            m_bCanRequestTalkLock.lock();
                            if (m_bCanRequestTalk == false) {
                                m_bCanRequestTalkLock.unlock();
                            }
                            else {
                                m_bCanRequestTalk = false;
                                m_bCanRequestTalkLock.unlock();
                                CloseAllAudioAndTalk();
                                iServerBase.RequestTalk(true);
                                m_bTalkPlaying = true;
                                m_pTalkHandle = iServerBase;
                            }
                        }
                        else {
                            // Stopping: if another server was passed, the current talk stops and
                            // the recursive call, now seeing m_bTalkPlaying false, starts talk
                            // with the new server; the same server just clears the handle.
                            m_bCanRequestTalkLock.lock();
                            m_bCanRequestTalk = true;
                            m_bCanRequestTalkLock.unlock();

                            StopTalk();
                            if (m_pTalkHandle.getServerAddress().equals(iServerBase.getServerAddress()) == false)
                                TalkResponse(iServerBase);
                            else
                                m_pTalkHandle = null;
                        }
                    }
                }
            }
        }
    }

    public void CaptureResponse(boolean isServerCaptuer) {
        for (int i = 0; i < m_iVideoWindow.length; i++) {
            if (m_iVideoWindow[i] != null && m_iVideoWindow[i].GetSelected() == true) {
                m_iVideoWindow[i].CaptureResponse(isServerCaptuer);
            }
        }
    }

    /**
     * Checks in order: PTZ support, user authority bit 0x20, a selected channel (nothing happens
     * for -1) and the channel's bit in the PTZ authority mask. It then sets the slider ranges for
     * the server type and toggles the dialog. GlobalUnit.PTZ_VISIBLE tracks the dialog, and the
     * fling and pinch handlers read it.
     */
    public void PTZActionResponse(View iView) {
        int iChannel = GetSelectedChannel();
        if (m_iParent.GetPTZEnable() == false) // 服务器不支持云台
        {
            ShowMessageBox(getContext(), getContext().getString(R.string.LiveView_Alert_No_PTZ));
        }
        else if ((m_iParent.GetUserAuthority() & 0x20) != 0x20) // 服务器端禁止
        {
            ShowMessageBox(getContext(), getContext().getString(R.string.LiveView_Alert_No_PTZ));
        }
        else if (iChannel == -1) // 用户未选择视频通道
        {
        }
        else if ((m_iParent.GetPTZAuthority() >> iChannel & 1) <= 0) {
            ShowMessageBox(getContext(), getContext().getString(R.string.LiveView_Alert_No_PTZ));
        }
        else {
            // DVR3 counts are read per channel from the owner, so the dialog waits (with a toast)
            // while the owner is still fetching them. A count of 0 disables that slider and dims
            // its go/stop images to alpha 122.
            if (m_iParent.GetServerType() == ServerType.ServerType_DVR3) {
                if (m_iParent.GetNeedRequestPtz() == true) {
                    m_toast.SetTextAndShow(getContext().getString(R.string.Live_Searching_Preset_And_Cruise));
                    return;
                }
                int iPresetCount = m_iParent.GetPresetCount(iChannel);
                int iCruiseCount = m_iParent.GetCruiseCount(iChannel);
                m_PTZPresetBar.setMax(iPresetCount - 1);
                m_PTZCruiseBar.setMax(iCruiseCount - 1);

                if (iPresetCount == 0) {
                    m_PTZPresetBar.setEnabled(false);
                    m_PTZPresetBarRun.setEnabled(false);
                    m_PTZPresetBarRun.setAlpha(122);
                }
                else {
                    m_PTZPresetBar.setEnabled(true);
                    m_PTZPresetBarRun.setEnabled(true);
                    m_PTZPresetBarRun.setAlpha(255);
                }

                if (iCruiseCount == 0) {
                    m_PTZCruiseBar.setEnabled(false);
                    m_PTZCruiseBarRun.setEnabled(false);
                    m_PTZCruiseBarStop.setEnabled(false);
                    m_PTZCruiseBarRun.setAlpha(122);
                    m_PTZCruiseBarStop.setAlpha(122);
                }
                else {
                    m_PTZCruiseBar.setEnabled(true);
                    m_PTZCruiseBarRun.setEnabled(true);
                    m_PTZCruiseBarStop.setEnabled(true);
                    m_PTZCruiseBarRun.setAlpha(255);
                    m_PTZCruiseBarStop.setAlpha(255);
                }
            }
            else if (m_iParent.GetServerType() == ServerType.ServerType_NewIPC || m_iParent.GetServerType() == ServerType.ServerType_DVR2) {
                m_PTZPresetBar.setMax(127);
                m_PTZCruiseBar.setMax(31);
                m_PTZPresetBar.setEnabled(true);
                m_PTZCruiseBar.setEnabled(true);
            }
            else if (m_iParent.GetServerType() == ServerType.ServerType_PCDVR) {
                m_PTZPresetBar.setMax(15);
                m_PTZCruiseBar.setMax(15);
                m_PTZPresetBar.setEnabled(true);
                m_PTZCruiseBar.setEnabled(true);
            }
            else if (m_iParent.GetServerType() == ServerType.ServerType_DVR4) {
                m_PTZPresetBar.setMax(255);
                m_PTZCruiseBar.setMax(7);
                m_PTZPresetBar.setEnabled(true);
                m_PTZCruiseBar.setEnabled(true);
            }

            if (m_iPTZLayout.getVisibility() == View.VISIBLE) {
                m_iPTZLayout.setVisibility(View.INVISIBLE);
                GlobalUnit.PTZ_VISIBLE = false;
            }
            else {
                m_iPTZLayout.ChangeArrowPosition(iView, m_iOPLayout.getTop());
                m_iPTZLayout.setVisibility(View.VISIBLE);
                GlobalUnit.PTZ_VISIBLE = true;
            }
        }
    }

    /**
     * Pressing sends the command and releasing sends 0 (stop); other actions such as moves send
     * nothing.
     */
    public void PTZResponse(int iPtzCommand, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            PTZResponse(iPtzCommand);
        }
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            PTZResponse(0);
        }
    }

    /**
     * The third argument is the preset slider's value for command 16 and the cruise slider's value
     * for every other command; speed is sent zero-based as well.
     */
    public void PTZResponse(int iPtzCommand) {
        if (m_iParent != null) {
            m_iParent.RequestPtz(GetSelectedChannel(), iPtzCommand, (iPtzCommand == 16) ? m_PTZPresetBar.getProgress()
                    : m_PTZCruiseBar.getProgress(), m_PTZSpeedBar.getProgress());
        }
    }

    /**
     * Starts microphone capture for talk: DVR3 and DVR4 at 8000 Hz with 320 * 10 as the last
     * argument, NewIPC with 64 * 10, and any other type without starting capture. The result is
     * true when a capture object was created here and its StartCapture (if one ran) returned true;
     * a null talk handle also gives true because the condition short-circuits. If capture already
     * exists it returns false.
     */
    boolean StartTalk() {
        boolean bNeedRequest = false;
        if (m_AudioCaptureHandle == null) {
            m_AudioCaptureHandle = new AudioCapture(this);
            if (m_pTalkHandle == null
                    || (m_pTalkHandle.getServerType() == ServerType.ServerType_DVR3 || m_pTalkHandle.getServerType() == ServerType.ServerType_DVR4 ? m_AudioCaptureHandle.StartCapture(8000, true, true, 320 * 10) : m_pTalkHandle
                            .getServerType() == ServerType.ServerType_NewIPC ? m_AudioCaptureHandle.StartCapture(8000, true, true, 64 * 10) : true))
            {
                bNeedRequest = true;
            }
        }
        return bNeedRequest;
    }

    /**
     * Stops the microphone, turns talk playback off for servers other than NewIPC (the same
     * servers RequestTalkResponse turned it on for), tells the server to end talk and puts back
     * the idle talk button image.
     */
    void StopTalk() {
        if (m_AudioCaptureHandle != null) {
            m_AudioCaptureHandle.StopCapture();
            m_AudioCaptureHandle = null;
        }
        if (m_pTalkHandle != null) {
            if (m_pTalkHandle.getServerType() != ServerType.ServerType_NewIPC) {
                if (m_iTalkWindow != null) {
                    m_iTalkWindow.AudioResponse(m_pTalkHandle.getServerType(), true);
                }
            }
            m_pTalkHandle.RequestTalk(false);
            m_bTalkPlaying = false;
        }

        if (m_iTalkButton != null)
            m_iTalkButton.setBackgroundResource(R.drawable.talk);
    }

    /**
     * Audio frames go to every tile with audio on, whatever the frame's channel; AudioResponse
     * keeps at most one such tile in normal use.
     */
    public void Server_AudioData(FrameAtom frame) {
        if (frame != null && m_iVideoWindow != null) {
            for (int i = 0; i < m_iVideoWindow.length; i++) {
                VideoView iTempVideoView = m_iVideoWindow[i];
                if (iTempVideoView != null && iTempVideoView.GetAudioState() == true)
                    iTempVideoView.Server_AudioData(frame);
            }
        }
    }

    public void Server_AudioHeader(int channel, WAVEFORMATEX header) {
        if (header != null && m_iVideoWindow != null) {
            for (int i = 0; i < m_iVideoWindow.length; i++) {
                VideoView iTempVideoView = m_iVideoWindow[i];
                if (iTempVideoView != null && iTempVideoView.GetAudioState() == true)
                    iTempVideoView.Server_AudioHeader(channel, header);
            }
        }
    }

    public void Server_TalkData(FrameAtom frame) {
        if (frame != null && m_iTalkWindow != null) {
            m_iTalkWindow.Server_AudioData(frame);
        }
    }

    public void Server_TalkHeader(WAVEFORMATEX header) {
        if (header != null && m_iTalkWindow != null) {
            m_iTalkWindow.Server_AudioHeader(10000, header);
        }
    }

    /**
     * Only the first tile showing this server and the frame's channel decodes the frame; frames
     * for channels no tile shows are dropped. iServerBase must not be null.
     */
    public void Server_VideoData(FrameAtom frame, NewServerBase iServerBase) {
        for (int i = 0; i < m_iVideoWindow.length; i++) {
            VideoView iTempVideoView = m_iVideoWindow[i];
            if (iTempVideoView != null && iTempVideoView.getServerAddress().equals(iServerBase.getServerAddress())
                    && iTempVideoView.getVideoChannel() == frame.m_iFrameChannel) {
                iTempVideoView.Server_VideoData(frame);
                break;
            }
        }
    }

    /**
     * In one-tile mode this posts message 0 to the handler, which re-enables the quality toggle
     * once the new stream's header arrives. A running decode thread is released before the new
     * header is applied, and an I-frame is requested afterwards so decoding can start, even when
     * no tile matched.
     */
    public void Server_VideoHeader(int channel, BITMAPINFOHEADER header, NewServerBase iServerBase) {
        if (m_iDisplayMode == 1)
            handler.sendEmptyMessage(0);
        for (int i = 0; i < m_iVideoWindow.length; i++) {
            VideoView iTempVideoView = m_iVideoWindow[i];
            if (iTempVideoView != null && iTempVideoView.getServerAddress().equals(iServerBase.getServerAddress())
                    && iTempVideoView.getVideoChannel() == channel) {
                if (iTempVideoView.getDecodeThreadRun() == true)
                    iTempVideoView.ReleaseThread();
                iTempVideoView.Server_VideoHeader(channel, header);
                break;
            }
        }
        iServerBase.requestIFrame(channel);
    }

    /**
     * Channel of the first selected tile, or -1 when none is selected or the selected tile is
     * idle.
     */
    int GetSelectedChannel() {
        int iSelectChannel = -1;
        for (int i = 0; i < m_iVideoWindow.length; i++) {
            if (m_iVideoWindow[i] != null && m_iVideoWindow[i].GetSelected()) {
                iSelectChannel = m_iVideoWindow[i].getVideoChannel();
                break;
            }
        }
        return iSelectChannel;
    }

    /**
     * Has no null check, so it may only run after SetupVideoUI; returns null when no tile is
     * selected.
     */
    VideoView GetSelectPlayer() {
        for (int i = 0; i < m_iVideoWindow.length; i++) {
            if (m_iVideoWindow[i].GetSelected()) {
                return m_iVideoWindow[i];
            }
        }
        return null;
    }

    /**
     * Holds channel numbers only, not server addresses, so tiles of different servers can add the
     * same number.
     */
    public ArrayList<Integer> GetPlayChannelList() {
        ArrayList<Integer> iChannelArray = new ArrayList<Integer>();
        for (int i = 0; i < m_iVideoWindow.length; i++) {
            if (m_iVideoWindow[i] != null && m_iVideoWindow[i].getVideoChannel() != -1) {
                iChannelArray.add(m_iVideoWindow[i].getVideoChannel());
            }
        }
        return iChannelArray;
    }

    /**
     * Matches by channel number only, across tiles of all servers.
     */
    boolean JudgeChannelInPlaying(int iChannel) {
        ArrayList<Integer> iChannelList = GetPlayChannelList();
        boolean bExist = false;
        for (int i = 0; i < iChannelList.size(); i++) {
            int iTempChannel = iChannelList.get(i);
            if (iTempChannel == iChannel) {
                bExist = true;
                break;
            }
        }
        return bExist;
    }

    /**
     * Smallest grid that holds iChannelCount: 5 gives 6, 10 gives 13, and 0, negative counts and
     * anything over 16 give 1.
     */
    public int JudgeDisplayMode(int iChannelCount) {
        int iDisplayMode = 1;

        if (iChannelCount <= 1)
            iDisplayMode = 1;
        else if (iChannelCount <= 4)
            iDisplayMode = 4;
        else if (iChannelCount <= 6)
            iDisplayMode = 6;
        else if (iChannelCount <= 8)
            iDisplayMode = 8;
        else if (iChannelCount <= 9)
            iDisplayMode = 9;
        else if (iChannelCount <= 13)
            iDisplayMode = 13;
        else if (iChannelCount <= 16)
            iDisplayMode = 16;
        else
            iDisplayMode = 1;
        return iDisplayMode;
    }

    public boolean isM_bDoubleTap() {
        return m_bDoubleTap;
    }

    public void setM_bDoubleTap(boolean m_bDoubleTap) {
        this.m_bDoubleTap = m_bDoubleTap;
    }

    /**
     * Drops from the saved list the first entry that shows the same server and channel as
     * iVideoView but came from a different tile, so ending the zoom does not play that channel
     * twice.
     */
    void DeleteExistView(VideoView iVideoView) {
        if (m_iDoubleWindowList != null) {
            for (int i = 0; i < m_iDoubleWindowList.size(); i++) {
                DeviceItem iChannelItem = m_iDoubleWindowList.get(i);
                if (iVideoView.getId() != iChannelItem.m_iVideoIndex && iVideoView.getServerAddress().equals(iChannelItem.m_strServerAddress)
                        && iVideoView.getVideoChannel() == iChannelItem.m_iChannel) {
                    m_iDoubleWindowList.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * A double tap on an idle tile only selects it, and in one-tile grids it does nothing.
     * Otherwise it either zooms the tile to the whole area, saving and stopping all other playing
     * tiles, or ends the zoom, laying out the grid again and replaying the saved channels in the
     * other tiles.
     */
    @Override
    public void VideoViewInterface_DoubleTap(VideoView iVideoView) {
        if (iVideoView != null && iVideoView.getVideoChannel() == -1) {
            VideoViewInterface_SingleTap(iVideoView);
            return;
        }

        if (GlobalUnit.m_iDisplayMode == 1)
            return;

        if (m_bDoubleTap == true) {
            DeleteExistView(iVideoView);
            // This also clears m_bDoubleTap. A zoomed tile still on the main stream is restarted
            // so RequestLive, which sees a grid again, moves it to the sub stream.
            SetupDisplayMode(GlobalUnit.m_iDisplayMode);
            if (iVideoView != null && iVideoView.getPreMainCodeStream() == true) {
                DeviceItem iChannelItem = m_iParent.GetDeviceChannelItem(iVideoView.getServerAddress(), iVideoView.getVideoChannel());
                StartRequestLive(iVideoView, iChannelItem);
            }
            // Saved channels fill the other tiles in index order, not their first positions;
            // entries the owner no longer knows are skipped.
            int iPlayIndex = 0;
            for (int i = 0; i < GlobalUnit.m_iDisplayMode; i++) {
                if (iPlayIndex >= m_iDoubleWindowList.size())
                    break;
                VideoView iTempVideoView = m_iVideoWindow[i];
                if (iTempVideoView != null && iTempVideoView != iVideoView) {
                    DeviceItem iChannelItem = m_iDoubleWindowList.get(iPlayIndex);

                    if (iChannelItem != null) {
                        iChannelItem = m_iParent.GetDeviceChannelItem(iChannelItem.m_strServerAddress, iChannelItem.m_iChannel);
                        if (iChannelItem != null) {
                            StartRequestLive(iTempVideoView, iChannelItem);
                        }
                    }
                    iPlayIndex++;
                }
            }

            m_iDoubleWindowList.clear();
            UpdateOperationUI(true);
            UpdateQualityUI(null);
        }
        else {
            if (m_iDoubleWindowList == null) {
                m_iDoubleWindowList = new ArrayList<DeviceItem>();
            }
            // Every other playing tile is saved with its index, stopped and hidden; a tile the
            // owner has no item for gets a new DeviceItem built from the tile.
            m_iDoubleWindowList.clear();

            for (int i = 0; i < m_iVideoWindow.length; i++) {
                VideoView iTempVideoView = m_iVideoWindow[i];
                if (iTempVideoView != null && iVideoView != iTempVideoView) {
                    if (iTempVideoView.getServerBase() != null && iTempVideoView.getVideoChannel() != -1) {
                        DeviceItem iChannelItem = m_iParent.GetDeviceChannelItem(iTempVideoView.getServerAddress(), iTempVideoView.getVideoChannel());
                        if (iChannelItem != null) {
                            iChannelItem.m_iVideoIndex = i;
                        }
                        else {
                            iChannelItem = new DeviceItem();
                            iChannelItem.m_iVideoIndex = i;
                            iChannelItem.m_iChannel = iTempVideoView.getVideoChannel();
                            iChannelItem.m_ServerHandle = iTempVideoView.getServerBase();
                            iChannelItem.m_strServerAddress = iTempVideoView.getServerAddress();
                            iChannelItem.m_strServerName = iTempVideoView.getServerName();
                        }

                        m_iDoubleWindowList.add(iChannelItem);
                        RequestLive(iTempVideoView.getServerBase(), iTempVideoView, iTempVideoView.getVideoChannel(), true);
                        iTempVideoView.ReleaseResource();
                        iTempVideoView.UpdateInformation();
                    }
                    iTempVideoView.setVisibility(View.INVISIBLE);
                }
                iVideoView.setLayoutParams(new AbsoluteLayout.LayoutParams(m_iVideoLayout.getLayoutParams().width, m_iVideoLayout.getLayoutParams().height,
                        0, 0));
                iVideoView.UpdateInformation();
            }
            // Only the local mode becomes 1; GlobalUnit.m_iDisplayMode keeps the grid size used
            // when the zoom ends.
            m_iDisplayMode = 1;
            if (iVideoView != null) {
                UpdateOperationUI(true);
                UpdateQualityUI(iVideoView.getServerBase());

                // The quality button shows only when CheckNeedShowQuality holds, so with main
                // stream preferred the zoomed tile is restarted to move to the main stream.
                if (m_iQualityButton.getVisibility() == View.VISIBLE && (m_iParent.GetMainStreamState() == true)) {
                    DeviceItem item = m_iParent.GetDeviceChannelItem(iVideoView.getServerAddress(), iVideoView.getVideoChannel());
                    StartRequestLive(iVideoView, item);
                }

                iVideoView.SetSelected(true);
                iVideoView.setLayoutParams(new AbsoluteLayout.LayoutParams(m_iVideoLayout.getLayoutParams().width, m_iVideoLayout.getLayoutParams().height,
                        0, 0));
                iVideoView.UpdateInformation();
            }
            m_bDoubleTap = true;
        }

        VideoViewInterface_SingleTap(iVideoView);
        if (m_ServerListLayout != null) {
            m_ServerListLayout.GetPlayerChannel();
            if (m_ServerListLayout.m_iServerListType != ServerListType.SERVER_LIST_TYPE_FAV_GROUP_SET)
                m_ServerListLayout.SetRemainText(m_ServerListLayout.GetPlayChannelCount());
        }
    }

    /**
     * Moves the selection to iVideoView, which must not be null, and makes its server the owner's
     * current handle (null for an idle tile), then closes any open dialog.
     */
    @Override
    public void VideoViewInterface_SingleTap(VideoView iVideoView) {
        for (int i = 0; i < m_iVideoWindow.length; i++) {
            if (m_iVideoWindow[i] != null && m_iVideoWindow[i].GetSelected() == true)
                m_iVideoWindow[i].SetSelected(false);
        }

        if (m_iParent != null)
            m_iParent.m_pServerHandle = iVideoView.getServerBase();

        iVideoView.SetSelected(true);
        iVideoView.invalidate();

        CloseUIModelDialog();
    }

    @Override
    public void VideoViewInterface_LongPress(int iChannel) {

    }

    /**
     * Microphone data goes to the talking server and is dropped when no talk is running.
     */
    @Override
    public void AudioCaptureInterface_Data(byte[] buffer, int bufferLen) {
        if (m_pTalkHandle != null) {
            m_pTalkHandle.RequestSendTalkData(buffer, bufferLen);
        }
    }

    /**
     * Keeps the ticked channels within the dialog's grid size, oldest first: for a four-tile grid
     * with [0,1,2,3], ticking 5 unticks 0 and leaves [1,2,3,5]. Unticking removes the first match.
     */
    @Override
    public void UICheckBoxInterface_Clicked(int channel, boolean checkState) {
        if (checkState == false) {
            for (int i = 0; i < m_SetChannelList.size(); i++) {
                int iChannel = m_SetChannelList.get(i);
                if (iChannel == channel) {
                    m_SetChannelList.remove(i);
                    break;
                }
            }
        }
        else {
            if (m_SetChannelList.size() >= m_iCHLayout.getId()) {
                int iChannel = m_SetChannelList.get(0);
                m_SetChannelList.remove(0);
                m_iCHCheckBox[iChannel].SetCheckState(false);
            }

            m_SetChannelList.add(channel);
        }
    }

    /**
     * Labels show progress + 1, so a speed slider at 4 reads 5.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == m_PTZSpeedBar)
            m_PTZSpeedBarText.setText(String.valueOf(progress + 1));
        else if (seekBar == m_PTZPresetBar)
            m_PTZPresetBarText.setText(String.valueOf(progress + 1));
        else if (seekBar == m_PTZCruiseBar) {
            m_PTZCruiseBarText.setText(String.valueOf(progress + 1));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == m_PTZSpeedBar)
            m_PTZSpeedBarText.setVisibility(View.VISIBLE);
        else if (seekBar == m_PTZPresetBar)
            m_PTZPresetBarText.setVisibility(View.VISIBLE);
        else if (seekBar == m_PTZCruiseBar)
            m_PTZCruiseBarText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == m_PTZSpeedBar)
            m_PTZSpeedBarText.setVisibility(View.INVISIBLE);
        else if (seekBar == m_PTZPresetBar)
            m_PTZPresetBarText.setVisibility(View.INVISIBLE);
        else if (seekBar == m_PTZCruiseBar)
            m_PTZCruiseBarText.setVisibility(View.INVISIBLE);
    }

    /**
     * Pinch zoom applies only while the PTZ dialog is shown and m_bCurrentChMode is 1.
     */
    @Override
    public void VideoViewInterface_ScaleWithTwoFinger(MotionEvent e) {
        if (GlobalUnit.PTZ_VISIBLE && m_bCurrentChMode == 1) {
            scaleWithFinger(e);
            System.out.println("------------do two finger succeed--------");
        }
        else {
            System.out.println("------------do two finger fail--------");
        }
    }

    /**
     * Compares the finger distance when the second finger goes down with the distance when one
     * lifts; both must be over 10 px. Spreading from 120 to 200 px sends command 10 and pinching
     * in sends 9, the codes of the middle row's + and - images, and a stop follows 500 ms later
     * through the timer.
     */
    public void scaleWithFinger(MotionEvent event) {
        float newDist = 0.0f;

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                m_oldDist = spacing(event);
                if (m_oldDist > 10f) {
                    m_bZoomMode = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (m_bZoomMode) {
                    newDist = spacing(event);
                    if (newDist > 10f) {
                        if (newDist > m_oldDist) {

                            PTZResponse(10);

                        }
                        else {

                            PTZResponse(9);

                        }
                        createPtzMessageTimer();
                    }
                }
                m_bZoomMode = false;
                break;
        }

    }

    /**
     * Straight-line distance between the first two pointers; the pointer-down and pointer-up
     * actions handled above always have at least two.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    /**
     * Puts point at the middle of the first two pointers: (0,0) and (100,50) give (50,25).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Runs on the timer's thread: sends stop (command 0) and cancels the timer.
     */
    void sendPtzStopCommand() {
        PTZResponse(0);
        closePtzMessageTimer();
    }

    /**
     * Each call makes a new Timer and task and keeps them in the fields, so closePtzMessageTimer
     * cancels only the latest pair.
     */
    public void createPtzMessageTimer() {
        m_PtzTimer = new Timer();
        m_PtzTimerTask = new TimerTask() {
            @Override
            public void run() {
                sendPtzStopCommand();
            }
        };
        m_PtzTimer.schedule(m_PtzTimerTask, 500);
    }

    public void closePtzMessageTimer() {
        if (m_PtzTimer != null)
            m_PtzTimer.cancel();
        if (m_PtzTimerTask != null)
            m_PtzTimerTask.cancel();
    }

    /**
     * Hides all four dialogs; GlobalUnit.PTZ_VISIBLE is cleared only when the PTZ dialog was
     * actually visible.
     */
    public void CloseUIModelDialog() {
        if (m_iCHLayout != null && m_iCHLayout.getVisibility() == View.VISIBLE)
            m_iCHLayout.setVisibility(View.INVISIBLE);
        if (m_iPTZLayout != null && m_iPTZLayout.getVisibility() == View.VISIBLE) {
            m_iPTZLayout.setVisibility(View.INVISIBLE);
            GlobalUnit.PTZ_VISIBLE = false;
        }
        if (m_iTalkLayout != null && m_iTalkLayout.getVisibility() == View.VISIBLE) {
            m_iTalkLayout.setVisibility(View.INVISIBLE);
        }

        if (m_iQualityLayout != null && m_iQualityLayout.getVisibility() == View.VISIBLE) {
            m_iQualityLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Toggles full screen, keeping GlobalUnit.PTZ_VISIBLE across the dialog closing so leaving
     * full screen can show the PTZ dialog again. Full screen gives the video area the whole view;
     * leaving sets it to the full view width minus the bar height. The grid is laid out again with
     * the global mode, which also clears m_bDoubleTap. Returns false if the views are not built.
     */
    public boolean FullScreen(boolean fullscreen) {
        boolean ptzIsShow = GlobalUnit.PTZ_VISIBLE;
        CloseUIModelDialog();
        GlobalUnit.PTZ_VISIBLE = ptzIsShow; // 全屏后，ptz状态不变
        if (fullscreen == true) {
            if (m_iParent != null && m_iOPLayout != null && m_iVideoLayout != null) {
                m_iParent.HideTitleBar();
                m_iParent.ChangeLiveHeight(true);
                m_iOPLayout.setVisibility(View.INVISIBLE);
                m_iVideoLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(this.getLayoutParams().width, this.getLayoutParams().height, 0, 0));
                m_bFullScreen = fullscreen;

                SetupDisplayMode(GlobalUnit.m_iDisplayMode);
            }
            else
                return false;
        }
        else {
            if (m_iParent != null && m_iOPLayout != null && m_iVideoLayout != null) {
                m_iParent.ShowTitleBar();
                m_iParent.ChangeLiveHeight(false);
                m_iOPLayout.setVisibility(View.VISIBLE);
                if (GlobalUnit.PTZ_VISIBLE) {
                    m_iPTZLayout.setVisibility(View.VISIBLE);
                }
                m_iVideoLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(this.getLayoutParams().width, this.getLayoutParams().height
                        - LIVE_UI.OP_HEIGHT, 0, 0));
                m_bFullScreen = fullscreen;

                SetupDisplayMode(GlobalUnit.m_iDisplayMode);
            }
            else
                return false;
        }
        return true;
    }

    /**
     * Works only in one-tile mode. With the PTZ dialog shown, the eight directions map to PTZ
     * commands (1→3, 2→7, 3→2, 4→8, 5→4, 6→6, 7→1, 8→5), sent only if the event is a press or
     * release, and a stop follows 500 ms later. Otherwise directions 7 and 3 step the selected
     * tile to the next or previous channel, wrapping: with 8 channels, 7 goes to 0 and 0 goes back
     * to 7.
     */
    @Override
    public void VideoViewInterface_Fling(int direction, int channel, MotionEvent event) {
        int iVideoCount = m_iParent.GetVideoChannelCount();
        if (m_iDisplayMode == 1) {
            if (GlobalUnit.PTZ_VISIBLE) // 显示云台按钮时
            {
                if (direction == 1) {
                    PTZResponse(3, event);
                    createPtzMessageTimer();
                }
                else if (direction == 2) {
                    PTZResponse(7, event);
                    createPtzMessageTimer();
                }
                else if (direction == 3) {
                    PTZResponse(2, event);
                    createPtzMessageTimer();
                }
                else if (direction == 4) {
                    PTZResponse(8, event);
                    createPtzMessageTimer();
                }
                else if (direction == 5) {
                    PTZResponse(4, event);
                    createPtzMessageTimer();
                }
                else if (direction == 6) {
                    PTZResponse(6, event);
                    createPtzMessageTimer();
                }
                else if (direction == 7) {
                    PTZResponse(1, event);
                    createPtzMessageTimer();
                }
                else if (direction == 8) {
                    PTZResponse(5, event);
                    createPtzMessageTimer();
                }
            }
            else // 没有显示云台按钮时
            {
                if (m_iParent != null && m_iParent.GetVideoChannelCount() <= 1) {
                    return;
                }
                if (channel != -1) {
                    if (direction == 7) {
                        int i = (channel == iVideoCount - 1) ? 0 : channel + 1;
                        if (i > -1 && i < iVideoCount) {
                            VideoView iTempVideoView = GetSelectPlayer();
                            StartRequestLive(iTempVideoView, m_iParent.GetDeviceChannelItem(iTempVideoView.getServerAddress(), i));
                        }
                    }
                    else if (direction == 3) {
                        int i = (channel == 0) ? iVideoCount - 1 : channel - 1;
                        if (i > -1 && i < iVideoCount) {
                            VideoView iTempVideoView = GetSelectPlayer();
                            StartRequestLive(iTempVideoView, m_iParent.GetDeviceChannelItem(iTempVideoView.getServerAddress(), i));
                        }
                    }
                    if (m_ServerListLayout != null)
                        m_ServerListLayout.GetPlayerChannel();

                }
            }
        }
    }

    /**
     * Plays favorites: the login device's favorite channels in channel order outside CMS mode, or
     * the current favorite group in CMS mode. All tiles stop, the grid grows to fit up to sixteen
     * (5 favorites give a six-tile grid with one empty tile), and channels already playing or over
     * the limit are skipped without using a tile. The tile that was selected is deselected while
     * tiles fill and selected again at the end.
     */
    public void PlayFavChResponse() {
        int iCount = 0;
        if (GlobalUnit.m_bCMSStatus == false)
        {
            iCount = m_iParent.GetFavoriteCounts(m_iParent.GetLoginDevice());
        }
        else
        {
            iCount = m_iParent.GetFavoriteCountsInCMS(null);
        }
        if (iCount > 0) {
            int i = 0;
            for (i = 0; i < m_iVideoWindow.length; i++) {
                VideoView iTempVideoView = m_iVideoWindow[i];
                if (iTempVideoView != null && iTempVideoView.getServerBase() != null && iTempVideoView.getVideoChannel() != -1) {
                    RequestLive(iTempVideoView.getServerBase(), iTempVideoView, iTempVideoView.getVideoChannel(), true);
                    m_iVideoWindow[i].ReleaseResource();
                    iTempVideoView.UpdateInformation();
                }
            }

            GlobalUnit.m_iDisplayMode = JudgeDisplayMode(Math.min(iCount, MAX_CHANNEL_COUNT));
            SetupDisplayMode(GlobalUnit.m_iDisplayMode);

            VideoView iSelecteView = null;
            for (i = 0; i < GlobalUnit.m_iDisplayMode; i++) {
                if (m_iVideoWindow[i] != null && m_iVideoWindow[i].GetSelected() == true) {
                    m_iVideoWindow[i].SetSelected(false);
                    iSelecteView = m_iVideoWindow[i];
                }
            }
            iCount = 0;
            if (GlobalUnit.m_bCMSStatus == false) {
                DeviceItem iLoginItem = m_iParent.GetLoginDevice();
                if (iLoginItem != null) {
                    // The login device must have a server handle, because its channel count is
                    // read here.
                    for (i = 0; i < iLoginItem.m_ServerHandle.getVideoChannelCount() && iCount < GlobalUnit.m_iDisplayMode; i++) {
                        DeviceItem iChannelItem = m_iParent.GetDeviceChannelItem(iLoginItem.m_strServerAddress, i);
                        if (iChannelItem != null && iChannelItem.m_bFavoriteState == true
                                && isChannelPlayingOrNotAllowToPlay(iChannelItem, false) == false) // 判断通道是否已经在播放
                        {
                            StartRequestLive(m_iVideoWindow[iCount], iChannelItem);
                            iCount++;
                        }
                    }
                }
            }
            else {
                ArrayList<DeviceItem> iFavoriteItems = m_ServerListLayout.GetFavoriteItems(m_iParent.GetFavoriteGroupIndex());
                if (iFavoriteItems != null) {
                    for (i = 0; i < iFavoriteItems.size() && iCount < GlobalUnit.m_iDisplayMode; i++) {
                        DeviceItem iChannelItem = iFavoriteItems.get(i);
                        if (iChannelItem != null && isChannelPlayingOrNotAllowToPlay(iChannelItem, false) == false) // 判断通道是否已经在播放
                        {
                            StartRequestLive(m_iVideoWindow[iCount], iChannelItem);
                            iCount++;
                        }
                    }
                }
            }
            if (iSelecteView != null) {
                iSelecteView.SetSelected(true);
                m_iParent.m_pServerHandle = iSelecteView.getServerBase();
            }
            if (m_ServerListLayout != null)
                m_ServerListLayout.GetPlayerChannel();
            UpdateOperationUI(true);
            UpdateQualityUI(m_iParent.m_pServerHandle);
            if (m_ServerListLayout != null) {
                m_ServerListLayout.GetPlayerChannel();
            }

        }
        else {
            m_toast.SetTextAndShow(getContext().getString(R.string.nothavefavorite));
        }
    }

    /**
     * While pressed the view grows by enlargeDegree on every side, and on release it goes back to
     * the given bounds: 40x40 at (10,20) with 5 becomes 50x50 at (5,15).
     */
    public void AddImageViewTouchEffect(View v, MotionEvent event, int iViewWidth, int iViewHeight, int iViewLeft, int iViewTop, int enlargeDegree) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth + enlargeDegree * 2, iViewHeight + enlargeDegree * 2, iViewLeft
                        - enlargeDegree, iViewTop - enlargeDegree));
                break;
            case MotionEvent.ACTION_UP:
                v.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth, iViewHeight, iViewLeft, iViewTop));
                break;
        }
    }

    /**
     * Server's answer to a talk request. On success (not NewIPC) the microphone starts and talk
     * playback turns on. On failure ListItemClicked unticks the server and, since m_bTalkPlaying
     * is still true, calls TalkResponse, which stops talk; the handle is then cleared. Finally the
     * playing flag takes the result and requests are allowed again; the button image changes only
     * when audio is not playing.
     */
    public void RequestTalkResponse(boolean bsucceed) {
        if (m_pTalkHandle != null) {
            if (bsucceed && m_pTalkHandle.getServerType() != ServerType.ServerType_NewIPC) {
                if (StartTalk() && m_iTalkWindow != null)
                    m_iTalkWindow.AudioResponse(m_pTalkHandle.getServerType(), true);
            }

            if (bsucceed == false) {
                ListItemClicked(m_pTalkHandle.getServerAddress());
                m_pTalkHandle = null;
            }

            m_bTalkPlaying = bsucceed;

            m_bCanRequestTalkLock.lock();
            m_bCanRequestTalk = true;
            m_bCanRequestTalkLock.unlock();
            if (m_iParent != null && m_bAudioPlaying == false) {
                System.out.println("-----RequestTalkResponse = " + bsucceed);
                m_iTalkButton.setBackgroundResource(bsucceed ? R.drawable.talkon : R.drawable.talk);
            }
        }
    }

    void ReturnResponse() {
        if (m_iLoginLayout != null) {
            m_iLoginLayout.removeAllViews();
            m_iLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Continues the action a confirm dialog paused and sets the matching owner flag, so the dialog
     * is not shown again; BEST_PLAY_CMS_ALERT does nothing.
     */
    @Override
    public void ChooseAlertDialog_Positive_Clicked(int whichButton) {
        switch (whichButton) {
            case BEST_PLAY_CMS_ALERT:
                break;
            case BEST_PLAY_FAVORITE_ALERT:
                PlayFavChResponse();
                m_iParent.SetPlayAlert(true);
                break;
            case BEST_PLAY_IN_CMS_ALERT:
                ShowDisModeResponse(m_iDisModeIndex);
                m_iParent.SetPlayAlert(true);
                break;

            case BEST_PLAY_OUT_CMS_ALERT:
                if (m_iDisModeView != null) {
                    ShowChannelUI(m_iDisModeView, m_iDisModeIndex, GetPlayChannelList());
                    m_iParent.SetPlayAlert(true);
                }
                break;
            case RECORD_ALERT:
                m_iParent.SetRecordAlert(true);
                RecordResponse();
                break;
        }
    }

    /**
     * True, after showing a message, when a visible tile already shows this server and channel or
     * IsAllowToPlay refuses the item; false means it may play. Only the tiles within
     * m_iDisplayMode are checked, and item must not be null.
     */
    boolean isChannelPlayingOrNotAllowToPlay(DeviceItem item, boolean bSelect) {
        for (int i = 0; i < m_iDisplayMode; i++) {
            VideoView iTempVideoView = m_iVideoWindow[i];
            if (iTempVideoView != null && iTempVideoView.getServerAddress().equals(item.m_strServerAddress) && iTempVideoView.getVideoChannel() == item.m_iChannel) {
                ShowMessageBox(getContext(), getResources().getString(R.string.Select_IPC_NVR_Linited_Number));
                return true;
            }
        }

        if (IsAllowToPlay(item, bSelect) == false) {
            ShowMessageBox(getContext(), getResources().getString(R.string.Select_IPC_NVR_Linited_Number));
            return true;
        }
        else
            return false;
    }

    public NewServerBase GetSelectServerHandle() {
        NewServerBase handle = null;
        VideoView iTempVideoView = GetSelectPlayer();
        if (iTempVideoView != null)
            handle = iTempVideoView.getServerBase();

        return handle;
    }

    /**
     * In a grid every playing tile is saved, and in one-tile mode only the selected one; each
     * entry keeps its tile index.
     */
    public ArrayList<DeviceItem> GetSaveChannel() {
        ArrayList<DeviceItem> m_SaveChannelList = new ArrayList<DeviceItem>();
        for (int i = 0; i < m_iVideoWindow.length; i++) {
            VideoView iTempVideoView = m_iVideoWindow[i];
            if ((m_iDisplayMode != 1 || iTempVideoView.GetSelected() == true) && iTempVideoView.getVideoChannel() != -1) {
                DeviceItem item = new DeviceItem();
                item.m_strServerAddress = iTempVideoView.getServerAddress();
                item.m_iChannel = iTempVideoView.getVideoChannel();
                item.m_strServerName = iTempVideoView.getServerName();
                item.m_ServerHandle = iTempVideoView.getServerBase();
                item.m_iVideoIndex = i;
                m_SaveChannelList.add(item);
            }
        }
        return m_SaveChannelList;
    }

    /**
     * Restarts every visible tile that shows this item's server, keeping the tile's channel;
     * item.m_iChannel is overwritten each time, so it ends with the last such tile's channel. The
     * server list is then refreshed.
     */
    public void RequestSaveChannel(DeviceItem item) {
        for (int i = 0; i < m_iDisplayMode; i++) {
            VideoView iTempVideoView = m_iVideoWindow[i];
            if (iTempVideoView != null && iTempVideoView.getVideoChannel() != -1 && iTempVideoView.getServerAddress().equals(item.m_strServerAddress)) {
                item.m_iChannel = iTempVideoView.getVideoChannel();

                StartRequestLive(iTempVideoView, item);
                m_ServerListLayout.SetPlayerChannel(item.m_strServerAddress, item.m_iChannel);
            }
        }
        if (m_ServerListLayout != null) {
            if (m_ServerListLayout.GetServerListType() != ServerListType.SERVER_LIST_TYPE_FAV_GROUP_SET)
                m_ServerListLayout.SetRemainText(m_ServerListLayout.GetPlayChannelCount());
            if (m_iParent.GetLoginDevice() == null || m_iParent.GetLoginDevice() == item || GlobalUnit.m_bCMSStatus == true) {
                if (m_ServerListLayout.GetServerListType() == ServerListType.SERVER_LIST_TYPE_FAV_GROUP_SET)
                    m_ServerListLayout.DeviceLoginSucceed(item.m_bLoginState, item);

                m_ServerListLayout.UpdateServerList();
            }
        }
    }

    /**
     * Saved entry i goes back to tile i, so the saved list may hold at most sixteen entries.
     * Entries the owner no longer knows, or that are rejected, leave their tile untouched; tile
     * 0's server becomes the current handle.
     */
    public void RequestSaveChannel() {
        for (int i = 0; i < m_iParent.m_iSaveChannelList.size(); i++) {

            DeviceItem iSaveItem = m_iParent.m_iSaveChannelList.get(i);
            if (iSaveItem == null)
                continue;

            iSaveItem = m_iParent.GetDeviceChannelItem(iSaveItem.m_strServerAddress, iSaveItem.m_iChannel);
            if (iSaveItem == null)
                continue;
            if (isChannelPlayingOrNotAllowToPlay(iSaveItem, false) == false) // 判断通道是否已经在播放
            {
                StartRequestLive(m_iVideoWindow[i], iSaveItem);
            }
        }
        if (m_iVideoWindow[0] != null && m_iVideoWindow[0].getServerBase() != null) {
            m_iParent.m_pServerHandle = m_iVideoWindow[0].getServerBase();
        }
        UpdateOperationUI(true);
    }

    /**
     * Restarts each saved entry's stream on tile i without binding the tile again, so it only fits
     * after StopAllPlayers left the bindings in place.
     */
    public void StartAllPlayers() {
        for (int i = 0; i < m_iParent.m_iSaveChannelList.size(); i++) {
            DeviceItem iSaveItem = m_iParent.m_iSaveChannelList.get(i);
            RequestLive(iSaveItem.m_ServerHandle, m_iVideoWindow[i], iSaveItem.m_iChannel, false);
        }
    }

    /**
     * Stops everything and plays the login device: one tile for an NVR, otherwise up to nine
     * channels in grid JudgeDisplayMode gives. 16 channels give a nine-tile grid with channels 0
     * to 8, and 5 give a six-tile grid with channels 0 to 4.
     */
    public void RequestLoginChannel() {
        for (int i = 0; i < m_iVideoWindow.length; i++) {
            VideoView iTempVideoView = m_iVideoWindow[i];
            if (iTempVideoView != null && iTempVideoView.getVideoChannel() != -1) {
                RequestLive(iTempVideoView.getServerBase(), iTempVideoView, iTempVideoView.getVideoChannel(), true);
                iTempVideoView.ReleaseResource();
            }
        }
        int iCount = 1;
        DeviceItem iLoginItem = m_iParent.GetLoginDevice();
        if (iLoginItem != null) {
            m_iParent.m_pServerHandle = iLoginItem.m_ServerHandle;
        }

        if (iLoginItem != null && iLoginItem.m_ServerHandle != null) {
            if (m_iParent.IsNVRDevice() == true) {
                iCount = 1;
            }
            else {
                if (iLoginItem.m_ServerHandle.getVideoChannelCount() > 9) {
                    iCount = 9;
                }
                else {
                    iCount = iLoginItem.m_ServerHandle.getVideoChannelCount();
                }
            }

            GlobalUnit.m_iDisplayMode = JudgeDisplayMode(iCount);
            SetupDisplayMode(GlobalUnit.m_iDisplayMode);

            for (int i = 0; i < iCount; i++) {
                DeviceItem iChannelItem = m_iParent.GetDeviceChannelItem(iLoginItem.m_strServerAddress, i);
                if (iChannelItem != null && isChannelPlayingOrNotAllowToPlay(iChannelItem, false) == false) // 判断通道是否已经在播放
                    StartRequestLive(m_iVideoWindow[i], iChannelItem);
            }
        }
        m_ServerListLayout.GetPlayerChannel();
    }

    /**
     * Tears down every tile of a disconnected server: closes dialogs if it was selected, turns off
     * audio and recording, releases the decode thread and decoder and hides its overlay, while the
     * tile keeps its channel binding. Talk with that server is stopped too, and the server list is
     * refreshed.
     */
    public void DisConnectDevice(DeviceItem item) {
        m_DisConnectItemList.add(item);
        {
            for (int i = 0; i < m_iVideoWindow.length; i++) {
                VideoView iTempVideoView = m_iVideoWindow[i];
                if (iTempVideoView != null) {
                    if (iTempVideoView.getServerAddress().equals(item.m_strServerAddress)) {
                        if (iTempVideoView.GetSelected()) {
                            CloseUIModelDialog();
                        }
                        if (iTempVideoView.GetAudioState() == true) {
                            iTempVideoView.AudioResponse(item.m_ServerHandle.getServerType(), false);
                            if (m_pAudioHandle != null)
                                m_pAudioHandle.RequestAuido(0);
                        }

                        if (iTempVideoView.getRecordState() == true) {
                            iTempVideoView.RecordResponse();
                        }
                        iTempVideoView.ReleaseThread();
                        iTempVideoView.ReleaseDecode();
                        iTempVideoView.hideOPGlView();
                    }
                }
            }

            if (m_bTalkPlaying == true && m_pTalkHandle != null && m_pTalkHandle.getServerAddress().equals(item.m_strServerAddress)) {
                StopTalk();
                m_bCanRequestTalk = true;
            }
        }

        if (m_ServerListLayout.GetServerListType() != ServerListType.SERVER_LIST_TYPE_FAV_GROUP_SET)
            m_ServerListLayout.SetRemainText(m_ServerListLayout.GetPlayChannelCount());

        if (m_ServerListLayout.GetServerListType() == ServerListType.SERVER_LIST_TYPE_FAV_GROUP_SET)
            m_ServerListLayout.DeviceLoginSucceed(false, item);

        m_ServerListLayout.UpdateServerList();
        System.out.println("disconnect:" + item.m_bLoginState);
    }

    /**
     * Sorts the list in place by channel with pairwise swaps and returns the same list: [3,1,2]
     * becomes [1,3,2] after the first pass and [1,2,3] after the second.
     */
    public ArrayList<DeviceItem> SortDeviceItem(ArrayList<DeviceItem> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                if (list.get(i).m_iChannel > list.get(j).m_iChannel) {
                    DeviceItem temp = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, temp);
                }
            }
        }
        return list;
    }

    /**
     * The talk dialog is half the video width and four 50-unit rows (+20) tall, at the bottom
     * left. The adapter shares the owner's m_OnlineServerList, so changes made elsewhere appear
     * after notifyDataSetChanged.
     */
    public void SetupTalkUI() {
        final int iItemHeight = ViewPositionDefine.ComputeYScale(50);
        final int iItemWidth = m_iVideoLayout.getLayoutParams().width / 2;

        m_iTalkLayout = new UIModelDialog(getContext());
        m_iTalkLayout.setLayoutParams(new LayoutParams(this.getLayoutParams().width, getLayoutParams().height, 0, 0));
        m_iTalkLayout.SetOPUI(iItemWidth, iItemHeight * 4 + 20, 0, this.getLayoutParams().height - iItemHeight * 4 - 20, 100);
        this.addView(m_iTalkLayout);
        m_iTalkLayout.setVisibility(View.INVISIBLE);

        int iViewWidth = m_iTalkLayout.m_iContentArea.getLayoutParams().width;
        int iViewHeight = m_iTalkLayout.m_iContentArea.getLayoutParams().height;

        m_lvOnlineServer = new ListView(getContext());
        m_lvOnlineServer.setLayoutParams(new LayoutParams(iViewWidth, iViewHeight, 0, 0));
        m_OnlineServerAdapter = new TalkItemAdaper(getContext(), m_iParent.m_OnlineServerList, this);
        m_lvOnlineServer.setAdapter(m_OnlineServerAdapter);
        m_lvOnlineServer.setCacheColorHint(0);
        m_lvOnlineServer.setDivider(null);
        m_lvOnlineServer.setSelector(R.layout.info_listview_shape);
        m_lvOnlineServer.setVerticalScrollBarEnabled(true);
        m_lvOnlineServer.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        m_iTalkLayout.m_iContentArea.addView(m_lvOnlineServer);
    }

    public void UpdateOnlineTalk() {
        if (m_OnlineServerAdapter != null) {
            m_OnlineServerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Row adapter for the talk dialog. Each row stores its child views in a ChildTag and its
     * server address under R.id.tag_first, so the one click listener made with a row still reports
     * the row's current server after the row is reused.
     */
    class TalkItemAdaper extends BaseAdapter {
        private Context m_iContext = null;
        private ArrayList<DeviceItem> m_iItemList = null;
        private View m_iSelectedRow = null;

        private LiveViewLayout m_iParent = null;

        class ChildTag {
            ImageView imageview;
            TextView textview;
        }

        public TalkItemAdaper(Context context, ArrayList<DeviceItem> iList, LiveViewLayout iParent) {
            this.m_iContext = context;
            if (iList == null) {
                this.m_iItemList = new ArrayList<DeviceItem>();
            }
            else
                this.m_iItemList = iList;
            m_iParent = iParent;
        }

        @Override
        public int getCount() {
            return m_iItemList.size();
        }

        @Override
        public Object getItem(int position) {
            return m_iItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        ImageView image = null;

        /**
         * A new row has the name on the left and a tick image on the right: a 480 px row with a 30
         * px image and 10 px gaps gives 420 px of text at x 10 and the image at (440, 10).
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DeviceItem item = m_iItemList.get(position);

            String iServerAddressWithPort = item.m_strServerAddress.trim();
            if (convertView == null) {
                final int iItemHeight = ViewPositionDefine.ComputeYScale(50);
                final int iItemWidth = parent.getLayoutParams().width;
                final int iImageWidth = ViewPositionDefine.ComputeYScale(30);
                final int iHdistance = ViewPositionDefine.ComputeYScale(10);
                AbsoluteLayout iNewLayout = new AbsoluteLayout(m_iContext);
                iNewLayout.setBackgroundColor(0);

                convertView = iNewLayout;
                ChildTag tag = new ChildTag();

                tag.textview = new TextView(m_iContext);
                tag.textview.setTextSize(16);
                tag.textview.setGravity(Gravity.CENTER_VERTICAL);
                tag.textview.setSingleLine();
                tag.textview.setEllipsize(TextUtils.TruncateAt.END);
                AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(iItemWidth - iImageWidth - iHdistance * 3, iItemHeight, iHdistance, 0);
                iNewLayout.addView(tag.textview, params);

                tag.imageview = new ImageView(m_iContext);
                AbsoluteLayout.LayoutParams params1 = new AbsoluteLayout.LayoutParams(iImageWidth, iImageWidth, iItemWidth - iHdistance - iImageWidth,
                        (iItemHeight - iImageWidth) / 2);
                iNewLayout.addView(tag.imageview, params1);

                convertView.setTag(tag);

                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String string = (String) v.getTag(R.id.tag_first);
                        m_iParent.ListItemClicked(string);
                    }
                });
            }

            ChildTag tag = (ChildTag) convertView.getTag();

            tag.imageview.setImageResource(item.m_bCheckState ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
            tag.textview.setText(item.m_strServerName.trim());

            convertView.setTag(R.id.tag_first, item.m_strServerAddress.trim());
            return convertView;
        }
    }

    /**
     * Flips the tick of the server whose trimmed address matches and calls TalkResponse for it,
     * and unticks all others. Because TalkResponse toggles, clicking the talking server stops talk
     * and clicking another switches to it.
     */
    public void ListItemClicked(String iServerAddressWithPort) {

        for (int i = 0; i < m_iParent.m_OnlineServerList.size(); i++) {
            DeviceItem item = m_iParent.m_OnlineServerList.get(i);
            if (item.m_strServerAddress.trim().equals(iServerAddressWithPort) == true) {
                item.m_bCheckState = !item.m_bCheckState;
                TalkResponse(m_iParent.m_OnlineServerList.get(i).m_ServerHandle);
                m_iParent.m_OnlineServerList.set(i, item);
            }
            else {
                if (item.m_bCheckState == true) {
                    item.m_bCheckState = false;
                    m_iParent.m_OnlineServerList.set(i, item);
                }
            }
        }
        m_OnlineServerAdapter.notifyDataSetChanged();
    }

    /**
     * NewIPC servers and DVR3 servers that are NVRs count as limited; a null server does not.
     */
    boolean GetIsLimitChannel(NewServerBase iServerClient) {
        boolean bLimitChannel = false;
        if (iServerClient != null) {
            final int iServerType = iServerClient.getServerType();
            if (iServerType == ServerType.ServerType_DVR3 && iServerClient.isNvrDevice() == true) {
                bLimitChannel = true;
            }
            else if (iServerType == ServerType.ServerType_NewIPC) {
                bLimitChannel = true;
            }
            else {
                bLimitChannel = false;
            }
        }
        return bLimitChannel;
    }

    /**
     * Refuses a limited item when two or more playing tiles already show limited servers. With
     * bSelect the selected tile is not counted, since the new item replaces it: two NewIPC tiles
     * playing refuse a third, but not if one of them is selected. A null item is refused.
     */
    public boolean IsAllowToPlay(DeviceItem item, boolean bSelect) {
        if (item != null) {
            int iLimitCount = 0;
            int iNormalCount = 0;

            boolean bLimitChannel = GetIsLimitChannel(item.m_ServerHandle);
            for (int i = 0; i < m_iVideoWindow.length; i++) {
                VideoView iVideoView = m_iVideoWindow[i];
                if (iVideoView != null && iVideoView.getVideoChannel() != -1) {
                    if (bSelect == true && iVideoView.GetSelected() == true)
                        continue;
                    if (GetIsLimitChannel(iVideoView.getServerBase()) == true) {
                        iLimitCount++;
                    }
                    else {
                        iNormalCount++;
                    }
                }
            }
            if (iLimitCount >= 2 && bLimitChannel == true) {
                return false;
            }
            else
                return true;

        }
        else
            return false;
    }

    @Override
    public void OnGroupClick(String strServerAddress, String strAccount, String strPassword) {

    }

    /**
     * Plays a channel picked in the server list in the selected tile and returns whether it
     * started.
     */
    @Override
    public boolean OnChannelClick(String strAddress, int iChannel) {
        DeviceItem item = m_iParent.GetDeviceChannelItem(strAddress, iChannel);
        if (isChannelPlayingOrNotAllowToPlay(item, true) == false) // 判断通道是否已经在播放
        {
            m_iParent.m_pServerHandle = item.m_ServerHandle;
            VideoView iTempVideoView = GetSelectPlayer();
            if (iTempVideoView != null) {
                StartRequestLive(iTempVideoView, item);
                iTempVideoView.SetSelected(true);
            }

            UpdateOperationUI(true);
            UpdateQualityUI(m_iParent.m_pServerHandle);
            return true;
        }
        else
            return false;
    }

    /**
     * Drops a dragged channel on the visible tile under the point. The title bar height is taken
     * from raw y (300 with a 50 px title gives 250), and the video area sits at (0,0) in this
     * view, so tile bounds compare directly. Returns false only when the channel is refused; a
     * drop on no tile still returns true.
     */
    @Override
    public boolean OnChannelMove(String strAddress, int iChannel, int rawx, int rawy) {

        boolean bIsHandle = true;

        int x = rawx;
        int y = rawy - MAIN_UI.MAIN_UI_TITLE;
        for (int i = 0; i < m_iDisplayMode; i++) {
            if (m_iVideoWindow[i] != null && m_iVideoWindow[i].getLeft() <= x && m_iVideoWindow[i].getLeft() + m_iVideoWindow[i].getWidth() >= x
                    && m_iVideoWindow[i].getTop() <= y && m_iVideoWindow[i].getTop() + m_iVideoWindow[i].getHeight() >= y) {
                DeviceItem item = m_iParent.GetDeviceChannelItem(strAddress, iChannel);
                if (isChannelPlayingOrNotAllowToPlay(item, true) == false) // 判断通道是否已经在播放
                {
                    StartRequestLive(m_iVideoWindow[i], item);
                    VideoViewInterface_SingleTap(m_iVideoWindow[i]);
                }
                else
                    return false;
            }
        }
        return bIsHandle;
    }

    /**
     * Tag true collapses the server list: the video area widens to the view width minus 36 (1244
     * for 1280) and the toggle moves to the right edge; tag false restores the three-quarter
     * width. In one-tile mode only the first tile with a channel is resized, and otherwise the
     * grid is laid out again.
     */
    public void ShowServerOPClick(View v) {

        int iViewWidth = this.getLayoutParams().width;
        int iViewHeight = this.getLayoutParams().height - LIVE_UI.OP_HEIGHT;
        final ImageView image = (ImageView) v;
        if ((Boolean) image.getTag() == true) {

            m_iVideoLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth - iButtonWidth - 10, iViewHeight, 0, 0));
            image.setLayoutParams(new AbsoluteLayout.LayoutParams(iButtonWidth, iButtonHeight, iViewWidth - iButtonWidth - 5, iViewHeight / 2
                    - iButtonHeight / 2));

            if (m_iDisplayMode == 1) {
                int iVideoAreaWidth = m_iVideoLayout.getLayoutParams().width;
                final int iVideoAreaHeight = m_iVideoLayout.getLayoutParams().height;
                for (int i = 0; i < m_iVideoWindow.length; i++) {
                    VideoView iTempVideoView = m_iVideoWindow[i];
                    if (iTempVideoView.getVideoChannel() != -1) {
                        iTempVideoView.setLayoutParams(new AbsoluteLayout.LayoutParams(iVideoAreaWidth, iVideoAreaHeight, 0, 0));
                        iTempVideoView.UpdateInformation();
                        break;
                    }
                }
            }
            else
                SetupDisplayMode(m_iDisplayMode);

            m_ServerListLayout.ClickTitleReturn();
            image.setTag(false);

        }
        else {
            m_iVideoLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(m_iVideoLayoutWidth, iViewHeight, 0, 0));
            image.setLayoutParams(new AbsoluteLayout.LayoutParams(iButtonWidth, iButtonHeight, m_iVideoLayoutWidth + 5, iViewHeight / 2
                    - iButtonHeight / 2));

            if (m_iDisplayMode == 1) {
                int iVideoAreaWidth = m_iVideoLayout.getLayoutParams().width;
                final int iVideoAreaHeight = m_iVideoLayout.getLayoutParams().height;
                for (int i = 0; i < m_iVideoWindow.length; i++) {
                    VideoView iTempVideoView = m_iVideoWindow[i];
                    if (iTempVideoView.getVideoChannel() != -1) {
                        iTempVideoView.setLayoutParams(new AbsoluteLayout.LayoutParams(iVideoAreaWidth, iVideoAreaHeight, 0, 0));
                        iTempVideoView.UpdateInformation();
                        break;
                    }
                }
            }
            else
                SetupDisplayMode(m_iDisplayMode);

            m_ServerListLayout.ShowLayout();
            image.setTag(true);

        }
    }

    /**
     * The quality dialog is two fifths of the video width and centered; the stream image is two
     * fifths of that with labels either side. For 960 px: dialog 384, image 153, each label (384 -
     * 153 - 20) / 2 = 105.
     */
    void SetupQualityLayout() {
        final int iViewWidth = m_iVideoLayout.getLayoutParams().width * 2 / 5;
        final int iViewHeight = ViewPositionDefine.ComputeXScale(60);

        final int iHDistance = ViewPositionDefine.ComputeXScale(10);
        final int iImageWidth = iViewWidth * 2 / 5;
        final int iImageHeight = ViewPositionDefine.ComputeXScale(40);
        final int iTextWidth = (iViewWidth - iImageWidth - iHDistance * 2) / 2;

        final int iViewLeft = (m_iVideoLayout.getLayoutParams().width - iViewWidth) / 2;
        final int iViewTop = 0;

        m_iQualityLayout = new UIModelDialog(getContext());
        m_iQualityLayout.setLayoutParams(new LayoutParams(this.getLayoutParams().width, getLayoutParams().height, 0, 0));
        m_iQualityLayout.SetOPUI(iViewWidth, ViewPositionDefine.ComputeYScale(20) + iViewHeight, iViewLeft, iViewTop,
                100);
        this.addView(m_iQualityLayout);
        m_iQualityLayout.setVisibility(View.INVISIBLE);

        final int iContentHeight = m_iQualityLayout.m_iContentArea.getLayoutParams().height;
        TextView iTextView = AddTextViewToLayOut(getContext(), m_iQualityLayout.m_iContentArea, getContext().getString(R.string.Live_Stream_Prefer),
                iTextWidth, iContentHeight, 0, 0, 1);
        iTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        iTextView = AddTextViewToLayOut(getContext(), m_iQualityLayout.m_iContentArea, getContext().getString(R.string.Live_Quality_Prefer), iTextWidth,
                iContentHeight, iImageWidth + iTextWidth + iHDistance * 2, 0, 1);
        iTextView.setGravity(Gravity.CENTER_VERTICAL);

        m_iQualityImage = AddImageViewToLayOut(getContext(), m_iQualityLayout.m_iContentArea, 0, iImageWidth, iImageHeight, (iViewWidth - iImageWidth)
                / 2, (iContentHeight - iImageHeight) / 2, 1);
        m_iQualityImage.setBackgroundResource(m_iParent.GetMainStreamState() ? R.drawable.main_stream : R.drawable.sub_stream);
        m_iQualityImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The toggle swaps the image and disables it until Server_VideoHeader re-enables
                // it, flips the owner's main-stream preference, restarts the selected tile so
                // RequestLive picks the new stream, and lays out the bar again before moving the
                // arrow.
                if (m_iParent.GetMainStreamState() == true)
                    v.setBackgroundResource(R.drawable.sub_stream);
                else
                    v.setBackgroundResource(R.drawable.main_stream);
                v.setEnabled(false);
                VideoView iTempVideoView = GetSelectPlayer();
                if (iTempVideoView != null) {
                    m_iParent.SetMainStreamState(!m_iParent.GetMainStreamState());
                    StartRequestLive(iTempVideoView,
                            m_iParent.GetDeviceChannelItem(iTempVideoView.getServerAddress(), iTempVideoView.getVideoChannel()));
                    UpdateOperationUI(false);
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Opens the quality dialog under its button, or closes all dialogs when it is already open.
     */
    void QualiteResponse() {
        if (m_iQualityLayout != null) {
            if (m_iQualityLayout.getVisibility() == View.INVISIBLE) {
                CloseUIModelDialog();
                m_iQualityLayout.ChangeArrowPosition(m_iQualityButton, m_iOPLayout.getTop());
                m_iQualityLayout.setVisibility(View.VISIBLE);
            }
            else
                CloseUIModelDialog();
        }
    }

    void UpdateQualityUI(NewServerBase serverclient) {
        if (CheckNeedShowQuality(serverclient) == true) {
            m_iQualityButton.setVisibility(View.VISIBLE);
        }
        else {
            m_iQualityButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The stream choice applies only with a server, video type 1 and one tile laid out.
     */
    boolean CheckNeedShowQuality(NewServerBase serverclient) {
        if (serverclient != null && m_iParent.GetVideoType() == 1 && m_iDisplayMode == 1)
            return true;
        else
            return false;
    }

    /**
     * In one-tile mode the loop runs once and reports the selected tile; in a grid it reports each
     * visible playing tile. Only address and channel are filled in.
     */
    public ArrayList<DeviceItem> GetPlayerVideo() {
        ArrayList<DeviceItem> items = new ArrayList<DeviceItem>();
        for (int i = 0; i < m_iDisplayMode; i++) {
            VideoView iTempVideoView;
            if (m_iDisplayMode == 1) {
                iTempVideoView = GetSelectPlayer();
            }
            else {
                iTempVideoView = m_iVideoWindow[i];
            }
            if (iTempVideoView != null && iTempVideoView.getVideoChannel() != -1) {
                DeviceItem item = new DeviceItem();
                item.m_strServerAddress = iTempVideoView.getServerAddress();
                item.m_iChannel = iTempVideoView.getVideoChannel();
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Plays a chosen list of channels: an empty list shows a message and null is ignored. All
     * tiles stop and the grid grows to fit up to sixteen. Items of logged-out devices are counted
     * and skipped without using a tile, and a warning follows; refused items still use up their
     * tile. Five items with one offline give a six-tile grid with four playing.
     */
    @Override
    public void OnChoiceClick(ArrayList<DeviceItem> items) {
        if (items == null)
            return;

        int iCount = items.size();
        if (iCount == 0) {
            ShowMessageBox(getContext(), getResources().getString(R.string.ServerList_Select_Null_Alert));
            return;
        }

        int i = 0;
        for (i = 0; i < m_iVideoWindow.length; i++) {
            VideoView iTempVideoView = m_iVideoWindow[i];
            if (iTempVideoView != null && iTempVideoView.getServerBase() != null && iTempVideoView.getVideoChannel() != -1) {
                RequestLive(iTempVideoView.getServerBase(), iTempVideoView, iTempVideoView.getVideoChannel(), true);
                iTempVideoView.ReleaseResource();
            }
        }

        GlobalUnit.m_iDisplayMode = JudgeDisplayMode(Math.min(iCount, MAX_CHANNEL_COUNT));
        SetupDisplayMode(GlobalUnit.m_iDisplayMode);

        VideoView iSelecteView = null;
        for (i = 0; i < GlobalUnit.m_iDisplayMode; i++) {
            if (m_iVideoWindow[i] != null && m_iVideoWindow[i].GetSelected() == true) {
                m_iVideoWindow[i].SetSelected(false);
                iSelecteView = m_iVideoWindow[i];
            }
        }

        int iindex = 0;
        int bDeviceOfflineCount = 0;
        for (i = 0; i < items.size() && iindex < GlobalUnit.m_iDisplayMode; i++) {
            DeviceItem iSaveItem = items.get(i);
            if (iSaveItem == null)
                continue;

            // The owner must know every chosen item's device, because its login state is read
            // without a null check.
            DeviceItem itemtemp = m_iParent.getDeviceItem(iSaveItem.m_strServerAddress);
            if (itemtemp.m_bLoginState == false) {
                bDeviceOfflineCount++;
                continue;
            }
            // When offline devices are shown, the item goes to StartRequestLive without the
            // duplicate and limit check, so an offline device is shown as such.
            if (m_ServerListLayout.GetShowDeviceOffline() == true)
                StartRequestLive(m_iVideoWindow[iindex], iSaveItem);
            else {
                if (iSaveItem.m_ServerHandle != null && isChannelPlayingOrNotAllowToPlay(iSaveItem, false) == false) // 判断通道是否已经在播放
                {
                    StartRequestLive(m_iVideoWindow[iindex], iSaveItem);
                }
            }
            iindex++;
        }

        if (bDeviceOfflineCount > 0) {
            ShowMessageBox(getContext(), getResources().getString(R.string.Favorite_Channel_Play_Warning));
        }

        if (iSelecteView != null) {
            iSelecteView.SetSelected(true);
            m_iParent.m_pServerHandle = iSelecteView.getServerBase();
        }
        UpdateOperationUI(true);
    }

    /**
     * While dragging, the floating label follows (x, y) at title-bar height with the given text;
     * it hides when the drag ends.
     */
    public void ChannelViewMove(String strText, int x, int y, boolean bMoved) {
        if (m_iChannelView != null) {
            if (bMoved) {
                if (m_iChannelView.getVisibility() == View.INVISIBLE)
                    m_iChannelView.setVisibility(View.VISIBLE);
                m_iChannelView.setText(strText);
                m_iChannelView.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT, MAIN_UI.MAIN_UI_TITLE, x, y));
            }
            else
                m_iChannelView.setVisibility(View.INVISIBLE);
        }
    }

    public int GetServerListType() {
        return m_ServerListLayout.m_iServerListType;
    }

    public ServerListViewLayout2 GetServerList() {
        return m_ServerListLayout;
    }

    /**
     * True when any of the sixteen tiles, shown or hidden, is bound to this item's server address.
     */
    public boolean IsPlayDevice(DeviceItem iPlayItem) {
        if (iPlayItem != null) {
            for (int i = 0; i < 16; i++) {
                VideoView iTempVideoView = m_iVideoWindow[i];
                if (iTempVideoView != null && iTempVideoView.getServerAddress().equals(iPlayItem.m_strServerAddress)) {
                    return true;
                }
            }
        }
        return false;
    }
}
