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
	interface Conn {
		void Serve(Socket s) throws IOException;
	}

	Device m_device;
	final Map<String, Integer> m_ports = new LinkedHashMap<String, Integer>();
	final List<ServerSocket> m_listeners = new ArrayList<ServerSocket>();
	final List<Socket> m_sockets = new ArrayList<Socket>();
	volatile boolean m_bStopped;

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
