package com.beldevo.server.dvr4;

/**
 * Holds one partition's info. partName and partPath are fixed 256-byte buffers, as in the device
 * struct.
 */
class DVR4_TVT_PART_INFO {
	public byte[] partName; // 分区名
	public byte[] partPath; // 分区挂载的路径
	public int partTotalSize; // 总的空间 <<20 即为 MB
	public int partFreesize; // 剩余空间 <<20 即为 MB
	public int param1; // 复用做精度
	public int param2;
	/**
	 * Example: interface 2, disk 1, partition 3 gives (2<<8)+1+3 = 516.
	 */
	public short partId; // 分区编号( 编号规则为 : ( 接口编号<<8 ) + 磁盘编号 + 分区编号 )
	public short mountId; // 挂载编号
	public short interfaceIndex; // 接口索引 0-32
	public short disktype; // 分区类型
	public short usetype; // 分区用作什么用途， 0 读写 1 只读
	public short recv; // 保留字段， 用于4字节对齐

	DVR4_TVT_PART_INFO() {
		partName = new byte[256];
		partPath = new byte[256];
	}
	/*
	 * typedef struct tagTVTPartInfo{ unsigned char partName[TVT_MAX_PART_NAME];
	 * // 分区名,长空间 400M 就就显示成400M,不会因为分区而分成多个区 unsigned char
	 * partPath[TVT_MAX_PART_PATH]; // 分区挂载的路径 unsigned int partTotalSize; //
	 * 总的空间 <<20 即为 MB unsigned int partFreesize; // 剩余空间 <<20 即为 MB unsigned int
	 * param1; // 复用做精度 unsigned int param2; unsigned short partId; //
	 * 分区编号( 编号规则为 : ( 接口编号<<8 ) + 磁盘编号 + 分区编号 ) unsigned short mountId; //
	 * 挂载编号 unsigned short interfaceIndex; // 接口索引 0-32 unsigned short diskType; //
	 * 分区类型 unsigned short partUseType // 分区用作什么用途， 0 读写 1 只读; unsignet short
	 * recv; // 保留字段,用于4字节对齐 }TVT_PART_INFO;
	 */

}
