// Stand-in device: the camera and microphone of a recorder. Draws a picture per channel that changes with time,
// encodes it as H.264 (Annex B, JCodec), and makes a tone as 8 kHz 16-bit little-endian PCM.
package standin;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.nio.ByteBuffer;

final class Media {
	static final int WIDTH = 352;
	static final int HEIGHT = 288;
	static final int FPS = 8;
	static final int AUDIO_RATE = 8000;

	final int m_iChannel;
	H264Encoder m_encoder = H264Encoder.createH264Encoder();
	final Picture m_picture = Picture.create(WIDTH, HEIGHT, ColorSpace.YUV420J);
	final ByteBuffer m_out = ByteBuffer.allocate(WIDTH * HEIGHT * 3);
	boolean m_bLastKey;

	Media(int channel) {
		m_iChannel = channel;
	}

	// One encoded frame of the picture at time lTime (ms); a key frame (SPS, PPS, IDR) first, when asked, and
	// every key interval of the encoder (a new encoder starts with one)
	byte[] Frame(long lTime, boolean bKey) {
		Draw(lTime);
		if (bKey)
			m_encoder = H264Encoder.createH264Encoder();
		m_out.clear();
		VideoEncoder.EncodedFrame f = m_encoder.encodeFrame(m_picture, m_out);
		m_bLastKey = f.isKeyFrame();
		ByteBuffer b = f.getData();
		byte[] data = new byte[b.remaining()];
		b.get(data);
		return data;
	}

	// background colour per channel, a square moving with time, a bar growing with the seconds, channel+1 marks
	void Draw(long lTime) {
		byte[] y = m_picture.getPlaneData(0), u = m_picture.getPlaneData(1), v = m_picture.getPlaneData(2);
		double hue = m_iChannel * 2.4;
		Fill(y, WIDTH, 0, 0, WIDTH, HEIGHT, 90);
		Fill(u, WIDTH / 2, 0, 0, WIDTH / 2, HEIGHT / 2, 128 + (int) (70 * Math.cos(hue)));
		Fill(v, WIDTH / 2, 0, 0, WIDTH / 2, HEIGHT / 2, 128 + (int) (70 * Math.sin(hue)));
		int s = 64;
		int x0 = (int) ((lTime / 10 + m_iChannel * 50) % (2 * (WIDTH - s)));
		if (x0 >= WIDTH - s)
			x0 = 2 * (WIDTH - s) - x0;
		int y0 = (int) ((lTime / 25 + m_iChannel * 30) % (HEIGHT - s - 48)) + 24;
		Fill(y, WIDTH, x0, y0, s, s, 235);
		Fill(y, WIDTH, 0, 0, (int) (WIDTH * (lTime % 60000) / 60000), 16, 200);
		for (int i = 0; i <= m_iChannel && i < 16; i++)
			Fill(y, WIDTH, 16 + i * 20, HEIGHT - 24, 12, 16, 16);
	}

	// JCodec keeps samples as value - 128
	static void Fill(byte[] plane, int stride, int x, int y, int w, int h, int value) {
		byte b = (byte) (value - 128);
		for (int j = y; j < y + h; j++)
			for (int i = x; i < x + w; i++)
				plane[j * stride + i] = b;
	}

	// n samples of a tone (its pitch per channel) from sample lFirst on, as 16-bit LE PCM
	static byte[] Tone(int iChannel, long lFirst, int n) {
		double hz = 400 + 100 * iChannel;
		byte[] pcm = new byte[n * 2];
		for (int i = 0; i < n; i++) {
			int s = (int) (8000 * Math.sin(2 * Math.PI * hz * (lFirst + i) / AUDIO_RATE));
			pcm[2 * i] = (byte) s;
			pcm[2 * i + 1] = (byte) (s >> 8);
		}
		return pcm;
	}

	// BITMAPINFOHEADER (40) of the video
	static byte[] BitmapInfo() {
		ByteBuffer b = Wire.Buf(40);
		b.putInt(40).putInt(WIDTH).putInt(HEIGHT).putShort((short) 1).putShort((short) 24);
		b.put("H264".getBytes()).putInt(WIDTH * HEIGHT * 3 / 2);
		return b.array();
	}

	// WAVEFORMATEX (18) of 8 kHz mono audio with the given tag and bits per sample
	static byte[] WaveFormat(int iTag, int iBits) {
		ByteBuffer b = Wire.Buf(18);
		b.putShort((short) iTag).putShort((short) 1).putInt(AUDIO_RATE).putInt(AUDIO_RATE * iBits / 8);
		b.putShort((short) Math.max(1, iBits / 8)).putShort((short) iBits).putShort((short) 0);
		return b.array();
	}
}
