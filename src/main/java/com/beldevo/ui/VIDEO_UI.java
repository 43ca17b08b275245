package com.beldevo.ui;

/*define for the update channel height*/
final class VIDEO_UI {
	static final int EDGE_WIDTH=1;
	/**
	 * Fixed values; this class does not scale them.
	 */
	static final int CHANNEL_HEIGHT=25;
}
