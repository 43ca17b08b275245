package com.beldevo.server.dvr4;

/**
 * Flattens the merge struct: IndexPos comes first, then the picture index fields. The constructor
 * creates both time objects, so they are not null after construction.
 */
class DVR4_TVT_PIC_INDEX_INFO { 
	
	/*typedef struct tagTVTPictureIndexInfoV2{
		TVT_DATE_TIME createTime;
		TVT_LOCAL_TIME localCreateTime;
		int chnn;				//所属的通道
		int length;				//图片长度（Byte）
		int position;         //图片所在的磁盘偏移量
		unsigned short index; //用于对搜索结果排序
		unsigned short type;      
}TVT_PICTURE_INDEX_INFO_V2;
tagTVTMergePictureIndexInfoV2{
	int IndexPos;			//索引信息在文件里的偏移
	TVT_PICTURE_INDEX_INFO_V2 info;
}TVT_MERGE_PICTURE_INDEX_INFO_V2;*/
	public int IndexPos;

	public DVR4_TVT_DATE_TIME createTime;
	public DVR4_TVT_LOCAL_TIME localCreateTime;
	public int chnn;				//所属的通道
	public int length;				//图片长度（Byte）
	public int position;         //图片所在的磁盘偏移量
	public short index; //用于对搜索结果排序
	public short type;    
	
	DVR4_TVT_PIC_INDEX_INFO(){
		createTime = new DVR4_TVT_DATE_TIME();
		localCreateTime = new DVR4_TVT_LOCAL_TIME();
	}
}
