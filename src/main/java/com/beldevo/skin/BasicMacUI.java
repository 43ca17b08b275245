/*
 * Builds a six-field MAC address editor, each field holding one byte as hex. SetupLayout must run
 * first, after layout params with a width and height are set; it creates the fields, installs a
 * hex-only key listener on each, and every other method depends on those fields existing. Setters
 * format bytes as two-digit hex, setMacAddress in uppercase and setAllMacAddress in lowercase.
 * Getters either return the raw trimmed strings or parse them as base-16 into bytes, padding both
 * results to eight entries with two trailing zeros.
 */
package com.beldevo.skin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Fields below hold MAC bytes left to right; they stay null until SetupLayout runs.
 */
public class BasicMacUI extends BaseAbsoluteLayout {
    private EditText iEditText1;
    private EditText iEditText2;
    private EditText iEditText3;
    private EditText iEditText4;
    private EditText iEditText5;
    private EditText iEditText6;
    private int iViewWidth;
    private int iViewHeight;

    public BasicMacUI(final Context context) {
        super(context);
    }

    public void SetupLayout() {
        iViewWidth = getLayoutParams().width;
        iViewHeight = getLayoutParams().height;
        int iDIfLength = 0;
        AbsoluteLayout ABSLayout0 = AddOneABSLayout(getContext(), this, iViewWidth, iViewHeight, iDIfLength,
                iDIfLength);
        float[] outerR = new float[] { 3, 3, 3, 3, 3, 3, 3, 3 };
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
        ABSLayout0.setBackgroundDrawable(drawable);
        int TitViewWidth = 5;
        // Each field gets a sixth of the width minus the 5-unit dash; with width 300 that is
        // 300/6-5 = 45, so six fields plus five dashes span 6*45+5*5 = 295.
        int iTextWidth = (iViewWidth / 6 - TitViewWidth);
        int iTextLeft = iDIfLength;
        iEditText1 = AddEditTextToLayOut(getContext(), ABSLayout0, "", iTextWidth, iViewHeight, iTextLeft, iDIfLength,
                1, InputType.TYPE_CLASS_TEXT);
        // iTextLeft is a running x cursor, advanced by the width of each field or dash just
        // placed.
        iTextLeft += iTextWidth;
        TextView iTextView1 = AddTextViewToLayOut(this.getContext(), ABSLayout0, "-", TitViewWidth, iViewHeight,
                iTextLeft, 0, 1);
        iTextView1.setTextColor(Color.BLACK);
        iTextLeft += TitViewWidth;
        iEditText2 = AddEditTextToLayOut(getContext(), ABSLayout0, "", iTextWidth, iViewHeight, iTextLeft, iDIfLength,
                1, InputType.TYPE_CLASS_TEXT);
        iTextLeft += iTextWidth;
        TextView iTextView2 = AddTextViewToLayOut(this.getContext(), ABSLayout0, "-", TitViewWidth, iViewHeight,
                iTextLeft, 0, 1);
        iTextView2.setTextColor(Color.BLACK);
        iTextLeft += TitViewWidth;
        iEditText3 = AddEditTextToLayOut(getContext(), ABSLayout0, "", iTextWidth, iViewHeight, iTextLeft, 0, 1,
                InputType.TYPE_CLASS_TEXT);
        iTextLeft += iTextWidth;

        TextView iTextView3 = AddTextViewToLayOut(this.getContext(), ABSLayout0, "-", TitViewWidth, iViewHeight,
                iTextLeft, iDIfLength, 1);
        iTextView3.setTextColor(0xff000000);
        iTextLeft += TitViewWidth;
        iEditText4 = AddEditTextToLayOut(getContext(), ABSLayout0, "", iTextWidth, iViewHeight, iTextLeft, iDIfLength,
                1, InputType.TYPE_CLASS_TEXT);
        iTextLeft += iTextWidth;

        TextView iTextView4 = AddTextViewToLayOut(this.getContext(), ABSLayout0, "-", TitViewWidth, iViewHeight,
                iTextLeft, iDIfLength, 1);
        iTextView4.setTextColor(0xff000000);
        iTextLeft += TitViewWidth;
        iEditText5 = AddEditTextToLayOut(getContext(), ABSLayout0, "", iTextWidth, iViewHeight, iTextLeft, iDIfLength,
                1, InputType.TYPE_CLASS_TEXT);
        iTextLeft += iTextWidth;

        TextView iTextView5 = AddTextViewToLayOut(this.getContext(), ABSLayout0, "-", TitViewWidth, iViewHeight,
                iTextLeft, iDIfLength, 1);
        iTextView5.setTextColor(0xff000000);
        iTextLeft += TitViewWidth;
        iEditText6 = AddEditTextToLayOut(getContext(), ABSLayout0, "", iTextWidth, iViewHeight, iTextLeft, iDIfLength,
                1, InputType.TYPE_CLASS_TEXT);
        iTextLeft += iTextWidth;

        iEditText1.setTextColor(Color.BLACK);
        iEditText2.setTextColor(Color.BLACK);
        iEditText3.setTextColor(Color.BLACK);
        iEditText4.setTextColor(Color.BLACK);
        iEditText5.setTextColor(Color.BLACK);
        iEditText6.setTextColor(Color.BLACK);
        iEditText1.setGravity(Gravity.CENTER);
        iEditText2.setGravity(Gravity.CENTER);
        iEditText3.setGravity(Gravity.CENTER);
        iEditText4.setGravity(Gravity.CENTER);
        iEditText5.setGravity(Gravity.CENTER);
        iEditText6.setGravity(Gravity.CENTER);

        // A single filter array built with 2 is shared by all six fields.
        InputFilter[] people = { new EditTextFilter(2) };
        iEditText1.setFilters(people);
        iEditText2.setFilters(people);
        iEditText3.setFilters(people);
        iEditText4.setFilters(people);
        iEditText5.setFilters(people);
        iEditText6.setFilters(people);

        // Each field gets its own MacWatch instance; setting the key listener here, after the
        // filters, restricts typed characters to hex digits.
        iEditText1.setKeyListener(new MacWatch());
        iEditText2.setKeyListener(new MacWatch());
        iEditText3.setKeyListener(new MacWatch());
        iEditText4.setKeyListener(new MacWatch());
        iEditText5.setKeyListener(new MacWatch());
        iEditText6.setKeyListener(new MacWatch());
    }

    /**
     * Restricts typed input to hex digits in either case, rejecting any other character.
     */
    class MacWatch extends DigitsKeyListener {
        @Override
        protected char[] getAcceptedChars() {
            return new char[] { 'a', 'b', 'c', 'd', 'e', 'f', 'A', 'B', 'C', 'D', 'E', 'F', '1', '2', '3', '4', '5',
                    '6', '7', '8', '9', '0' };
        }

        /**
         * Reports a text input type instead of the numeric one DigitsKeyListener would give, so
         * the soft keyboard offers the letters a to f.
         */
        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_TEXT;
        }
    }

    /**
     * Besides toggling editing, greys the text when disabled and restores black when enabled.
     */
    public void setMyEnable(boolean can) {
        iEditText1.setEnabled(can);
        iEditText2.setEnabled(can);
        iEditText3.setEnabled(can);
        iEditText4.setEnabled(can);
        iEditText5.setEnabled(can);
        iEditText6.setEnabled(can);
        iEditText1.setTextColor(can ? 0xff000000 : Color.GRAY);
        iEditText2.setTextColor(can ? 0xff000000 : Color.GRAY);
        iEditText3.setTextColor(can ? 0xff000000 : Color.GRAY);
        iEditText4.setTextColor(can ? 0xff000000 : Color.GRAY);
        iEditText5.setTextColor(can ? 0xff000000 : Color.GRAY);
        iEditText6.setTextColor(can ? 0xff000000 : Color.GRAY);
    }

    /**
     * Index is 1-based; an index outside 1 to 6 is ignored, though getMac still runs first.
     */
    public void setMacAddress(int index, int mac) {

        String iMac = getMac(mac);
        switch (index) {
        case 1:
            iEditText1.setText(iMac);
            break;
        case 2:
            iEditText2.setText(iMac);
            break;
        case 3:
            iEditText3.setText(iMac);
            break;
        case 4:
            iEditText4.setText(iMac);
            break;
        case 5:
            iEditText5.setText(iMac);
            break;
        case 6:
            iEditText6.setText(iMac);
            break;
        default:
            break;
        }
    }

    /**
     * Turns a byte value into two uppercase hex digits: -1 becomes 255 and then "FF", and 10
     * becomes "0A" because values under 16 get a leading zero.
     */
    private String getMac(int iMac) {
        if (iMac < 0) {
            // Adding 256 maps a signed byte from -128 to -1 onto 128 to 255, so -86 becomes 170,
            // "AA".
            iMac += 256;
        }
        String mac = Integer.toHexString(iMac).toUpperCase();
        if (iMac < 16) {
            // Adding the int 0 to a String concatenates, producing the "0" prefix rather than a
            // numeric sum.
            mac = (0 + Integer.toHexString(iMac).toUpperCase());
        }
        return mac;
    }

    /**
     * Parses the field as base 16, so "ff" gives 255; an index outside 1 to 6, or empty or non-hex
     * text, returns 0 and any parse exception is logged and swallowed.
     */
    public int getMacAddress(int index) {
        int iReturn = 0;

        switch (index) {
        case 1:
            try {
                iReturn = Integer.parseInt(iEditText1.getText().toString().trim(), 16);
            } catch (Exception e) {
                Log.e("BasicMacUI", "getMac was wrong,check it");
            }
            break;
        case 2:
            try {
                iReturn = Integer.parseInt(iEditText2.getText().toString().trim(), 16);
            } catch (Exception e) {
                Log.e("BasicMacUI", "getMac was wrong,check it");
            }
            break;
        case 3:
            try {
                iReturn = Integer.parseInt(iEditText3.getText().toString().trim(), 16);
            } catch (Exception e) {
                Log.e("BasicMacUI", "getMac was wrong,check it");
            }
            break;
        case 4:
            try {
                iReturn = Integer.parseInt(iEditText4.getText().toString().trim(), 16);
            } catch (Exception e) {
                Log.e("BasicMacUI", "getMac was wrong,check it");
            }
            break;
        case 5:
            try {
                iReturn = Integer.parseInt(iEditText5.getText().toString().trim(), 16);
            } catch (Exception e) {
                Log.e("BasicMacUI", "getMac was wrong,check it");
            }
            break;
        case 6:
            try {
                iReturn = Integer.parseInt(iEditText6.getText().toString().trim(), 16);
            } catch (Exception e) {
                Log.e("BasicMacUI", "getMac was wrong,check it");
            }
            break;
        default:
            break;
        }
        return iReturn;
    }

    /**
     * Reads indexes 0 to 5, so the array needs at least six bytes; extra bytes are ignored.
     */
    public void setAllMacAddress(byte[] macAddressddress) {
        // Collecting the fields in a list lets the loops below address them by position.
        ArrayList<EditText> i_etList = new ArrayList<EditText>();
        i_etList.add(iEditText1);
        i_etList.add(iEditText2);
        i_etList.add(iEditText3);
        i_etList.add(iEditText4);
        i_etList.add(iEditText5);
        i_etList.add(iEditText6);
        // An all-zero address takes the else branch and shows "00" in every field.
        if (macAddressddress[0] != 0 || macAddressddress[1] != 0 || macAddressddress[2] != 0
                || macAddressddress[3] != 0 || macAddressddress[4] != 0 || macAddressddress[5] != 0) {
            for (int m = 0; m < 6; m++) {
                // Masking with 0xff treats each byte as unsigned, so byte -1 shows as "ff"; values
                // under 16 get a leading zero, so 0x0A shows as "0a".
                if ((macAddressddress[m] & 0xff) < 16) {
                    i_etList.get(m).setText("0" + Integer.toHexString(macAddressddress[m] & 0xff).trim());
                } else {
                    i_etList.get(m).setText(Integer.toHexString(macAddressddress[m] & 0xff).trim());
                }
            }
        } else {
            for (int i = 0; i < 6; i++) {
                i_etList.get(i).setText("00");
            }
        }
    }

    /**
     * Returns the six trimmed field texts as typed, not normalised, followed by two "0" entries
     * for a length of eight.
     */
    public String[] getAllMacAddress() {
        String[] result = { iEditText1.getText().toString().trim(), iEditText2.getText().toString().trim(),
                iEditText3.getText().toString().trim(), iEditText4.getText().toString().trim(),
                iEditText5.getText().toString().trim(), iEditText6.getText().toString().trim(), "0", "0" };
        return result;
    }

    /**
     * Builds eight bytes: six parsed from the fields, then two zeros.
     */
    public byte[] getAllDecimalMacAddress() {
        byte[] decimalMac = new byte[8];
        // The cast keeps the low 8 bits, so a field parsed as 255 is stored as byte -1; a bad
        // field contributes 0.
        decimalMac[0] = (byte) getMacAddress(1);
        decimalMac[1] = (byte) getMacAddress(2);
        decimalMac[2] = (byte) getMacAddress(3);
        decimalMac[3] = (byte) getMacAddress(4);
        decimalMac[4] = (byte) getMacAddress(5);
        decimalMac[5] = (byte) getMacAddress(6);
        decimalMac[6] = 0;
        decimalMac[7] = 0;
        return decimalMac;
    }
}
