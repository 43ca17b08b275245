/*
 * Builds a four-field IPv4 address editor and converts between the fields' text and integer
 * octets. SetupLayout must run first, after layout params with a width and height are set, because
 * it creates the four EditText fields that every other method reads or writes. Getters parse each
 * field as decimal, returning 0 for a field that cannot be parsed. GetINTIPAddress packs the four
 * parsed octets into one int through ServerTool.bytes2int.
 */
package com.beldevo.skin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.beldevo.server.ServerTool;

public class BasicIPUI extends BaseAbsoluteLayout {
    /**
     * Octet fields in display order, left to right; all stay null until SetupLayout runs.
     */
    private EditText iEditText1;
    private EditText iEditText2;
    private EditText iEditText3;
    private EditText iEditText4;
    private int iViewWidth;
    private int iViewHeight;

    public BasicIPUI(final Context context) {
        super(context);
    }

    public void SetupLayout() {
        // Sizes come from the layout params already set on this view, so calling this before
        // params are assigned fails.
        iViewWidth = getLayoutParams().width;
        iViewHeight = getLayoutParams().height;
        int iDIfLength = 0;
        // 总布局
        AbsoluteLayout ABSLayout0 = AddOneABSLayout(getContext(), this, iViewWidth, iViewHeight, iDIfLength,
                iDIfLength);
        // 获得一个圆角的角矩形

        float[] outerR = new float[] { 3, 3, 3, 3, 3, 3, 3, 3 };// 圆角大小
        // Eight radii of 3, one x/y pair per corner, round all four corners equally; null inset
        // and inner radii give a filled shape.
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        // SRC_ATOP with opaque white paints the rounded shape solid white whatever its default
        // paint colour.
        drawable.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
        ABSLayout0.setBackgroundDrawable(drawable);
        int TitViewWidth = 5;
        // Each octet field gets a quarter of the width minus the 5-unit dot; with width 200 that
        // is 200/4-5 = 45, so fields sit at x 0, 50, 100 and 150, dots at 45, 95 and 145, and the
        // row ends at 195.
        int iTextWidth = (iViewWidth / 4 - TitViewWidth);
        int iTextLeft = iDIfLength;
        iEditText1 = AddEditTextToLayOut(getContext(), ABSLayout0, "", iTextWidth, iViewHeight, iTextLeft, iDIfLength, 1,
                InputType.TYPE_CLASS_NUMBER);
        // iTextLeft is a running x cursor, advanced by each field or dot width just placed so the
        // next one starts right after it.
        iTextLeft += iTextWidth;
        TextView iTextView1 = AddTextViewToLayOut(this.getContext(), ABSLayout0, ".", TitViewWidth, iViewHeight,
                iTextLeft, 0, 1);
        iTextView1.setTextColor(Color.BLACK);
        iTextLeft += TitViewWidth;
        iEditText2 = AddEditTextToLayOut(getContext(), ABSLayout0, "", iTextWidth, iViewHeight, iTextLeft, iDIfLength,
                1, InputType.TYPE_CLASS_NUMBER);
        iTextLeft += iTextWidth;
        TextView iTextView2 = AddTextViewToLayOut(this.getContext(), ABSLayout0, ".", TitViewWidth, iViewHeight,
                iTextLeft, 0, 1);
        iTextView2.setTextColor(Color.BLACK);
        iTextLeft += TitViewWidth;
        iEditText3 = AddEditTextToLayOut(getContext(), ABSLayout0, "", iTextWidth, iViewHeight, iTextLeft, 0, 1,
                InputType.TYPE_CLASS_NUMBER);
        iTextLeft += iTextWidth;

        TextView iTextView3 = AddTextViewToLayOut(this.getContext(), ABSLayout0, ".", TitViewWidth, iViewHeight,
                iTextLeft, iDIfLength, 1);
        iTextView3.setTextColor(0xff000000);
        iTextLeft += TitViewWidth;
        iEditText4 = AddEditTextToLayOut(getContext(), ABSLayout0, "", iTextWidth, iViewHeight, iTextLeft, iDIfLength,
                1, InputType.TYPE_CLASS_NUMBER);
        iTextLeft += iTextWidth;

        iEditText1.setGravity(Gravity.CENTER);
        iEditText2.setGravity(Gravity.CENTER);
        iEditText3.setGravity(Gravity.CENTER);
        iEditText4.setGravity(Gravity.CENTER);
        // One filter array, built with 3, is shared by all four fields.
        InputFilter[] people = { new EditTextFilter(3) };
        iEditText1.setFilters(people);
        iEditText2.setFilters(people);
        iEditText3.setFilters(people);
        iEditText4.setFilters(people);
    }

    /**
     * Index is 1-based; any index outside 1 to 4 is silently ignored.
     */
    public void SetIPAddress(int index, String value) {
        switch (index) {
        case 1:
            iEditText1.setText(value);
            break;
        case 2:
            iEditText2.setText(value);
            break;
        case 3:
            iEditText3.setText(value);
            break;
        case 4:
            iEditText4.setText(value);
            break;
        default:
            break;
        }
    }

    /**
     * Reads exactly addr[0] to addr[3], so the array needs at least four elements; values are
     * shown as plain decimal without any range check.
     */
    public void SetALLIPAddress(int[] addr) {
        iEditText1.setText(String.valueOf(addr[0]));
        iEditText2.setText(String.valueOf(addr[1]));
        iEditText3.setText(String.valueOf(addr[2]));
        iEditText4.setText(String.valueOf(addr[3]));
    }

    /**
     * Result order matches field order, so result[0] is the leftmost octet.
     */
    public int[] getALLIPAddress() {
        int[] result = { GetIPAddress(1),
                GetIPAddress(2),
                GetIPAddress(3),
                GetIPAddress(4), };
        return result;
    }

    public int GetINTIPAddress() {
        ServerTool m_util = new ServerTool();
        byte byteip[] = new byte[4];
        int intip[] = getALLIPAddress();
        for (int i = 0; i < 4; i++) {
            // The narrowing cast keeps only the low 8 bits: 192 becomes byte -64, and an
            // out-of-range entry such as 300 becomes 44.
            byteip[i] = (byte) intip[i];
        }
        return m_util.bytes2int(byteip);
    }

    /**
     * Returns 0 for an index outside 1 to 4, and also for empty or non-numeric text, where the
     * parse exception is logged and swallowed, so 0 cannot tell a real zero from bad input.
     */
    public int GetIPAddress(int index) {
        int iReturn = 0;

        switch (index) {
        case 1:
            try {
                iReturn = Integer.parseInt(iEditText1.getText().toString().trim());
            } catch (Exception e) {
                Log.e("BasicIPUI", "getIP was wrong,check it");
            }
            break;
        case 2:
            try {
                iReturn = Integer.parseInt(iEditText2.getText().toString().trim());
            } catch (Exception e) {
                Log.e("BasicIPUI", "getIP was wrong,check it");
            }
            break;
        case 3:
            try {
                iReturn = Integer.parseInt(iEditText3.getText().toString().trim());
            } catch (Exception e) {
                Log.e("BasicIPUI", "getIP was wrong,check it");
            }
            break;
        case 4:
            try {
                iReturn = Integer.parseInt(iEditText4.getText().toString().trim());
            } catch (Exception e) {
                Log.e("BasicIPUI", "getIP was wrong,check it");
            }
            break;
        default:
            break;
        }
        return iReturn;
    }

    /**
     * Only toggles editing; text colour is left unchanged.
     */
    public void setMyEnabled(boolean can) {
        iEditText1.setEnabled(can);
        iEditText2.setEnabled(can);
        iEditText3.setEnabled(can);
        iEditText4.setEnabled(can);
    }
}
