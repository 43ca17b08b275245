/*
 * Builds a bottom tab bar. Callers create tabs with newTab, configure them through the chained
 * QTab setters, and add them with addTab, which inflates one R.layout.tab row per tab into a
 * horizontal LinearLayout of equal weights. A tab's position is also the index of its view in that
 * container, and updateTabState uses that index to restyle the view from the tab's mode, text,
 * icons, colors and visibility. A click goes through onClick to setSelectedTab, which restyles the
 * old and new tabs, and then the listener is called. While the indicator's translate animation
 * runs, onLayout does nothing; onAnimationEnd clears the flag and requests a new layout.
 */
package com.beldevo.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;

import java.util.ArrayList;
import java.util.List;

public class CMSMenuBar extends RelativeLayout implements View.OnClickListener,
		Animation.AnimationListener {

	private static final String TAG = "CMSTabBar";

	/**
	 * QTab 接口
	 * 
	 * @see #newTab() 用于生成QTab
	 */
	public interface QTab {
		/**
		 * Takes drawable resource ids for the unselected and selected states; updateTabState skips
		 * the selected icon when it is -1, the same value as INVALID_ICON.
		 */
		QTab setIcon(int normal, int selected);

		QTab setText(String text);

		QTab setTag(Object tag);

		Object getTag();

		int getPositon();

		QTab setTextColor(int normal, int selected);

		int getTextColorNormal();

		int getTextColorSelected();

		QTab setSelectedBackgound(int resId);

		int getSelectedBackground();

		int getSelectedIcon();

		QTab setShowMode(int mode);

		int getShowMode();

		int getIcon();

		String getText();

		void setVisibility(int visibility);

		int getVisibility();

		final static int INVALID_ICON = -1;

		/**
		 * Read by the switch in updateTabState; any other value leaves the icon and text
		 * visibility as they were.
		 */
		final static int MODE_BOTH = 0;
		final static int MODE_ONLY_TEXT = 1;
		final static int MODE_ONLY_ICON = 2;
	}

	/**
	 * QTabImpl QTab实际实现类
	 * 
	 */
	public class QTabImpl implements QTab {
		private int mIcon;
		private int mIconSelected;
		private Object mTag;
		private String mText;
		private int mShowMode = MODE_BOTH;
		/**
		 * Stays -1 until addTab assigns it; it must equal the tab's view index in mTabContainer,
		 * so removeTab renumbers every remaining tab.
		 */
		public int mPosition = -1;
		/**
		 * -1 means no selected background, and updateTabState then keeps the current one.
		 */
		private int mSelectedBackground = -1;
		private int mTextColorNormal = -1;
		/**
		 * Field initializers run in order, so this also starts at -1 until setTextColor replaces
		 * both colors.
		 */
		private int mTextColorSelected = mTextColorNormal;
		/**
		 * Only the stored value changes here; the row view follows it the next time updateTabState
		 * runs, as hideTab and showTab do.
		 */
		private int mVisibility = VISIBLE;

		public QTab setIcon(int normal, int selected) {
			mIcon = normal;
			mIconSelected = selected;
			return this;
		}

		public QTab setText(String text) {
			mText = text;
			return this;
		}

		public QTab setTag(Object tag) {
			mTag = tag;
			return this;
		}

		public Object getTag() {
			return mTag;
		}

		public QTab setShowMode(int mode) {
			mShowMode = mode;
			return this;
		}

		public int getShowMode() {
			return mShowMode;
		}

		public int getIcon() {
			return mIcon;
		}

		public String getText() {
			return mText;
		}

		public int getPositon() {
			return mPosition;
		}

		public void setPosition(int position) {
			mPosition = position;
		}

		public QTab setSelectedBackgound(int resId) {
			mSelectedBackground = resId;
			return this;
		}

		public int getSelectedBackground() {
			return mSelectedBackground;
		}

		public int getSelectedIcon() {
			return mIconSelected;
		}

		public QTab setTextColor(int normal, int selected) {
			mTextColorNormal = normal;
			mTextColorSelected = selected;

			return this;
		}

		public int getTextColorNormal() {
			return mTextColorNormal;
		}

		public int getTextColorSelected() {
			return mTextColorSelected;
		}

		@Override
		public void setVisibility(int visibility) {
			mVisibility = visibility;
		}

		@Override
		public int getVisibility() {
			return mVisibility;
		}
	}

	/**
	 * INVALID_POSITION 不存在的位置
	 */
	public static final int INVALID_POSITION = -1;

	/**
	 * When false, setSelectedTab skips startIndicatorAnim.
	 */
	private boolean mShowIndicator = false;
	/**
	 * Height in pixels of the indicator strip that updateIndicator lays out along the bottom edge.
	 */
	private int mIndicatorHeight = 5;

	/**
	 * Index into both mTabs and mTabContainer; starting at 0 makes the first added tab draw with
	 * the selected style.
	 */
	private int mSelectedPosition = 0;
	private View mIndicator; // 指示器
	private LinearLayout mTabContainer; // 容器
	private List<QTab> mTabs; // QTab列表

	/**
	 * One params object is shared by every tab view added later, so replacing it through
	 * setTabLayoutParams affects only tabs added after the call.
	 */
	LinearLayout.LayoutParams mTabLp = new LinearLayout.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

	/**
	 * 构造函数
	 */
	public CMSMenuBar(Context context) {
		super(context);
		// Weight 1 on every tab makes visible tabs split the container width equally.
		mTabLp.weight = 1.0f;
		mAnimating = false;
		mTabContainer = new LinearLayout(context);

		// The tab container is pinned to all four edges, so it fills the bar.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		addView(mTabContainer, lp);
		mTabs = new ArrayList<QTab>();

		// 指示器
		mIndicator = new View(context);
		mIndicator.setBackgroundColor(0x88cccccc);
	}

	/**
	 * Inflation constructor; it builds the same container and tab list as the one-argument
	 * constructor and differs only in the indicator's starting color.
	 */
	public CMSMenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTabLp.weight = 1.0f;
		mAnimating = false;
		mTabContainer = new LinearLayout(context);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		addView(mTabContainer, lp);
		mTabs = new ArrayList<QTab>();

		// 指示器
		mIndicator = new View(context);
		mIndicator.setBackgroundColor(0x8800ff00);
	}

	/**
	 * Tab点击事件监听器
	 */
	public interface OnTabClickedListener {
		void onClick(QTab tab);
	}

	private OnTabClickedListener mOnTabClickedListener;

	/**
	 * 添加Tab点击事件监听器
	 */
	public void setOnTabClickedListener(OnTabClickedListener l) {
		mOnTabClickedListener = l;
	}

	/**
	 * 设置指示器颜色
	 */
	public void setIndicatorColor(int color) {
		mIndicator.setBackgroundColor(color);
	}

	/**
	 * 设置指示器高度
	 */
	public void setIndicatorHeight(int height) {
		// Takes effect on the next updateIndicator call, which runs from onLayout only when no
		// animation is running.
		mIndicatorHeight = height;
	}

	/**
	 * 增加QTab 把生成的QTab增加到底部菜单
	 */
	public void addTab(QTab tab) {
		// The position is set before addTabInner because the view is inserted at that index; the
		// cast requires a tab made by newTab.
		mTabs.add(tab);
		((QTabImpl) tab).setPosition(mTabs.size() - 1);
		addTabInner(tab);
	}

	/**
	 * Hidden (GONE) tab views are not counted, so the indicator width is shared only among tabs
	 * the user can see.
	 */
	private int getVisibleChildCount() {
		int sum = 0;

		for (int i = 0; i < mTabContainer.getChildCount(); i++) {
			if (mTabContainer.getChildAt(i).getVisibility() == VISIBLE)
				sum++;
		}

		return sum;
	}

	/**
	 * Sizes the indicator to one visible slot. Example: a 300-pixel container with four tabs, tab
	 * 1 GONE and tab 2 selected: three visible tabs give w = 100, getRealIndex(2) = 1, so the
	 * strip spans x 100 to 200. With no visible tabs it returns early, which avoids dividing by
	 * zero.
	 */
	private void updateIndicator() {

		int visilbeChild = getVisibleChildCount();
		if (visilbeChild > 0) {
			int w = mTabContainer.getWidth() / visilbeChild;
			int index = getRealIndex(mSelectedPosition);
			mIndicator.layout(index * w, getBottom() - mIndicatorHeight,
					index * w + w, getBottom());
		}
	}

	/**
	 * 移除QTab
	 */
	public void removeTab(QTab tab) {
		// Removing the view at the tab's old position and then renumbering the list keeps each
		// tab's position equal to its view index.
		mTabs.remove(tab);
		if (tab.getPositon() >= 0
				&& tab.getPositon() < mTabContainer.getChildCount())
			mTabContainer.removeViewAt(tab.getPositon());
		for (int i = 0; i < mTabs.size(); i++)
			((QTabImpl) mTabs.get(i)).setPosition(i);
	}

	/**
	 * Restyling right after setting the flag hides the tab's view immediately.
	 */
	public void hideTab(QTab tab) {
		tab.setVisibility(View.GONE);
		updateTabState(tab);
	}

	public void showTab(QTab tab) {
		tab.setVisibility(View.VISIBLE);
		updateTabState(tab);
	}

	/**
	 * 选中的QTab
	 */
	public QTab getTab() {
		// ArrayList.get throws IndexOutOfBoundsException when the selected index is past the end,
		// for example when no tabs have been added.
		return mTabs.get(mSelectedPosition);
	}

	/**
	 * 选中制定QTab
	 */
	public void setSelectedTab(int index) {
		// Ignores indices past the last view, the tab that is already selected, and tabs whose
		// view is not visible.
		if (index >= mTabContainer.getChildCount())
			return;
		if (index == mSelectedPosition)
			return;
		if (mTabContainer.getChildAt(index).getVisibility() != VISIBLE)
			return;

		int oldIndex = mSelectedPosition;
		int newIndex = index;

		// mSelectedPosition changes before both restyles, so updateTabState gives the old tab the
		// normal style and the new tab the selected style.
		mSelectedPosition = newIndex;
		if (oldIndex != INVALID_POSITION) {
			QTab oldSelected = mTabs.get(oldIndex);
			updateTabState(oldSelected);
		}
		if (mSelectedPosition != INVALID_POSITION) {
			updateTabState(mTabs.get(mSelectedPosition));
		}

		if (newIndex != INVALID_POSITION) {
			if (mShowIndicator) {
				startIndicatorAnim(oldIndex, newIndex);
			}
		}
	}

	/**
	 * 设置tab的layoutparams
	 */
	public void setTabLayoutParams(LinearLayout.LayoutParams l) {
		mTabLp = l;
	}

	/*
	 * 增加tab到layout里面
	 */
	private void addTabInner(QTab tab) {
		// Inflated with a null root, so the row gets its layout params only from mTabLp in
		// addView.
		RelativeLayout container = (RelativeLayout) ((LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.tab, null);
		container.setOnClickListener(this);
		mTabContainer.addView(container, tab.getPositon(), mTabLp);
		// The tag links the view back to its tab, which onClick uses when it calls the listener.
		container.setTag(tab);

		// 更新Tab的选中，未选中状态
		updateTabState(tab);
	}

	/*
	 * 更新Tab状态
	 */
	private void updateTabState(QTab tab) {
		// Returns null, and nothing is done, when the position is not a valid view index, for
		// example -1 before addTab.
		RelativeLayout container = (RelativeLayout) mTabContainer
				.getChildAt(tab.getPositon());
		if (container == null)
			return;

		/**
		 * 设置是否显示
		 */
		container.setVisibility(tab.getVisibility());

		ImageView img = (ImageView) container.findViewById(R.id.tab_img);
		TextView text = (TextView) container.findViewById(R.id.tab_text);

		// The global text size is applied again on every restyle.
		text.setTextSize(GlobalUnit.m_TextSize);

		/**
		 * 设置显示模式
		 */
		switch (tab.getShowMode()) {
		case QTab.MODE_BOTH:
			img.setVisibility(View.VISIBLE);
			text.setVisibility(View.VISIBLE);
			break;

		case QTab.MODE_ONLY_TEXT:
			img.setVisibility(View.GONE);
			text.setVisibility(View.VISIBLE);
			break;

		case QTab.MODE_ONLY_ICON:
			img.setVisibility(View.VISIBLE);
			text.setVisibility(View.GONE);
			break;
		}

		text.setText(tab.getText());

		/**
		 * 设置选中的样式
		 */
		if (tab.getPositon() == mSelectedPosition) {
			if (tab.getSelectedBackground() != -1)
				container.setBackgroundResource(tab.getSelectedBackground());
			if (tab.getSelectedIcon() != -1)
				img.setImageResource(tab.getSelectedIcon());
			text.setTextColor(tab.getTextColorSelected());

		} else { // 重置样式
			// Clearing the background undoes any selected background set by an earlier selection.
			container.setBackgroundDrawable(null);
			img.setImageResource(tab.getIcon());
			text.setTextColor(tab.getTextColorNormal());
		}
	}

	/**
	 * 生成一个QTab
	 */
	public QTab newTab() {
		return new QTabImpl();
	}

	public void onClick(View v) {
		// The clicked row is found by identity; position starts at 0, so a view not in the
		// container resolves to the first tab.
		int position = 0;
		for (int i = 0; i < mTabContainer.getChildCount(); i++) {
			if (mTabContainer.getChildAt(i) == v) {
				position = i;
				break;
			}
		}

		setSelectedTab(position);

		// 调用tab上的监听器
		if (mOnTabClickedListener != null) {
			// Runs even when setSelectedTab returned early, so clicking the tab that is already
			// selected still notifies the listener.
			mOnTabClickedListener.onClick((QTab) mTabContainer.getChildAt(
					position).getTag());
		}
	}

	/**
	 * 找到真实的位置
	 */
	private int getRealIndex(int index) {
		// Turns a child index into its slot among visible tabs. Example: index 3 with child 1 GONE
		// gives 2; the result is never below 0.
		int ret = index;
		for (int i = 0; i < index; i++) {
			if (mTabContainer.getChildAt(i).getVisibility() != VISIBLE) // 计算前面的消失的个数
				ret--;
		}

		if (ret < 0)
			ret = 0;
		return ret;
	}

	/**
	 * 指示器移动动画
	 */
	private void startIndicatorAnim(int fromIndex, int toIndex) {
		Log.d(TAG, "fromIndex : " + fromIndex + " toIndex : " + toIndex);

		// Setting the flag stops onLayout until onAnimationEnd, so a layout pass cannot move the
		// indicator during the animation.
		mAnimating = true;
		if (fromIndex < 0)
			fromIndex = 0;

		// Offsets are the indicator width times the visible slot. Example: width 100, moving from
		// tab 0 to tab 2 translates the strip 200 pixels over 100 ms.
		int from = mIndicator.getWidth() * getRealIndex(fromIndex);
		int to = mIndicator.getWidth() * getRealIndex(toIndex);

		TranslateAnimation anim = new TranslateAnimation(0, to - from, 0, 0);
		anim.setAnimationListener(this);
		anim.setDuration(100);

		mIndicator.startAnimation(anim);

		Log.d(TAG, "from : " + from + " to : " + to);
	}

	// 判断是否正在移动
	boolean mAnimating;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The whole layout pass, including positioning the children, is skipped while the
		// indicator is animating.
		if (!mAnimating) {
			Log.d(TAG, "onLayout l:" + l + " t:" + t + " r:" + r + " b:" + b
					+ " " + changed);
			super.onLayout(changed, l, t, r, b);
			updateIndicator();
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Clearing the animation removes the translation; the layout request is handled in a later
		// pass, after mAnimating is reset, so updateIndicator then places the strip under the new
		// selection.
		mIndicator.clearAnimation();

		QTabImpl newTab = (QTabImpl) mTabs.get(mSelectedPosition);
		updateTabState(newTab); // 恢复Tab的颜色
		requestLayout();

		mAnimating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
