/*
 * A public class declared with no fields, methods or constructors.
 */
package com.beldevo.ui;

public class FontSizeDefine
{
}
