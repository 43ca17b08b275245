/*
 * Builds UI screens in code on an AbsoluteLayout base. The Add* methods each create one widget,
 * give it LinearLayout or AbsoluteLayout parameters according to a layout-type code (1 means an
 * absolute position, any other value means size only), add it to the parent passed in and return
 * it for further setup. The class also draws its own modal dialogs in code: message and confirm
 * boxes, a date or time picker, a file list, a percent progress box and a status box, all with
 * rounded dark backgrounds. Button presses are reported through empty public methods that a
 * subclass can override, and the id a caller passes when opening a dialog is held in
 * m_iAlertDialogID until the matching callback. Each open dialog or overlay is kept in a field, so
 * later calls can update or close it.
 */
package com.beldevo.skin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;
import com.beldevo.ui.ViewPositionDefine;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Dialogs use a fresh instance of this class as their root view, but the Add* calls that fill that
 * root run on this object, so the hooks they trigger are this object's.
 */
public class BaseAbsoluteLayout extends AbsoluteLayout {
	/**
	 * End coordinates recorded by ShowMoveAnimation, so code run from AnimationStop can read where
	 * the moved view was headed.
	 */
	public int m_iAnimationAfterX = 0;
	public int m_iAnimationAfterY = 0;
	/**
	 * Caller-supplied id from the latest ShowDialog or ShowFileListDialog call; the
	 * positive-button callbacks read it at click time, so a newer call overwrites the id an older
	 * open dialog would report.
	 */
	int m_iAlertDialogID = 0;
	/**
	 * Ids handed to Button_Clicked_Listener by the two directory buttons of the file list dialog.
	 */
	public final int SHOW_SYSTEM_FILE_BUTTONID = 1;
	public final int SHOW_SDCARD_FILE_BUTTONID = 2;
	/**
	 * Message or confirm dialog currently held; ShowDialog cancels it before building a new one,
	 * so at most one is kept.
	 */
	AlertDialog m_iAlertDialog = null;

	/**
	 * Transparent overlay with a centred spinner; it is non-null exactly while ShowProgressView
	 * has added it and HideProgressView has not yet removed it.
	 */
	public UIModelView m_iPorgressBGView = null;// 菊花图
	/**
	 * Result of the last OK in the date or time dialog. For a date, the month in [1] is zero-based
	 * as the picker returns it; for a time, [2] is set to -1.
	 */
	public int m_date[] = new int[3];// [0] year/hour [1] month/minute [2] day
	/**
	 * Pads numbers to at least two digits, so 7 becomes "07" in the date and time text.
	 */
	public DecimalFormat m_DFormat = null;
	/**
	 * Set when the date dialog is opened with a non-zero year, so that OK writes the year into the
	 * text. It is cleared at each opening and after that OK.
	 */
	private boolean m_bIsShowYear = false;
	/**
	 * Default sizes in pixels. DEFAULT_IMAGE_ID is the view id given to the icon in
	 * AddRelativeButtonLayout, so that the label can be placed below it.
	 */
	public int DEFAULT_BTN_WIDTH = 120;
	public int DEFAULT_BTN_HEIGHT = 50;
	public int DEFAULT_BTN_MARGIN = 10;
	public int DEFAULT_IMAGE_WIDTH = 25;
	public int DEFAULT_IMAGE_ID = 10;
	public BaseAbsoluteLayout(Context context) {
		super(context);
		m_DFormat = new DecimalFormat("00");
	}
	
	/**
	 * Thin wrappers over the View position getters; they return 0 until the view has been laid
	 * out.
	 */
	public int GetViewWidth(){
		return getWidth();
	}
	
	public int GetViewHeight(){
		return getHeight();
	}
	
	public int GetViewLeft(){
		return getLeft();
	}
	
	public int GetViewTop(){
		return getTop();
	}
	
	public int GetViewRight(){
		return getRight();
	}
	
	public int GetViewBottom(){
		return getBottom();
	}
	/**
	 * Creates a nested instance of this class; its left and top values take effect only under an
	 * AbsoluteLayout parent.
	 */
	public BaseAbsoluteLayout AddOneABSLayout(Context context,
			ViewGroup view, int iViewWidth, int iViewHeight, int iViewLeft,
			int iViewTop) {
		BaseAbsoluteLayout iNewLayout = new BaseAbsoluteLayout(context);
		iNewLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(
				iViewWidth, iViewHeight, iViewLeft, iViewTop));
		view.addView(iNewLayout);
		return iNewLayout;
	}
	
	/**
	 * The new LinearLayout gets LinearLayout parameters, which suit a LinearLayout parent; its
	 * orientation stays at the platform default (horizontal).
	 */
	public LinearLayout AddOneLLayout(Context context,
			ViewGroup view, int iViewWidth, int iViewHeight) {
		LinearLayout iNewLayout = new LinearLayout(context);
		iNewLayout.setLayoutParams(new LinearLayout.LayoutParams(
				iViewWidth, iViewHeight));
		view.addView(iNewLayout);
		return iNewLayout;
	}

	/**
	 * Builds an icon-over-label button: a RelativeLayout at an absolute position holding a square
	 * image, DEFAULT_IMAGE_WIDTH pixels wide, at the top centre and a white label centred under
	 * it.
	 */
	public RelativeLayout AddRelativeButtonLayout(Context context,ViewGroup view
			,int iViewWidth, int iViewHeight, int iViewLeft, int iViewTop
			,int imagesrc,String buttontext){
		RelativeLayout iNewRelativeLayout = new RelativeLayout(context);
		iNewRelativeLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth, iViewHeight, iViewLeft,iViewTop));
		view.addView(iNewRelativeLayout);
		ImageView ivNew = new ImageView(getContext());
		ivNew.setScaleType(ScaleType.FIT_CENTER);
		ivNew.setImageResource(imagesrc);
		// The label's BELOW rule refers to this id; each call creates its own RelativeLayout, so
		// reusing the same id across calls stays local to each one.
		ivNew.setId(DEFAULT_IMAGE_ID);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DEFAULT_IMAGE_WIDTH, DEFAULT_IMAGE_WIDTH);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ivNew.setLayoutParams(params);
		iNewRelativeLayout.addView(ivNew);
		
		TextView tvNew = new TextView(getContext());
		tvNew.setText(buttontext);
		tvNew.setTextColor(Color.WHITE);
		tvNew.setTextSize(GlobalUnit.m_TextSize);
		RelativeLayout.LayoutParams paramsTv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramsTv.addRule(RelativeLayout.BELOW, DEFAULT_IMAGE_ID);
		paramsTv.addRule(RelativeLayout.CENTER_HORIZONTAL);
		tvNew.setLayoutParams(paramsTv);
		
		iNewRelativeLayout.addView(tvNew);
		
		return iNewRelativeLayout;
	}
	
	/**
	 * Adds a transparent button with white text. With iLayOutType 1 it gets AbsoluteLayout
	 * parameters at iViewLeft and iViewTop; 0 or any other value gives LinearLayout parameters
	 * with width and height only, and the position arguments are ignored. The same switch recurs
	 * in the other Add* methods below.
	 */
	public Button AddButtonToLayout(Context context, ViewGroup view,
			String strText, int iViewWidth, int iViewHeight, int iViewLeft,
			int iViewTop, int iLayOutType) {
		Button iNewButton = new Button(context);
		// strText must not be null, since both its characters and its length are read here.
		iNewButton.setText(strText.toCharArray(), 0, strText.length());
		iNewButton.setBackgroundColor(Color.TRANSPARENT);
		iNewButton.setGravity(Gravity.CENTER_VERTICAL);
		iNewButton.setTextColor(Color.WHITE);
		// Top and bottom padding of -1 pixel replace the button's default padding, leaving the
		// text more of the height.
		iNewButton.setPadding(0, -1, 0, -1);
		iNewButton.setTextSize(GlobalUnit.m_TextSize);
		switch (iLayOutType) {
		case 0:
			iNewButton.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth,
					iViewHeight));
			break;
		case 1:
			iNewButton.setLayoutParams(new AbsoluteLayout.LayoutParams(
					iViewWidth, iViewHeight, iViewLeft, iViewTop));
			break;
		default:
			iNewButton.setLayoutParams(new LinearLayout.LayoutParams(
					iViewWidth, iViewHeight));
			break;
		}
		view.addView(iNewButton);
		return iNewButton;
	}

	/**
	 * Same placement rule; the resource is drawn as the button's image on a transparent
	 * background.
	 */
	public ImageButton AddImageButtonToLayout(Context context, ViewGroup view,
			int iNormalImageID, int iViewWidth, int iViewHeight, int iViewLeft,
			int iViewTop, int iLayOutType) {
		ImageButton iNewButton = new ImageButton(context);
		iNewButton.setBackgroundColor(Color.TRANSPARENT);
		iNewButton.setImageResource(iNormalImageID);
		switch (iLayOutType) {
		case 0:
			iNewButton.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth,
					iViewHeight));
			break;
		case 1:
			iNewButton.setLayoutParams(new AbsoluteLayout.LayoutParams(
					iViewWidth, iViewHeight, iViewLeft, iViewTop));
			break;
		default:
			iNewButton.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth,
					iViewHeight));
			break;
		}
		view.addView(iNewButton);
		return iNewButton;
	}

	/**
	 * Differs from AddImageButtonToLayout only in putting the resource in the background, so it
	 * stretches to the view's size instead of being drawn as the image.
	 */
	public ImageButton AddBGImageButtonToLayout(Context context, ViewGroup view,
			int iNormalImageID, int iViewWidth, int iViewHeight, int iViewLeft,
			int iViewTop, int iLayOutType) {
		ImageButton iNewButton = new ImageButton(context);
		iNewButton.setBackgroundColor(Color.TRANSPARENT);
		// This replaces the transparent color set just above.
		iNewButton.setBackgroundResource(iNormalImageID);
		switch (iLayOutType) {
		case 0:
			iNewButton.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth,
					iViewHeight));
			break;
		case 1:
			iNewButton.setLayoutParams(new AbsoluteLayout.LayoutParams(
					iViewWidth, iViewHeight, iViewLeft, iViewTop));
			break;
		default:
			iNewButton.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth,
					iViewHeight));
			break;
		}
		view.addView(iNewButton);
		return iNewButton;
	}
	
	/**
	 * Always uses absolute placement; FIT_XY stretches the image to fill the whole box without
	 * keeping its aspect ratio.
	 */
	public ImageView AddBGImageToView(Context context, ViewGroup view,
			int iResourceID, int iViewWidth, int iViewHeight, int iViewLeft,
			int iViewTop) {
		ImageView pBGImage = new ImageView(context);
		pBGImage.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth,
				iViewHeight, iViewLeft, iViewTop));
		pBGImage.setImageResource(iResourceID);
		pBGImage.setScaleType(ImageView.ScaleType.FIT_XY);
		view.addView(pBGImage);
		return pBGImage;
	}
	
	/**
	 * Creates a transparent, white, vertically centred label at the shared text size; the dialog
	 * code below restyles the returned views as titles and buttons.
	 */
	public TextView AddTextViewToLayOut(Context context, ViewGroup view,
			String strText, int iViewWidth, int iViewHeight, int iViewLeft,
			int iViewTop, int iLayOutType) {
		TextView iNewTextView = new TextView(context);
		iNewTextView.setText(strText);
		iNewTextView.setBackgroundColor(Color.TRANSPARENT);
		iNewTextView.setGravity(Gravity.CENTER_VERTICAL);
		iNewTextView.setTextColor(Color.WHITE);
		iNewTextView.setTextSize(GlobalUnit.m_TextSize);
		switch (iLayOutType) {
		case 0:
			iNewTextView.setLayoutParams(new LinearLayout.LayoutParams(
					iViewWidth, iViewHeight));
			break;
		case 1:
			iNewTextView.setLayoutParams(new AbsoluteLayout.LayoutParams(
					iViewWidth, iViewHeight, iViewLeft, iViewTop));
			break;
		default:
			iNewTextView.setLayoutParams(new LinearLayout.LayoutParams(
					iViewWidth, iViewHeight));
			break;
		}
		view.addView(iNewTextView);
		return iNewTextView;
	}
	
	/**
	 * iInputType takes android.text.InputType flags; the box gets a white rounded background of
	 * radius 3 in place of the platform's default frame.
	 */
	public EditText AddEditTextToLayOut(Context context, ViewGroup view,
			String strText, int iViewWidth, int iViewHeight, int iViewLeft,
			int iViewTop, int iLayOutType, int iInputType) {
		EditText iEidtView = new EditText(context);
		iEidtView.setText(strText);
		iEidtView.setInputType(iInputType);
		iEidtView.setTextSize(GlobalUnit.m_TextSize);
		iEidtView.setPadding(2, -1, 0, -1);
		float[] roundRect = new float[] { 3, 3, 3, 3, 3, 3, 3, 3 };
		ShapeDrawable dialogDrawable = new ShapeDrawable(new RoundRectShape(
				roundRect, null, null));
		// SRC_ATOP tints only the pixels the shape draws, so the corners outside the rounding stay
		// transparent.
		dialogDrawable.setColorFilter(Color.WHITE, Mode.SRC_ATOP);
		iEidtView.setBackgroundDrawable(dialogDrawable);
		switch (iLayOutType) {
		case 0:
			iEidtView.setLayoutParams(new LinearLayout.LayoutParams(
					iViewWidth, iViewHeight));
			break;
		case 1:
			iEidtView.setLayoutParams(new AbsoluteLayout.LayoutParams(
					iViewWidth, iViewHeight, iViewLeft, iViewTop));
			break;
		default:
			iEidtView.setLayoutParams(new LinearLayout.LayoutParams(
					iViewWidth, iViewHeight));
			break;
		}
		view.addView(iEidtView);
		return iEidtView;
	}
	
	/**
	 * FIT_XY makes the image fill the box exactly; placement follows the iLayOutType rule.
	 */
	public ImageView AddImageViewToLayOut(Context context, ViewGroup view,
			int iResourceID, int iViewWidth, int iViewHeight, int iViewLeft,
			int iViewTop, int iLayOutType) {
		ImageView pImage = new ImageView(context);
		pImage.setScaleType(ScaleType.FIT_XY);
		pImage.setImageResource(iResourceID);
		switch (iLayOutType) {
		case 0:
			pImage.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth,
					iViewHeight));
			break;
		case 1:
			pImage.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth,
					iViewHeight, iViewLeft, iViewTop));
			break;
		default:
			pImage.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth,
					iViewHeight));
			break;
		}
		view.addView(pImage);
		return pImage;
	}
	
	/**
	 * The image is always placed absolutely and grows while pressed; the sizes are final so that
	 * the touch listener can rebuild both the original and the enlarged parameters from them.
	 */
	public ImageView AddImageViewWithClickEffectToLayOut(Context context, ViewGroup view,
			int iResourceID, final int iViewWidth, final  int iViewHeight, final int iViewLeft,
			final int iViewTop, final int enlargeDegree) {
		ImageView pImage = new ImageView(context);
		pImage.setScaleType(ScaleType.FIT_CENTER);
		pImage.setImageResource(iResourceID);
	    pImage.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth,iViewHeight, iViewLeft, iViewTop));
	    pImage.setOnTouchListener( new View.OnTouchListener() {

	            @Override
	            public boolean onTouch(View v, MotionEvent event) {
	                switch (event.getAction()) {
	                case MotionEvent.ACTION_DOWN:
	                	// Grows by enlargeDegree on every side and keeps the centre: 100x50 at
	                	// (20,30) with enlargeDegree 5 becomes 110x60 at (15,25).
	                	v.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth+enlargeDegree*2, iViewHeight+enlargeDegree*2, iViewLeft-enlargeDegree, iViewTop-enlargeDegree ));
	                	break;
	                // On release the exact parameters given at creation are restored, replacing
	                // any parameters other code set since then.
	                case MotionEvent.ACTION_UP:
	                	v.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth, iViewHeight,iViewLeft,iViewTop));
	                	break;

	                }
	                // Returning false leaves the event unconsumed, so a click listener set on the
	                // view still receives it.
	                return false;
	            }
	        });
		view.addView(pImage);
		return pImage;
	}

	/**
	 * The seek range runs from 0 to iMaxValue.
	 */
	public SeekBar AddSeekBarToLayout(Context context, ViewGroup view,
			int iViewWidth, int iViewHeight, int iViewLeft,
			int iViewTop, int iMaxValue, int iLayOutType) {
		SeekBar pSeekBar = new SeekBar(context);
		pSeekBar.setMax(iMaxValue);
		switch (iLayOutType) {
		case 0:
			pSeekBar.setLayoutParams(new LinearLayout.LayoutParams(
					iViewWidth, iViewHeight));
			break;
		case 1:
			pSeekBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
					iViewWidth, iViewHeight, iViewLeft, iViewTop));
			break;
		default:
			pSeekBar.setLayoutParams(new LinearLayout.LayoutParams(
					iViewWidth, iViewHeight));
			break;
		}
		view.addView(pSeekBar);
		return pSeekBar;
	}
	
	/**
	 * The check box gets its label and initial state after its layout parameters, which follow the
	 * iLayOutType rule.
	 */
	public UICheckBox AddCheckBoxToLayout(Context context, ViewGroup view,
			String strText, boolean bCheck, int iViewWidth, int iViewHeight, int iViewLeft,
			int iViewTop, int iLayOutType) {
		UICheckBox pCheckBox = new UICheckBox(context);
		switch (iLayOutType) {
		case 0:
			pCheckBox.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth, iViewHeight));
			break;
		case 1:
			pCheckBox.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth, iViewHeight,iViewLeft,iViewTop));
			break;
		default:
			pCheckBox.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth, iViewHeight));
			break;
		}
		pCheckBox.SetupUI(strText);
		pCheckBox.SetCheckState(bCheck);
		view.addView(pCheckBox);
		return pCheckBox;
	}
	
	/**
	 * The radio group is always placed absolutely; SetupUI runs before the open state is applied.
	 */
	public UIRadioGroup AddUIRadioGroupToLayout(Context context,ViewGroup view,
			boolean bCheckOpen,int iViewWidth, int iViewHeight, int iViewLeft,int iViewTop){
		UIRadioGroup pRadioGroup = new UIRadioGroup(context);
		pRadioGroup.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth, iViewHeight, iViewLeft, iViewTop));
		pRadioGroup.SetupUI();
		pRadioGroup.setCheckOpen(bCheckOpen);
		view.addView(pRadioGroup);
		return pRadioGroup;
	}

	/**
	 * Creates an empty list; the caller supplies the adapter.
	 */
	public ListView AddListViewToLayout(Context context, ViewGroup view,
			int iViewWidth, int iViewHeight, int iViewLeft, int iViewTop,
			int iLayOutType) {
		ListView pListView = new ListView(context);
		switch (iLayOutType) {
		case 0:
			pListView.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth,
					iViewHeight));
			break;
		case 1:
			pListView.setLayoutParams(new AbsoluteLayout.LayoutParams(
					iViewWidth, iViewHeight, iViewLeft, iViewTop));
			break;
		default:
			pListView.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth,
					iViewHeight));
			break;
		}
		view.addView(pListView);
		return pListView;
	}
	
	/**
	 * Creates an empty scroll view; the caller adds its single child.
	 */
	public ScrollView AddScrollViewToLayout(Context context, ViewGroup view,
			int iViewWidth, int iViewHeight, int iViewLeft, int iViewTop,
			int iLayOutType) {
		ScrollView pScrollView = new ScrollView(context);
		switch (iLayOutType) {
		case 0:
			pScrollView.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth, iViewHeight));
			break;
		case 1:
			pScrollView.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth, iViewHeight, iViewLeft, iViewTop));
			break;
		default:
			pScrollView.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth, iViewHeight));
			break;
		}
		view.addView(pScrollView);
		return pScrollView;
	}
	
	/**
	 * Fades the view from 80% opacity to fully transparent over 500 ms, then calls AnimationStop.
	 * Without fillAfter, the view is drawn at its normal opacity again once the animation ends.
	 */
	public void ShowAlphaAnimation(View view) {
		AlphaAnimation iAnimation = new AlphaAnimation(0.8f, 0);
		iAnimation.setDuration(500);
		iAnimation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				AnimationStop();
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});
		// Clearing first stops any animation already running on the view, so the new one starts
		// from its beginning.
		view.clearAnimation();
		view.startAnimation(iAnimation);
	}
	
	/**
	 * Slides the view by the difference between its start and end points over 500 ms; a begin X of
	 * 100 and an after X of 40 animate a shift of -60 pixels. The animation moves only the
	 * drawing, not the layout position.
	 */
	public void ShowMoveAnimation(View view, int iBeginX, int iAfterX,
			int iBeginY, int iAfterY) {
		m_iAnimationAfterX = iAfterX;
		m_iAnimationAfterY = iAfterY;
		// The offsets are relative to the view's current place, so only the differences matter.
		TranslateAnimation iAnimation = new TranslateAnimation(0, iAfterX
				- iBeginX, 0, iAfterY - iBeginY);
		iAnimation.setDuration(500);
		iAnimation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				AnimationStop();
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});
		view.clearAnimation();
		view.startAnimation(iAnimation);
	}

	/**
	 * Called when either animation above finishes; it does nothing here.
	 */
	public void AnimationStop() {

	}
	
	/**
	 * Styles a text view as a rounded button of radius 6. On any touch event other than up or
	 * cancel the background takes the pressed color, and on up or cancel it takes the normal color
	 * again. When bEnable is false, the button gets a separate disabled color and is disabled.
	 */
	public void AddEffectToTextButton(TextView iTextButton, boolean bEnable) {
		iTextButton.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// A new drawable is built on every touch event, including each move while the
				// button is pressed.
				ShapeDrawable btnDrawable = new ShapeDrawable(
						new RoundRectShape(new float[] { 6, 6, 6, 6, 6, 6, 6,
								6 }, null, null));
				if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					btnDrawable.setColorFilter(Color.parseColor("#99A0A8"),
							Mode.SRC_ATOP);
				} else {
					btnDrawable.setColorFilter(Color.parseColor("#3366CC"),
							Mode.SRC_ATOP);
				}
				v.setBackgroundDrawable(btnDrawable);
				// Not consuming the event lets the view's click listener still fire on release.
				return false;
			}
		});

		ShapeDrawable btnDrawable = new ShapeDrawable(new RoundRectShape(
				new float[] { 6, 6, 6, 6, 6, 6, 6, 6 }, null, null));
		if (bEnable) {
			btnDrawable.setColorFilter(Color.parseColor("#99A0A8"),
					Mode.SRC_ATOP);
		} else {
			btnDrawable.setColorFilter(Color.parseColor("#666666"),
					Mode.SRC_ATOP);
			iTextButton.setEnabled(false);
		}
		iTextButton.setBackgroundDrawable(btnDrawable);
	}

	/**
	 * Builds and shows either a message dialog (bChoose false, one OK button) or a confirm dialog
	 * (bChoose true, positive and negative buttons). Sizes come from ViewPositionDefine scaling of
	 * fixed design values. Content is stacked top-down through iTopPosition: icon and title, a
	 * 1-pixel separator and the message, with the buttons anchored to the bottom edge.
	 */
	void ShowDialog(Context context, String strMessage, int iButtonID,
			boolean bChoose) {
		// Replaces any dialog still open from an earlier call, so only the newest dialog's buttons
		// act.
		if (m_iAlertDialog != null) {
			m_iAlertDialog.cancel();
			m_iAlertDialog = null;
		}
		String strTitle = context.getString(R.string.AlarmView_Title);
		String strPositiveBtnTitle = context
				.getString(R.string.AlarmView_Positive_Title);
		String strNegativeBtnTitle = context
				.getString(R.string.AlarmView_Negative_Title);
		String strOKBtnTitle = context.getString(R.string.AlarmView_OK_Title);
		// Stored so that the click listeners below report the id of this dialog.
		m_iAlertDialogID = iButtonID;
		m_iAlertDialog = new AlertDialog.Builder(context).create();
		// show() runs first; size and content are then applied to the window it has created.
		m_iAlertDialog.show();
		// The back key cannot close this dialog, so one of its buttons must.
		m_iAlertDialog.setCancelable(false);
		int iAlarmWidth = ViewPositionDefine.ComputeXScale(350);
		int iAlarmHeight = ViewPositionDefine.ComputeYScale(250);
		int iVDistance = ViewPositionDefine.ComputeYScale(10);
		int iHDistance = ViewPositionDefine.ComputeXScale(20);
		int iTextHeight = ViewPositionDefine.ComputeYScale(40);
		int iSperatorLineHeight = 1;
		int iTextFontSize = GlobalUnit.m_TitleSize;
		int iImageButtonWidth = ViewPositionDefine.ComputeXScale(30);
		int iImageButtonHeight = ViewPositionDefine.ComputeYScale(26);
		// Centres the icon within the title row by taking half the difference between the row
		// height and the icon height.
		int iImageButtonVDistance = (iTextHeight - iImageButtonHeight) / 2;
		int iOPButtonWidth = ViewPositionDefine.ComputeXScale(120);
		int iOPButtonHeight = ViewPositionDefine.ComputeYScale(35);
		// Splits the width left over by the buttons into equal gaps, n+1 gaps for n buttons. A
		// width of 350 with two 120-wide buttons gives (350-240)/3 = 36 per gap; one button gives
		// (350-120)/2 = 115, which centres it.
		int iOPButtonHDistance = (iAlarmWidth - (bChoose ? 2 : 1)
				* iOPButtonWidth)
				/ (bChoose ? 3 : 2);
		// The message gets the height left after the title row, the buttons, the separator and six
		// vertical gaps; with unscaled values that is 250-40-35-1-60 = 114.
		int iMessageTextHeight = iAlarmHeight - iTextHeight - iOPButtonHeight
				- iSperatorLineHeight - iVDistance * 6;
		float[] roundRect = new float[] { 12, 12, 12, 12, 12, 12, 12, 12 };
		m_iAlertDialog.getWindow().setLayout(iAlarmWidth, iAlarmHeight);
		BaseAbsoluteLayout iNewLayout = new BaseAbsoluteLayout(context);
		iNewLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(
				iAlarmWidth, iAlarmHeight, 0, 0));
		m_iAlertDialog.setContentView(iNewLayout);
		ShapeDrawable dialogDrawable = new ShapeDrawable(new RoundRectShape(
				roundRect, null, null));
		dialogDrawable.setColorFilter(Color.parseColor("#3D414B"),
				Mode.SRC_ATOP);
		iNewLayout.setBackgroundDrawable(dialogDrawable);
		// The icon's top is the row's top gap plus the centring offset.
		int iTopPosition = iVDistance + iImageButtonVDistance;
		AddImageViewToLayOut(context, iNewLayout, R.drawable.alram,
				iImageButtonWidth, iImageButtonHeight, iHDistance, iTopPosition, 1);
		TextView iTextView = AddTextViewToLayOut(context, iNewLayout, " "
				+ strTitle, iAlarmWidth - iHDistance * 2 - iImageButtonWidth,
				iTextHeight, iHDistance + iImageButtonWidth, iVDistance, 1);
		iTextView.setGravity(Gravity.FILL_VERTICAL);
		iTextView.setTextSize(iTextFontSize);
		iTextView.setTextColor(Color.WHITE);
		// After this step iTopPosition is two gaps plus the title row height, when the halving
		// above is exact.
		iTopPosition += iImageButtonHeight + iVDistance + iImageButtonVDistance;
		AddImageViewToLayOut(context, iNewLayout, R.drawable.alarm_line,
				iAlarmWidth - iHDistance * 2, iSperatorLineHeight, iHDistance,
				iTopPosition, 1);
		iTopPosition += iSperatorLineHeight + iVDistance;
		// The message spans the full dialog width and is centred in its box.
		iTextView = AddTextViewToLayOut(context, iNewLayout, strMessage,
				iAlarmWidth, iMessageTextHeight, 0, iTopPosition, 1);
		iTextView.setGravity(Gravity.CENTER);
		iTextView.setTextSize(iTextFontSize);
		iTextView.setTextColor(Color.WHITE);
		// The buttons are anchored two gaps above the bottom edge rather than placed after the
		// message.
		iTopPosition = iAlarmHeight - iOPButtonHeight - iVDistance * 2;
		if (bChoose) {
			TextView iButton = AddTextViewToLayOut(context, iNewLayout,
					strPositiveBtnTitle, iOPButtonWidth, iOPButtonHeight,
					iOPButtonHDistance, iTopPosition, 1);
			iButton.setGravity(Gravity.CENTER);
			iButton.setTextColor(Color.WHITE);
			iButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (m_iAlertDialog != null) {
						m_iAlertDialog.dismiss();
					}
					// The dialog is dismissed before the hook runs. The hook gets m_iAlertDialogID
					// as it stands at click time, which a later ShowFileListDialog call can have
					// changed.
					ChooseAlertDialog_Positive_Clicked(m_iAlertDialogID);
				}
			});
			AddEffectToTextButton(iButton, true);
			iButton = AddTextViewToLayOut(context, iNewLayout,
					strNegativeBtnTitle, iOPButtonWidth, iOPButtonHeight,
					iOPButtonHDistance * 2 + iOPButtonWidth, iTopPosition, 1);
			iButton.setGravity(Gravity.CENTER);
			iButton.setTextColor(Color.WHITE);
			// The negative button only dismisses; no callback runs.
			iButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (m_iAlertDialog != null) {
						m_iAlertDialog.dismiss();
					}
				}
			});
			AddEffectToTextButton(iButton, true);
		} else {
			// A single OK button placed at the left gap, which centres it.
			TextView iButton = AddTextViewToLayOut(context, iNewLayout,
					strOKBtnTitle, iOPButtonWidth, iOPButtonHeight,
					iOPButtonHDistance, iTopPosition, 1);
			iButton.setGravity(Gravity.CENTER);
			iButton.setTextColor(Color.WHITE);
			iButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (m_iAlertDialog != null) {
						m_iAlertDialog.dismiss();
					}
					// Message boxes report through a different hook from confirm dialogs.
					ChooseMessageDialog_Positive_Clicked(m_iAlertDialogID);
				}
			});
			AddEffectToTextButton(iButton, true);
		}
	}

	/**
	 * Message box whose OK reports id 0 to ChooseMessageDialog_Positive_Clicked.
	 */
	public void ShowMessageBox(Context context, String strMessage) {
		ShowDialog(context, strMessage, 0, false);
	}

	public void ShowMessageBox(Context context, String strMessage,
			int iButtonID) {
		ShowDialog(context, strMessage, iButtonID, false);
	}

	/**
	 * Confirm dialog; only its positive button reaches ChooseAlertDialog_Positive_Clicked, with
	 * iButtonID.
	 */
	public void ShowChooseAlertDialog(Context context, String strMessage,
			int iButtonID) {
		ShowDialog(context, strMessage, iButtonID, true);
	}

	/**
	 * Positive-button hook for confirm and file list dialogs; it is empty here.
	 */
	public void ChooseAlertDialog_Positive_Clicked(int whichButton) {

	}

	/**
	 * Hook taking a file name; it is empty here.
	 */
	public void ChooseExportConfigDialog_Positive_Clicked(String filename) {

	}
	
	/**
	 * OK hook for message boxes; it is empty here.
	 */
	public void ChooseMessageDialog_Positive_Clicked(int whichButton) {
		
	}

	/**
	 * Returns the width in pixels that strText takes at iFontSize. The Paint measured is the
	 * button's own, so the size set here stays on it after the call.
	 */
	public float ComputeStringWidth(Button v, String strText, float iFontSize) {
		Paint paint = v.getPaint();
		paint.setTextSize(iFontSize);
		return paint.measureText(strText);
	}

	/**
	 * Adds the overlay only if none is showing; further calls do nothing, even with other sizes.
	 * The 30x30 spinner is centred: in a 300x200 overlay it sits at ((300-30)/2, (200-30)/2) =
	 * (135, 85).
	 */
	public void ShowProgressView(Context context, ViewGroup view,
			int iViewWidth, int iViewHeight, int iViewLeft, int iViewTop) {
		if (m_iPorgressBGView == null) {
			m_iPorgressBGView = new UIModelView(context);
			m_iPorgressBGView.setLayoutParams(new AbsoluteLayout.LayoutParams(
					iViewWidth, iViewHeight, iViewLeft, iViewTop));
			m_iPorgressBGView.setBackgroundColor(Color.TRANSPARENT);
			final int PROGRESS_BAR_WIDTH = 30;
			final int PROGRESS_BAR_HEIGHT = 30;
			ProgressBar iProgressBar = new ProgressBar(context);
			iProgressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
					PROGRESS_BAR_WIDTH, PROGRESS_BAR_HEIGHT,
					(iViewWidth - PROGRESS_BAR_WIDTH) / 2,
					(iViewHeight - PROGRESS_BAR_HEIGHT) / 2));
			m_iPorgressBGView.addView(iProgressBar);
			view.addView(m_iPorgressBGView);
		}
	}

	/**
	 * Removes the overlay from the given parent, which should be the one it was shown in. Clearing
	 * the field makes the next ShowProgressView build a new overlay.
	 */
	public void HideProgressView(ViewGroup view) {
		if (m_iPorgressBGView != null) {
			view.removeView(m_iPorgressBGView);
			m_iPorgressBGView = null;
		}
	}

	/**
	 * Affects only an overlay that is showing; the next ShowProgressView after a hide builds a
	 * fresh transparent overlay.
	 */
	public void ChangeProgressBkg() {
		if (m_iPorgressBGView != null) {
			m_iPorgressBGView
					.setBackgroundResource(R.layout.background_progress);
		}
	}

	/**
	 * The showing state is nothing more than whether the overlay field is set.
	 */
	public boolean IsProgressShowing() {
		if (m_iPorgressBGView != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The combo box gets its layout parameters, then SetupUI runs, then it is attached to the
	 * parent.
	 */
	public UIComboBox AddComboToLayout(Context context, ViewGroup view,
			ArrayList<BaseSpinnerItem> iItemArray, int iViewWidth,
			int iViewHeight, int iViewLeft, int iViewTop, int iLayOutType) {
		UIComboBox iCombo = new UIComboBox(context, iItemArray, 0);
		switch (iLayOutType) {
		case 0:
			iCombo.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth,
					iViewHeight));
			break;
		case 1:
			iCombo.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth,
					iViewHeight, iViewLeft, iViewTop));
			break;
		default:
			iCombo.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth,
					iViewHeight));
			break;
		}
		iCombo.SetupUI();
		view.addView(iCombo);
		return iCombo;
	}
	
	/**
	 * The drop view receives its drop size, a fixed 3 and the bTriangle flag before SetupUI builds
	 * it.
	 */
	public DropView AddDropViewToLayout(Context context, ViewGroup view,
			int iViewWidth,int iViewHeight,int iDropWidth,int iDropHeight,boolean bTriangle ,
			int iViewLeft, int iViewTop, int iLayoutType) {
		DropView iDropView = new DropView(context);
		switch (iLayoutType) {
		case 0:
			iDropView.setLayoutParams(new LinearLayout.LayoutParams(
					iViewWidth, iViewHeight));
			break;
		case 1:
			iDropView.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth, iViewHeight, iViewLeft, iViewTop));
			break;
		default:
			iDropView.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth, iViewHeight));
			break;
		}
		iDropView.setParameter(iDropWidth,iDropHeight,3,bTriangle);
		iDropView.SetupUI();
		view.addView(iDropView);
		return iDropView;
	}

	/**
	 * Creates the menu bar and places it by the iLayoutType rule; nothing else is set up here.
	 */
	public CMSMenuBar AddMenuBarToLayout(Context context, ViewGroup view,
			int iViewWidth, int iViewHeight, int iViewLeft, int iViewTop,
			int iLayoutType) {
		CMSMenuBar iMenuBar = new CMSMenuBar(context);
		switch (iLayoutType) {
		case 0:
			iMenuBar.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth,
					iViewHeight));
			break;
		case 1:
			iMenuBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
					iViewWidth, iViewHeight, iViewLeft, iViewTop));
			break;
		default:
			iMenuBar.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth,
					iViewHeight));
			break;
		}
		view.addView(iMenuBar);
		return iMenuBar;
	}

	/**
	 * SetupLayout runs after the layout parameters are set and before the view is attached.
	 */
	public BasicMacUI AddBasicMacUIToLayout(Context context, ViewGroup view,
			int iViewWidth, int iViewHeight, int iViewLeft, int iViewTop,
			int iLayoutType) {
		BasicMacUI iMac = new BasicMacUI(context);
		switch (iLayoutType) {
		case 0:
			iMac.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth,
					iViewHeight));
			break;
		case 1:
			iMac.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth,
					iViewHeight, iViewLeft, iViewTop));
			break;
		default:
			iMac.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth,
					iViewHeight));
			break;
		}
		iMac.SetupLayout();
		view.addView(iMac);
		return iMac;
	}

	/**
	 * Builds a dialog with a title, either a date or a time picker, and OK and Cancel buttons.
	 * OriDate is read as year, month 1-12 and day, or as hour and minute; null or fewer than three
	 * entries leaves the picker at its initial value, and this holds for the time case too. OK
	 * stores the choice in m_date, writes formatted text into et if et is given, closes the dialog
	 * and calls DataChooseDialogClickOk; Cancel only closes it.
	 */
	public void ShowDateORTimeDialog(Context context, int theme,
			final int[] OriDate, final EditText et, final boolean IsDateDialog) {
		final Dialog dialog = new Dialog(context, theme);
		LinearLayout dialogLayout = new LinearLayout(context);
		dialogLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		dialogLayout.setGravity(Gravity.CENTER);
		dialogLayout.setOrientation(LinearLayout.VERTICAL);
		TextView tvTitle = new TextView(context);
		LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsTitle.gravity = Gravity.LEFT;
		paramsTitle.setMargins(5, 5, 0, 0);
		tvTitle.setLayoutParams(paramsTitle);
		if (IsDateDialog) {
			tvTitle.setText(context.getResources().getString(
					R.string.Playback_ChooseDate));
		} else {
			tvTitle.setText(context.getResources().getString(
					R.string.Playback_ChooseTime));
		}
		tvTitle.setTextSize(GlobalUnit.m_SmallTextSize);
		tvTitle.getPaint().setFakeBoldText(true);
		dialogLayout.addView(tvTitle);
		// Both pickers are created, but only the one for the chosen mode is added, and the OK
		// listener reads only that one.
		final CustomDatePicker datepicker = new CustomDatePicker(context);
		final TimePicker timepicker = new TimePicker(context);
		if (IsDateDialog) {
			LinearLayout.LayoutParams paramsDatePicker = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			paramsDatePicker.gravity = Gravity.CENTER;
			paramsDatePicker.setMargins(0, 10, 0, 10);
			datepicker.setLayoutParams(paramsDatePicker);
			m_bIsShowYear = false;
			if (OriDate != null && OriDate.length >= 3) {
				// A zero year keeps the picker's own year and leaves the year out of the result
				// text; months are converted from 1-12 to the picker's 0-11.
				if (OriDate[0] == 0) {
					datepicker.updateDate(datepicker.getYear(), OriDate[1] - 1,
							OriDate[2]);
				} else {
					m_bIsShowYear = true;
					datepicker.updateDate(OriDate[0], OriDate[1] - 1,
							OriDate[2]);

				}
			}
			dialogLayout.addView(datepicker);
		} else {
			LinearLayout.LayoutParams paramsTimePicker = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			paramsTimePicker.gravity = Gravity.CENTER;
			paramsTimePicker.setMargins(0, 10, 0, 10);
			timepicker.setLayoutParams(paramsTimePicker);
			if (OriDate != null && OriDate.length >= 3) {
				timepicker.setCurrentHour(OriDate[0]);
				timepicker.setCurrentMinute(OriDate[1]);
			}
			dialogLayout.addView(timepicker);
		}
		RelativeLayout buttonLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams paramsRelative = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonLayout.setLayoutParams(paramsRelative);
		dialogLayout.addView(buttonLayout);
		Button btnOK = new Button(context);
		btnOK.setText(context.getResources().getString(
				R.string.AlarmView_Positive_Title));
		RelativeLayout.LayoutParams paramsOKBtn = new RelativeLayout.LayoutParams(
				100, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramsOKBtn.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		paramsOKBtn.addRule(RelativeLayout.CENTER_VERTICAL);
		btnOK.setLayoutParams(paramsOKBtn);
		// The fixed id 40 lets the Cancel button's ALIGN_TOP rule refer to this button.
		btnOK.setId(40);
		buttonLayout.addView(btnOK);
		btnOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (IsDateDialog) {
					m_date[0] = datepicker.getYear();
					m_date[1] = datepicker.getMonth();
					m_date[2] = datepicker.getDayOfMonth();
					if (et != null)
						if (m_bIsShowYear) {
							// With the year shown, the text is the year followed by -MM-dd; since
							// m_date[1] is zero-based, month index 2 and day 5 give "-03-05" after
							// the year.
							et.setText(new StringBuilder()
									.append(m_date[0])
									.append("-")
									.append(m_DFormat.format(m_date[1] + 1))
									.append("-")
									.append(m_DFormat.format(m_date[2]))
									.toString());
							// Reset after use; the next opening of the date dialog decides it
							// again.
							m_bIsShowYear = false;
						} else {
							// Without the year, month index 2 and day 5 give "03-05".
							et.setText(new StringBuilder()
									.append(m_DFormat.format(m_date[1] + 1))
									.append("-")
									.append(m_DFormat.format(m_date[2]))
									.toString());
						}
				} else {
					int hour = timepicker.getCurrentHour();
					int minute = timepicker.getCurrentMinute();
					m_date[0] = timepicker.getCurrentHour();
					m_date[1] = timepicker.getCurrentMinute();
					// A time has no third field, so -1 marks the slot as unused.
					m_date[2] = -1;
					// Time text always ends with ":00" seconds: hour 9 and minute 5 give
					// "09:05:00".
					if (et != null)
						et.setText(new StringBuilder()
								.append(m_DFormat.format(m_date[0]))
								.append(":")
								.append(m_DFormat.format(m_date[1]))
								.append(":00").toString());
				}
				// m_date is already filled when DataChooseDialogClickOk runs.
				dialog.dismiss();
				DataChooseDialogClickOk();
			}
		});
		Button btnCancel = new Button(context);
		btnCancel.setText(context.getResources().getString(
				R.string.AlarmView_Negative_Title));
		RelativeLayout.LayoutParams paramsCancelBtn = new RelativeLayout.LayoutParams(
				100, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramsCancelBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		paramsCancelBtn.addRule(RelativeLayout.ALIGN_TOP, 40);
		btnCancel.setLayoutParams(paramsCancelBtn);
		buttonLayout.addView(btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(dialogLayout);
		dialog.show();
	}

	/**
	 * Hook run after OK in the date or time dialog; it is empty here.
	 */
	public void DataChooseDialogClickOk() {

	}
	
	/**
	 * Gives a text view a white rounded background of radius 3 and black text, the same box
	 * AddEditTextToLayOut draws.
	 */
	public void SetWhiteBackgroundForTV(TextView tv) {
		ShapeDrawable dialogDrawable = new ShapeDrawable(new RoundRectShape(
				new float[] { 3, 3, 3, 3, 3, 3, 3, 3 }, null, null));
		dialogDrawable.setColorFilter(Color.WHITE, Mode.SRC_ATOP);
		tv.setBackgroundDrawable(dialogDrawable);
		tv.setTextColor(Color.BLACK);
	}
	
	public ChooseTimePeriodView AddTimePeriodToLayout(
			Context context, ViewGroup view, int iViewWidth, int iViewHeight,
			int iViewLeft, int iViewTop, int iLayoutType) {
		ChooseTimePeriodView iTimeView = new ChooseTimePeriodView(context, 0, iViewWidth, 0, iViewHeight);
		switch (iLayoutType) {
		case 0:
			iTimeView.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth, iViewHeight));
			break;
		case 1:
			iTimeView.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth, iViewHeight, iViewLeft, iViewTop));
			break;
		default:
			iTimeView.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth, iViewHeight));
			break;
		}
		view.addView(iTimeView);
		return iTimeView;
	}
	
	/**
	 * SetupUI runs before the day text is applied.
	 */
	public TimeLine AddTimeLineToLayout(Context context, ViewGroup view,
			String text, int iViewWidth, int iViewHeight, int iViewLeft, int iViewTop, int iLayoutType) {
		TimeLine iTime = new TimeLine(context);
		switch (iLayoutType) {
		case 0:
			iTime.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth, iViewHeight));
			break;
		case 1:
			iTime.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth, iViewHeight, iViewLeft, iViewTop));
			break;
		default:
			iTime.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth, iViewHeight));
			break;
		}
		// The day text is set only after SetupUI has built the view.
		iTime.SetupUI();
		iTime.setDayText(text);
		view.addView(iTime);
		return iTime;
	}
	
	/**
	 * SetupLayout runs after the layout parameters are set and before the view is attached.
	 */
	public BasicIPUI AddIPUIToLayout(Context context, ViewGroup view,
			int iViewWidth, int iViewHeight, int iViewLeft, int iViewTop,
			int iLayoutType) {
		BasicIPUI iIpView = new BasicIPUI(context);
		switch (iLayoutType) {
		case 0:
			iIpView.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth, iViewHeight));
			break;
		case 1:
			iIpView.setLayoutParams(new AbsoluteLayout.LayoutParams(iViewWidth, iViewHeight, iViewLeft, iViewTop));
			break;
		default:
			iIpView.setLayoutParams(new LinearLayout.LayoutParams(iViewWidth, iViewHeight));
			break;
		}
		iIpView.SetupLayout();
		view.addView(iIpView);
		return iIpView;
	}

	/**
	 * Handles for the file list, percent and status dialogs. The percent and status handles are
	 * set to null on close, so the next show call rebuilds those dialogs.
	 */
	private AlertDialog m_iFileListDialog = null;
	private AlertDialog m_iUpgradeReceiveDataDialog = null;
	private AlertDialog m_iUpgradingDialog = null; // 正在升级的时候提示用户
	/**
	 * Label inside the percent dialog that later ShowPercentDialog calls rewrite.
	 */
	private TextView m_pbUpgradeReceiveDataText = null;
	/**
	 * Dialog ids a caller can pass to ShowFileListDialog; they come back in
	 * ChooseAlertDialog_Positive_Clicked.
	 */
	public final int BACKUP_FILE_LIST_DIALOG = 1;
	public final int UPGRADE_FILE_LIST_DIALOG = 2;
	public final int DEVICE_TYPE_HEADFLAG = 1684104552;
	/**
	 * Builds a file chooser dialog of at most 500x600 pixels, shrunk to fit the screen. From top
	 * to bottom it holds a single-line label, a list set up by InitFileListViewAndTitle, a row
	 * with system and SD card directory buttons, and a row with OK and Cancel. OK leaves the
	 * dialog open and calls ChooseAlertDialog_Positive_Clicked with dialogid; Cancel or
	 * CloseFileListDialog closes it.
	 */
	public void ShowFileListDialog( int dialogid) {
		m_iAlertDialogID = dialogid;
		// A new dialog is built on each call and replaces the stored handle.
		m_iFileListDialog = new AlertDialog.Builder(getContext()).create();
		m_iFileListDialog.show();
		m_iFileListDialog.setCancelable(false);

		WindowManager wm =  (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
		int m_iScreenWidth = wm.getDefaultDisplay().getWidth(); 
		int m_iScreenHeight = wm.getDefaultDisplay().getHeight();
		int HMARGIN = 10;
		int BUTTOM_MARGIN = 20;
		// Height the dialog keeps for everything other than the list. On a 600-pixel dialog the
		// list gets 600-135 = 465 pixels starting at 45, so it ends at 510, where the directory
		// button row begins.
		int SUBDIALOG_TOTAL_HEIGHT_REMOVED = 105 + 30;
		
		// Each side is capped at the screen size, so on a 480-pixel-wide screen the dialog is 480
		// wide.
		int iDialogViewWidth = 500;
		if (m_iScreenWidth<500){
			iDialogViewWidth = m_iScreenWidth;
		}
		int iDialogViewHeight = 600;
		if (m_iScreenHeight<600){
			iDialogViewHeight = m_iScreenHeight;
		}
		
		m_iFileListDialog.getWindow().setLayout(iDialogViewWidth, iDialogViewHeight);
		BaseAbsoluteLayout iNewLayout = new BaseAbsoluteLayout(getContext());
		iNewLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(iDialogViewWidth, iDialogViewHeight, 0, 0));
		m_iFileListDialog.setContentView(iNewLayout);
		float[] roundRect = new float[] { 12, 12, 12, 12, 12, 12, 12, 12 };
		ShapeDrawable dialogDrawable = new ShapeDrawable(new RoundRectShape(
				roundRect, null, null));
		dialogDrawable.setColorFilter(Color.parseColor("#3D414B"),
				Mode.SRC_ATOP);
		iNewLayout.setBackgroundDrawable(dialogDrawable);

		int iMarginLeft = HMARGIN;
		int iItemHeight = 35;
		int iHDistance = HMARGIN;
		int iVDistance = 10;
		int iTopPosition = 0;
		int iButtonWidth = 150;

		TextView m_tvCurrentDir = AddTextViewToLayOut(getContext(), iNewLayout,"name",iDialogViewWidth-iMarginLeft, iItemHeight, 
				iMarginLeft, iTopPosition, 1);
		m_tvCurrentDir.setTextSize(GlobalUnit.m_SubTitleSize);
		m_tvCurrentDir.setSingleLine();
		// Long directory names are cut with an ellipsis at the end.
		m_tvCurrentDir.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		iTopPosition += iItemHeight + iVDistance;

		ListView m_lvFile = AddListViewToLayout(getContext(), iNewLayout, iDialogViewWidth, iDialogViewHeight-SUBDIALOG_TOTAL_HEIGHT_REMOVED, 0, iTopPosition, 1);
		// The override receives the list and the label right after they are placed, before any
		// button exists.
		InitFileListViewAndTitle(m_lvFile, m_tvCurrentDir);
		// The directory buttons sit two rows plus the bottom margin above the bottom edge, one at
		// each side.
		iTopPosition = iDialogViewHeight - iItemHeight * 2 - BUTTOM_MARGIN;
		Button m_btnRoot = AddButtonToLayout(getContext(), iNewLayout
				, getContext().getString(R.string.IPCConfigure_Other_Display_System_Directories), 
				iButtonWidth, iItemHeight, iHDistance, iTopPosition, 1);
		m_btnRoot.setGravity(Gravity.CENTER);
		m_btnRoot.setTextColor(Color.WHITE);
		m_btnRoot.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Button_Clicked_Listener(SHOW_SYSTEM_FILE_BUTTONID);
			}
		});
		AddEffectToTextButton(m_btnRoot, true);

		// Right-aligned with the side margin: x = width - 150 - 10, which is 340 on a 500-wide
		// dialog.
		Button m_btnSDCard = AddButtonToLayout(getContext(), iNewLayout, 
				getContext().getString(R.string.IPCConfigure_Other_Display_SD_card_Directories), iButtonWidth, iItemHeight,
				iDialogViewWidth - iButtonWidth - iHDistance, iTopPosition, 1);
		m_btnSDCard.setGravity(Gravity.CENTER);
		m_btnSDCard.setTextColor(Color.WHITE);
		m_btnSDCard.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Button_Clicked_Listener(SHOW_SDCARD_FILE_BUTTONID);
			}
		});
		AddEffectToTextButton(m_btnSDCard, true);
		
		// On a 600-pixel dialog this row starts at 600-35-10 = 555, 10 pixels below the directory
		// row's bottom at 545.
		iTopPosition = iDialogViewHeight - iItemHeight - iVDistance;
		Button m_btnOK = AddButtonToLayout(getContext(), iNewLayout
				, getContext().getString(R.string.IPCConfigure_Button_OK), 
				iButtonWidth, iItemHeight, iHDistance, iTopPosition, 1);
		m_btnOK.setGravity(Gravity.CENTER);
		m_btnOK.setTextColor(Color.WHITE);
		// Unlike the buttons in ShowDialog, OK does not dismiss; the handler decides when to call
		// CloseFileListDialog.
		m_btnOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ChooseAlertDialog_Positive_Clicked(m_iAlertDialogID);
			}
		});
		AddEffectToTextButton(m_btnOK, true);

		Button m_btnCancel = AddButtonToLayout(getContext(), iNewLayout
			, getContext().getString(R.string.IPCConfigure_Button_Cancel), 
			iButtonWidth, iItemHeight,iDialogViewWidth - iButtonWidth - iHDistance, iTopPosition, 1);
			m_btnCancel.setGravity(Gravity.CENTER);
			m_btnCancel.setTextColor(Color.WHITE);
			// Cancel closes the dialog without any callback.
			m_btnCancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (m_iFileListDialog!=null){
						m_iFileListDialog.dismiss();  
					}
				}
			});
		AddEffectToTextButton(m_btnCancel, true);
	}
	
	/**
	 * The first call builds a 350x120 dialog (capped to the screen) with a spinner and the text
	 * title+percent+"%...". Later calls only rewrite that text: title "Receiving " and percent 40
	 * give "Receiving 40%...".
	 */
	public void ShowPercentDialog(String title,int percent){
		if (m_iUpgradeReceiveDataDialog == null) {
			m_iUpgradeReceiveDataDialog = new AlertDialog.Builder(getContext()).create();
			m_iUpgradeReceiveDataDialog.show();
			m_iUpgradeReceiveDataDialog.setCancelable(false);

			WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			int m_iScreenWidth = wm.getDefaultDisplay().getWidth();
			int m_iScreenHeight = wm.getDefaultDisplay().getHeight();

			int iDialogViewWidth = 350;
			if (m_iScreenWidth < iDialogViewWidth) {
				iDialogViewWidth = m_iScreenWidth;
			}
			int iDialogViewHeight = 120;
			if (m_iScreenHeight < iDialogViewHeight) {
				iDialogViewHeight = m_iScreenHeight;
			}

			m_iUpgradeReceiveDataDialog.getWindow().setLayout(iDialogViewWidth, iDialogViewHeight);
			BaseAbsoluteLayout iNewLayout = new BaseAbsoluteLayout(getContext());
			iNewLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(iDialogViewWidth, iDialogViewHeight, 0, 0));
			m_iUpgradeReceiveDataDialog.setContentView(iNewLayout);

			float[] roundRect = new float[] { 12, 12, 12, 12, 12, 12, 12, 12 };
			ShapeDrawable dialogDrawable = new ShapeDrawable(
					new RoundRectShape(roundRect, null, null));
			dialogDrawable.setColorFilter(Color.parseColor("#3D414B"),
					Mode.SRC_ATOP);
			iNewLayout.setBackgroundDrawable(dialogDrawable);

			final int PROGRESS_BAR_WIDTH = 30;
			final int PROGRESS_BAR_HEIGHT = 30;
			int PROGRESS_TEXT_HEIGHT = 50;
			// Splits the height left after the spinner and the text into three gaps: (120-30-50)/3
			// = 13. The spinner sits at y 13, and the text at 13*2+30 = 56, ending at 106.
			int iVDistace = (iDialogViewHeight - PROGRESS_BAR_HEIGHT - PROGRESS_TEXT_HEIGHT) / 3;
			ProgressBar m_pbUpgradeReceiveData = new ProgressBar(getContext());
			m_pbUpgradeReceiveData.setLayoutParams(new AbsoluteLayout.LayoutParams(PROGRESS_BAR_WIDTH, PROGRESS_BAR_HEIGHT,
					(iDialogViewWidth - PROGRESS_BAR_WIDTH) / 2, iVDistace));
			iNewLayout.addView(m_pbUpgradeReceiveData);

			// The text spans the full dialog width so that centring places it under the spinner.
			m_pbUpgradeReceiveDataText = AddTextViewToLayOut(getContext(),
					iNewLayout,title+percent+"%...", iDialogViewWidth, PROGRESS_TEXT_HEIGHT, 0, iVDistace * 2
							+ PROGRESS_BAR_HEIGHT, 1);
			m_pbUpgradeReceiveDataText.setTextSize(GlobalUnit.m_SubTitleSize);
			m_pbUpgradeReceiveDataText.setGravity(Gravity.CENTER); 
			m_pbUpgradeReceiveDataText.setTextColor(Color.WHITE);
		} else {
			// The dialog stays as first built; only the label changes.
			m_pbUpgradeReceiveDataText.setText(title+percent+"%...");
		}
	}
	
	/**
	 * Same layout as the percent dialog but 400 wide. While a status dialog is open, further calls
	 * are ignored and the first text stays.
	 */
	public void ShowStringDialog(String str) {
		if (m_iUpgradingDialog == null) {
			m_iUpgradingDialog = new AlertDialog.Builder(getContext()).create();
			m_iUpgradingDialog.show();
			m_iUpgradingDialog.setCancelable(false);

			WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			int m_iScreenWidth = wm.getDefaultDisplay().getWidth();
			int m_iScreenHeight = wm.getDefaultDisplay().getHeight();

			int iDialogViewWidth = 400;
			if (m_iScreenWidth < iDialogViewWidth) {
				iDialogViewWidth = m_iScreenWidth;
			}
			int iDialogViewHeight = 120;
			if (m_iScreenHeight < iDialogViewHeight) {
				iDialogViewHeight = m_iScreenHeight;
			}

			m_iUpgradingDialog.getWindow().setLayout(iDialogViewWidth, iDialogViewHeight);
			BaseAbsoluteLayout iNewLayout = new BaseAbsoluteLayout(getContext());
			iNewLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(iDialogViewWidth, iDialogViewHeight, 0, 0));
			m_iUpgradingDialog.setContentView(iNewLayout);

			float[] roundRect = new float[] { 12, 12, 12, 12, 12, 12, 12, 12 };
			ShapeDrawable dialogDrawable = new ShapeDrawable(
					new RoundRectShape(roundRect, null, null));
			dialogDrawable.setColorFilter(Color.parseColor("#3D414B"),
					Mode.SRC_ATOP);
			iNewLayout.setBackgroundDrawable(dialogDrawable);

			final int PROGRESS_BAR_WIDTH = 30;
			final int PROGRESS_BAR_HEIGHT = 30;
			int PROGRESS_TEXT_HEIGHT = 50;
			int iVDistace = (iDialogViewHeight - PROGRESS_BAR_HEIGHT - PROGRESS_TEXT_HEIGHT) / 3;
			ProgressBar m_pbUpgradeReceiveData = new ProgressBar(getContext());
			m_pbUpgradeReceiveData.setLayoutParams(new AbsoluteLayout.LayoutParams(PROGRESS_BAR_WIDTH, PROGRESS_BAR_HEIGHT,
					(iDialogViewWidth - PROGRESS_BAR_WIDTH) / 2, iVDistace));
			iNewLayout.addView(m_pbUpgradeReceiveData);

			TextView m_pbUpgradingText = AddTextViewToLayOut(getContext(), iNewLayout, str,
							iDialogViewWidth, PROGRESS_TEXT_HEIGHT, 0, iVDistace * 2
									+ PROGRESS_BAR_HEIGHT, 1);
			m_pbUpgradingText.setTextSize(GlobalUnit.m_SubTitleSize);
			m_pbUpgradingText.setGravity(Gravity.CENTER);  
			m_pbUpgradingText.setTextColor(Color.WHITE);
		} 
	}
	
	/**
	 * Hook called by ShowFileListDialog with its list and label; it is empty here.
	 */
	public void InitFileListViewAndTitle(ListView file, TextView currentDir)
	{
		
	}
	
	/**
	 * Hook for the directory buttons, receiving SHOW_SYSTEM_FILE_BUTTONID or
	 * SHOW_SDCARD_FILE_BUTTONID; it is empty here.
	 */
	public void Button_Clicked_Listener(int buttonid)
	{
		
	}

	/**
	 * Dismisses the dialog but keeps the handle, so a later call dismisses the same dialog object
	 * again.
	 */
	public void CloseFileListDialog(){
		if (m_iFileListDialog != null) {
			m_iFileListDialog.dismiss();
		}
	}
	
	/**
	 * Returns true only if a percent dialog was open and is now closed; clearing the handle makes
	 * the next ShowPercentDialog build a fresh one.
	 */
	public boolean ClosePercentDialog(){
		if (m_iUpgradeReceiveDataDialog != null) {
			m_iUpgradeReceiveDataDialog.dismiss();
			m_iUpgradeReceiveDataDialog = null;
			return true;
		}
		return false;
	}
	
	/**
	 * Clearing the handle lets the next ShowStringDialog build a dialog with its new text.
	 */
	public void CloseStringDialog(){
		if (m_iUpgradingDialog != null) {
			m_iUpgradingDialog.dismiss();
			m_iUpgradingDialog = null;
		}
	}

}
