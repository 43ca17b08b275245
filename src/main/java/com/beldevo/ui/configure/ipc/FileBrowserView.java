/*
 * Android view that shows a read-only path field and a browse button; the button calls
 * ShowFileListDialog, whose ListView is filled by loadFiles with the current directory's entries,
 * directories first, plus a parent-directory row when below rootDir. Tapping a directory reloads
 * the list; tapping a file stores its path in m_strFilePath. A confirm with whichButton 1 copies
 * that path into the field only after IsValidConfigureFile accepts it, which parses the block
 * header and item headers and looks for a device-type item carrying the expected header flag.
 * InitFileListViewAndTitle must run before loadFiles, since it supplies the list, title view and
 * rootDir.
 */
package com.beldevo.ui.configure.ipc;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;
import com.beldevo.server.ServerTool;
import com.beldevo.server.newipc.NCFG_ITEM_HEAD;
import com.beldevo.skin.BaseAbsoluteLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 
 * @ClassName: FileBrowserView
 * @Description: Configure file browser dialog(select Configure file).
 * 
 */
public class FileBrowserView extends BaseAbsoluteLayout implements AdapterView.OnItemClickListener {
	private int m_iViewWidth = 0;
	private int m_iViewHeight = 0;
	static final int PRODUCT_IPCAMERA_TC_201CAB = 2;
	static final int PRODUCT_IPCAMERA_TC_201L = 7;

	private EditText m_etFilePath = null;
	private Button m_btnBrowser = null;
	private AbsoluteLayout layout = null;
	private int m_iEtWidth = 0;
	private int m_iBtnWidth = 0;
	private AlertDialog m_iFileListDialog = null;
	/**
	 * Top of browsing; loadFiles shows no parent row for this directory.
	 */
	private File rootDir = null;
	private TextView m_tvCurrentDir = null;
	private ListView m_lvFile = null;
	/**
	 * Empty string means no file is selected; clicking a directory resets it.
	 */
	String m_strFilePath = "";
	private NET_DEVICE_TYPE_INFO m_deviceTypeInfo = null;

	/**
	 * Passed to ShowFileListDialog when the browse button is pressed.
	 */
	private int m_iWhichPage = 0;
	/**
	 * True only when InitFileListViewAndTitle fell back to the system root because external
	 * storage was not mounted; Button_Clicked_Listener does not update it.
	 */
	private boolean m_bRootDir = true;

	/**
	 * Construction function for FileBrowserView
	 */
	public FileBrowserView(Context context, int whichpage) {
		super(context);
		this.m_iWhichPage = whichpage;
	}

	public void SetupLayout(int etwidth, int btnwidth) {
		this.m_iEtWidth = etwidth;
		this.m_iBtnWidth = btnwidth;

		// Layout params must already be set on this view, or getLayoutParams returns null and this
		// throws.
		m_iViewWidth = this.getLayoutParams().width;
		m_iViewHeight = this.getLayoutParams().height;

		int iHDistance = 20;

		layout = this.AddOneABSLayout(getContext(), this, m_iViewWidth, m_iViewHeight, 0, 0);
		layout.setBackgroundResource(0);
		m_etFilePath = this.AddEditTextToLayOut(getContext(), layout, "", m_iEtWidth, m_iViewHeight, 0, 0, 1, 1);
		m_etFilePath.setTextColor(Color.BLACK);
		m_etFilePath.setTextSize(GlobalUnit.m_SubTitleSize);
		// Disabled so the path can only be set through the dialog's confirm handlers.
		m_etFilePath.setEnabled(false);

		// The button sits to the right of the edit text, at x = etwidth + 20.
		m_btnBrowser = this.AddButtonToLayout(getContext(), layout,
				getContext().getString(R.string.IPCConfigure_Button_Preview), m_iBtnWidth, m_iViewHeight, m_iEtWidth
						+ iHDistance, 0, 1);
		m_btnBrowser.setBackgroundResource(R.layout.background_relative);
		m_btnBrowser.setGravity(Gravity.CENTER);

		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();

		m_btnBrowser.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShowFileListDialog(m_iWhichPage);
			}
		});
	}

	/**
	 * Initialize file list view and title
	 * 
	 * @Title: InitFileListViewAndTitle
	 * @param filelv
	 * @param currentDirtv
	 * 
	 */
	public void InitFileListViewAndTitle(ListView filelv, TextView currentDirtv) {
		// External storage is preferred as the browsing root when it is mounted.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			this.rootDir = Environment.getExternalStorageDirectory();
			this.m_bRootDir = false;
		} 	
		else 
		{
			this.rootDir = Environment.getRootDirectory();
			this.m_bRootDir = true;
		}

		this.m_lvFile = filelv;
		this.m_tvCurrentDir = currentDirtv;

		// Fills the list immediately with the chosen root's entries.
		loadFiles(this.rootDir);
	}

	/**
	 * Rebuilds the list for dir: an optional parent row, then sorted entries. A null dir shows a
	 * toast and still installs an empty adapter, clearing the list.
	 */
	public void loadFiles(File dir) {
		ArrayList<FileListParam> list = new ArrayList<FileListParam>();
		if (dir != null)
		{
			// Paths are compared as strings, so a dir equal to rootDir in another spelling would
			// still get a parent row; rootDir must be non-null here.
			if (!dir.getAbsolutePath().equals(rootDir.getAbsolutePath()))
			{
				FileListParam item = new FileListParam();
				item.file = dir.getParentFile();
				item.m_strFileName = getContext().getString(R.string.IPCConfigure_Other_Parent_Directory);
				item.m_iImageSrc = R.drawable.folder;
				list.add(item);
			}
			
			m_tvCurrentDir.setText(dir.getAbsolutePath());

			// listFiles returns null when dir is not a readable directory, leaving only the parent
			// row.
			File[] files = dir.listFiles();

			if (files != null) 
			{
				sortFiles(files);
				for (File f : files)
				{
					FileListParam item = new FileListParam();
					item.file = f;
					item.m_strFileName = f.getName();
					// Directories get the folder icon, names ending in .zip in any case get the
					// zip icon, everything else the text icon.
					item.m_iImageSrc = f.isDirectory() ? R.drawable.folder : f.getName().toLowerCase()
							.endsWith(".zip") ? R.drawable.zip : R.drawable.text;
					list.add(item);
				}
			}
		}
		else
		{	
			Toast.makeText(getContext(), getContext().getString(R.string.IPCConfigure_Alarm_Wrong_Dir), Toast.LENGTH_LONG)
					.show();
		}
				
		// A new adapter is built on each load rather than updating the old one.
		BaseAdapter adapter = new FileListItemAdaper(getContext(), list);
		m_lvFile.setAdapter(adapter);
		m_lvFile.setOnItemClickListener(this);
		
		m_lvFile.setCacheColorHint(0);
		m_lvFile.setScrollingCacheEnabled(false);
		m_lvFile.setDivider(null);
		m_lvFile.setSelector(R.layout.info_listview_shape);
	}

	/**
	 * Puts directories before files; the comparator returns 0 within each group, and Arrays.sort
	 * on objects is stable, so each group keeps listFiles order. Example: [a.txt, dirB, c.zip]
	 * becomes [dirB, a.txt, c.zip].
	 */
	private void sortFiles(File[] files) {
		Arrays.sort(files, new Comparator<File>() {
			public int compare(File file1, File file2) {
				if (file1.isDirectory() == file2.isDirectory()) {
					return 0;
				} else if (file2.isDirectory()) {
					return 1;
				} else {
					return -1;
				}
			}
		});
	}

	/**
	 * Clears the highlight on every visible row, then highlights the tapped one; rows scrolled off
	 * screen are not reset.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		for (int i = 0; i < m_lvFile.getChildCount(); i++)
		{
			m_lvFile.getChildAt(i).setBackgroundResource(R.drawable.select_no_bg);
		}
		view.setBackgroundResource(R.drawable.select_bg);

		FileListParam item = (FileListParam) parent.getItemAtPosition(position);
		File file = item.file;
		if (file.isDirectory())
		{
			// A SecurityException or other failure while listing is reported as a permission toast
			// instead of crashing.
			try 
			{
				loadFiles(file);
			} 
			catch (Exception e) 
			{
				Toast.makeText(getContext(), getContext().getString(R.string.IPCConfigure_Alarm_Permission_Denied),
						Toast.LENGTH_SHORT).show();
			}
			// Entering a directory clears any earlier file choice so a confirm cannot pick a file
			// from another folder.
			this.m_strFilePath = "";
		}
		else
			this.m_strFilePath = file.getAbsolutePath();
	}

	/**
	 * Button 1 switches to the system root; button 2 switches to external storage only when it is
	 * mounted and does nothing otherwise.
	 */
	public void Button_Clicked_Listener(int buttonid) {
		if (buttonid == 1)
		{
			rootDir = Environment.getRootDirectory();
			loadFiles(rootDir);
		} 	
		else if (buttonid == 2)
		{
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{
				rootDir = Environment.getExternalStorageDirectory();
				loadFiles(rootDir);
			}
		}
	}

	/**
	 * Button 1 validates the file before accepting it; button 2 accepts any selected file
	 * unchecked. With no file selected neither closes the dialog.
	 */
	public void ChooseAlertDialog_Positive_Clicked(int whichButton) {
		if (whichButton == 1)
		{
			if (!this.m_strFilePath.equals(""))
			{
				if (IsValidConfigureFile(this.m_strFilePath)) 
				{
					this.m_etFilePath.setText(this.m_strFilePath);

					CloseFileListDialog();
				}
				else
				{
					// On an invalid file the dialog is closed before the message box is shown; the
					// message box's positive button reopens it through
					// ChooseMessageDialog_Positive_Clicked.
					CloseFileListDialog();
					ShowMessageBox(getContext(), getContext()
							.getString(R.string.IPCConfigure_Alarm_Invalid_Config_File), 1);
				}
			}
		} 
		else if (whichButton == 2)
		{
			if (!this.m_strFilePath.equals("")) {
				this.m_etFilePath.setText(this.m_strFilePath);
				CloseFileListDialog();
			}
		}
	}

	public String getFilePath() {
		return this.m_strFilePath;

	}

	public boolean getRootDirFlag() {
		return this.m_bRootDir;

	}

	public void ChooseMessageDialog_Positive_Clicked(int whichButton) {
		if (whichButton == 1)
		{
			// Always reopens with page 1, whatever m_iWhichPage holds.
			ShowFileListDialog(1);
		}
	}
	
	/**
	 * check configure file is valid
	 * 
	 * @Title: IsValidConfigureFile
	 * @param filepath
	 * @return  boolean type result
	 * 
	 */
	public boolean IsValidConfigureFile(String filepath) {

		// Returns true only when the file parses far enough to find a device-type item whose
		// headFlag matches; read failures are logged and yield false.
		boolean result = false;
		// Reset first so a device type found in an earlier file cannot make this one pass.
		this.m_deviceTypeInfo = null;
		try {

			File file = new File(filepath);

			FileInputStream inStream = new FileInputStream(file);
			// available() is taken as the whole file length; a single read then fills the buffer.
			int length = inStream.available();
			byte[] buffer = new byte[length];
			inStream.read(buffer);

			if ((buffer == null) || (length <= 0)) {
				return result;
			}

			int iPosition = 0;
			NCFG_BLOCK_HEAD pBlockHead = IPCCombinedData.parseNcfgBlockHead(buffer, iPosition);
			// Rejects files whose block header records a different header size or an item count
			// outside 1..4080.
			if ((pBlockHead.biSize != NCFG_BLOCK_HEAD.GetSize()) ||
					(pBlockHead.ItemNum <= 0) ||
					(pBlockHead.ItemNum > 4080)) 
			{
				return result;
			}

			iPosition += NCFG_BLOCK_HEAD.GetSize();
			// Item data follows the block header and all item headers, so its length is total
			// minus both. Example: length 1000 with 3 items gives 1000 − blockHeadSize − 3 ×
			// itemHeadSize bytes.
			byte[] pRealData = new byte[length - iPosition - pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize()];
			// The offset passed is where the item data area begins, after every item header.
			ServerTool.le_byteArray2Array(buffer, pRealData, (pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize()) + iPosition);

			for (int i = 0; i < pBlockHead.ItemNum; i++){
				// iPosition walks the item headers in order, advancing one header per skipped
				// item.
				NCFG_ITEM_HEAD pItemHead = IPCCombinedData.parseNcfgItemHead(buffer, iPosition);

				if (pItemHead.itemID == 0xe25) // device type
				{
					// The device-type data is deserialized from index 0 of pRealData, and the loop
					// stops at the first matching item.
					this.m_deviceTypeInfo = NET_DEVICE_TYPE_INFO.deserialize(pRealData, 0);
					break;
				}
				else
				{
					// Called with the skipped item's len so that, as the read at index 0 above
					// expects, the next item's data is taken from the start of pRealData.
					ServerTool.le_byteArray2Array(pRealData, pRealData, pItemHead.len);
					iPosition += NCFG_ITEM_HEAD.GetSize();
				}

			}

			// header flag must read "head"
			if (this.m_deviceTypeInfo != null && this.m_deviceTypeInfo.headFlag == 0x64616568) 
			{
				result = true;
			} else
				result = false;
		} 
		catch (FileNotFoundException e) 
		{
			// Errors are only printed; result stays false.
			System.out.println("-----------ERROR------FileNotFoundException----"+e.toString());
		} 
		catch (IOException e)
		{
			System.out.println("-----------ERROR------IOException----"+e.toString());
		}
		return result;
	}

	/**
	 * One list row: the file it opens, its icon resource and its label; the parent row's label is
	 * a localized string rather than a file name.
	 */
	class FileListParam {
		private File file = null;
		private int m_iImageSrc = 0;
		private String m_strFileName = "";
	}

	/**
	 * Adapter over the rows built by loadFiles; the position is also the item id.
	 */
	class FileListItemAdaper extends BaseAdapter {
		private Context m_iContext = null;
		private ArrayList<FileListParam> m_iItemList = null;

		public FileListItemAdaper(Context context, ArrayList<FileListParam> iList) {
			this.m_iContext = context;
			this.m_iItemList = iList;
		}

		public int getCount() {
			return m_iItemList.size();
		}

		public Object getItem(int position) {
			return m_iItemList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Builds a horizontal icon-and-label row on first use and keeps its views in a ChildTag,
		 * so recycled rows only have their text and icon replaced.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ChildTag tag = null;
			if (convertView == null) {
				// Requires the ListView to have layout params set, or this throws.
				int iViewWidth = parent.getLayoutParams().width;
				int iImageWidth = 35;
				int itextheight = 35;
				int iMarginLeft = 10;
				LinearLayout iNewLayout = new LinearLayout(this.m_iContext);
				iNewLayout.setOrientation(LinearLayout.HORIZONTAL);
				iNewLayout.setBackgroundColor(Color.TRANSPARENT);
				tag = new ChildTag();

				tag.iv = AddImageViewToLayOut(this.m_iContext, iNewLayout, 0, iImageWidth, itextheight, iMarginLeft, 0, 0);
				// The label fills the row width minus the 35-pixel icon.
				tag.tv = AddTextViewToLayOut(this.m_iContext, iNewLayout, "", iViewWidth - iImageWidth, itextheight, 45,
						0, 0);
				tag.tv.setGravity(Gravity.CENTER_VERTICAL);
				tag.tv.setTextSize(GlobalUnit.m_SubTitleSize);
				tag.tv.setTextColor(Color.WHITE);
				// Long names are cut with an ellipsis at the end, kept on one line.
				tag.tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				tag.tv.setSingleLine(true);
				tag.tv.setPadding(iMarginLeft, 0, iMarginLeft, 0);
				convertView = iNewLayout;
				convertView.setTag(tag);
			} 
			else
			{
				tag = (ChildTag) convertView.getTag();
			}

			tag.tv.setText(m_iItemList.get(position).m_strFileName);
			tag.iv.setImageResource(m_iItemList.get(position).m_iImageSrc);
			return convertView;

		}

		/**
		 * Caches a row's views so recycled rows skip building them again.
		 */
		class ChildTag {
			TextView tv = null;
			ImageView iv = null;
		}
	}

}
