// Stand-in device: the part of one server type (a recorder's protocol); Device picks the subclass by type.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Recorder {
	static final int MOTION_PERIOD = 12000;	// ms between motions raised
	static final int MOTION_LENGTH = 4000;	// ms a motion lasts

	interface Conn {
		void Serve(Socket s) throws IOException;
	}

	Device m_device;
	final Map<String, Integer> m_ports = new LinkedHashMap<String, Integer>();
	final List<ServerSocket> m_listeners = new ArrayList<ServerSocket>();
	final List<Socket> m_sockets = new ArrayList<Socket>();
	volatile boolean m_bStopped;
	Thread m_status;

	// opens the type's TCP listeners (Listen)
	abstract void Start() throws IOException;

	// the body of GET /server.js
	abstract String ServerJs();

	// more HTTP contexts (e.g. /cgi/server.js) if the type needs them
	void Http(HttpServer http) {
	}

	Device.Settings Settings() {
		return m_device.m_settings;
	}

	int Channels() {
		return Settings().m_iChannels;
	}

	long AllChannels() {
		return Channels() >= 64 ? -1L : (1L << Channels()) - 1;
	}

	byte[] Mac() {
		return new byte[] { 0x02, 0x00, 0x00, 0x00, (byte) Settings().m_iType, (byte) Channels(), 0, 0 };
	}

	// the status thread: raise the k-th alarm now and then, clear it a while later
	void StartAlarms() {
		m_status = new Thread(() -> {
			try {
				for (int k = 0; !m_bStopped; k++) {
					Thread.sleep(MOTION_PERIOD - MOTION_LENGTH);
					Alarm(k, true);
					Thread.sleep(MOTION_LENGTH);
					Alarm(k, false);
				}
			} catch (InterruptedException e) {
			}
		}, "standin-" + getClass().getSimpleName().toLowerCase() + "-status");
		m_status.setDaemon(true);
		m_status.start();
	}

	// what the type sets, logs and sends when its k-th alarm goes on or off
	void Alarm(int k, boolean bOn) {
	}

	// a copy of a list other threads change
	static <T> List<T> Copy(List<T> list) {
		synchronized (list) {
			return new ArrayList<T>(list);
		}
	}

	// A listener on a free port of 127.0.0.1, named for /server.js and the printout; a thread per connection
	int Listen(String name, Conn conn) throws IOException {
		ServerSocket ss = new ServerSocket(0, 16, InetAddress.getLoopbackAddress());
		synchronized (m_listeners) {
			m_listeners.add(ss);
		}
		m_ports.put(name, ss.getLocalPort());
		Thread t = new Thread(() -> {
			while (!m_bStopped) {
				Socket s;
				try {
					s = ss.accept();
				} catch (IOException e) {
					return;
				}
				synchronized (m_sockets) {
					m_sockets.add(s);
				}
				Thread c = new Thread(() -> {
					try {
						s.setTcpNoDelay(true);
						conn.Serve(s);
					} catch (IOException e) {
						// the client went away
					} finally {
						Close(s);
					}
				}, "standin-" + name + "-conn");
				c.setDaemon(true);
				c.start();
			}
		}, "standin-" + name);
		t.setDaemon(true);
		t.start();
		return ss.getLocalPort();
	}

	void Close(Socket s) {
		try {
			s.close();
		} catch (IOException e) {
		}
		synchronized (m_sockets) {
			m_sockets.remove(s);
		}
	}

	void Stop() {
		m_bStopped = true;
		if (m_status != null)
			m_status.interrupt();
		synchronized (m_listeners) {
			for (ServerSocket ss : m_listeners) {
				try {
					ss.close();
				} catch (IOException e) {
				}
			}
		}
		synchronized (m_sockets) {
			for (Socket s : new ArrayList<Socket>(m_sockets)) {
				try {
					s.close();
				} catch (IOException e) {
				}
			}
		}
	}

	// closes the clients' connections (the link drops); the listeners stay open
	void DropConnections() {
		synchronized (m_sockets) {
			for (Socket s : new ArrayList<Socket>(m_sockets)) {
				try {
					s.close();
				} catch (IOException e) {
				}
			}
		}
	}

	void Log(String s) {
		m_device.Log(s);
	}
}
