/*
 * An empty public class in the ui package, with no fields or methods.
 */
package com.beldevo.ui;

public class ServerListDefine 
{
}
