/*
 * Declares an empty public class with no fields or methods.
 */
package com.beldevo.ui.configure.dvr3;

public class DVR3Info {


};
