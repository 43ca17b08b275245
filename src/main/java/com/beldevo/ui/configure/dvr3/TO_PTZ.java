package com.beldevo.ui.configure.dvr3;

class TO_PTZ {
	public byte ucToPreset;		/* 如果有预置点转到到预置点，值为预置点序号，如果没有预置点该数据值无用*/
	public byte cIsEnablePreset;	/* 是否允许预置点0不允许,1允许*/
	public byte ucToCruise;		/* 如果有巡航转到到某路巡航，巡航序号 value： 一条 channel */
	public byte cIsEnableCruise;	/* 是否允许巡航 0 不允许 1 允许*/
	public byte ucBackPreset;		/* 恢复到预置点*/
	public byte cIsEnableBack;		/* 是否允许恢复到预置点*/
	public byte ucToTrack;		/* 转到到轨迹*/
	public byte cIsEnableTrack;	/* 是否允许转到轨迹 0 不允许 1 允许*/
	/**
	 * Returns 8 because the class has eight one-byte fields; keep the two in step.
	 */
	public static int GetSize() {
		return 8;
	}
}
