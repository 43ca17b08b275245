package com.beldevo.server.pcdvr;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// 数据连接的视音频请求: imageType, chn (+3 bytes padding), connettype
class NewCard_avCheackInfor {

	int imageType;
	byte chn;
	int connettype;

	public static int GetStructSize() {
		return 4 + 4 + 4;
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		ServerTool m_util = new ServerTool();

		imageType = m_util.ntohl(imageType);
		dos.writeInt(imageType);

		dos.write(chn);
		dos.write(new byte[3]);

		connettype = m_util.ntohl(connettype);
		dos.writeInt(connettype);

		baos.close();
		dos.close();

		return baos.toByteArray();
	}
}
