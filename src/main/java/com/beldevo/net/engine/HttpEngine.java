/*
 * Asks a device for its /server.js page to learn its server type and ports. Download normalises
 * the address and sends a plain request. On a 401 it retries with digest authentication against
 * the /cgi path, and a success there marks the type as DVR4; in every other case the page is read
 * through HttpURLConnection. The text goes to ParseServerInfo, which sets the fields that the
 * getters return, so Download must be called first.
 */
package com.beldevo.net.engine;

import android.util.Log;

import com.beldevo.network.HttpAuthorization;
import com.beldevo.server.ServerType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpEngine {
	final String HTTP_HEADER = "http://";
	final String HTTP_PAGE = "/server.js";
	private int m_iServerType = 0;
	private int m_iDataPort = 80;
	private int m_iCommandPort = 80;

	private HttpAuthorization m_Authorization = null;
	/**
	 * Digest nonce count, kept on the instance across Download calls. Starting at 1 and stopping
	 * at 5, it allows at most four digest attempts per instance.
	 */
	private int m_iNC = 1;

	public HttpEngine() {
		m_Authorization = new HttpAuthorization();
	}

	public boolean Download(String strAddress, String name, String password) {
		if (strAddress == null) {
			return false;
		}

		if (strAddress.indexOf(HTTP_HEADER) == -1) {
			strAddress = HTTP_HEADER + strAddress;
		}

		if (strAddress.indexOf(HTTP_PAGE) == -1)
			strAddress += HTTP_PAGE;

		String strReturn = "";
		try {
			HttpGet iGet = new HttpGet(strAddress);
			if (iGet.getURI().getHost() == null) {
				return false;
			}

			DefaultHttpClient iDefault = new DefaultHttpClient();
			HttpResponse httpResponse = iDefault.execute(iGet);
			int iResponse = httpResponse.getStatusLine().getStatusCode();
			if (iResponse == 401) {
				// Retry with digest authentication until the server accepts it
				strAddress = strAddress.replace(HTTP_PAGE, "/cgi" + HTTP_PAGE);
				do {
					if (m_iNC >= 5) {
						break;
					}
					Header[] header = httpResponse.getHeaders("WWW-Authenticate");

					// Reads realm, nonce and qop by position from the elements of the first
					// WWW-Authenticate header.
					String realm = header[0].getElements()[0].getValue();
					String nonce = header[0].getElements()[1].getValue();
					String qop = header[0].getElements()[2].getValue();
					// Keeps only the first qop option, so "auth,auth-int" becomes "auth".
					int iIdx = qop.indexOf(",");
					if (iIdx != -1) {
						qop = qop.substring(0, iIdx);
					}

					if (m_Authorization != null) {
						m_Authorization.SetDigestAuth(strAddress, name,
								password, nonce, realm, qop, "md5");
					}

					byte[] response = m_Authorization.GetResponse();
					if (response == null) {
						break;
					}
					byte[] cnonce = m_Authorization.GetCnonce();
					if (cnonce == null) {
						break;
					}
					int iNonce = m_Authorization.GetNonce();
					// nc is the fixed text 0000000 followed by the count, so a count of 1 gives
					// nc=00000001.
					String iAuthorization = "Digest username=\"" + name
							+ "\", realm=\"" + realm + "\", nonce=\"" + nonce
							+ "\", uri=\"" + strAddress + "\", qop=" + qop
							+ ", nc=0000000" + iNonce + ", cnonce=\""
							+ new String(cnonce, "UTF-8").trim()
							+ "\", response=\""
							+ new String(response, "UTF-8").trim()
							+ "\", opaque=\"\"";

					// The previous response body must be consumed before the same
					// DefaultHttpClient sends another request.
					EntityUtils.consume(httpResponse.getEntity());
					HttpGet iGet1 = new HttpGet(strAddress);
					iGet1.addHeader("Authorization", iAuthorization);
					m_iNC++;

					httpResponse = iDefault.execute(iGet1);
					int n = httpResponse.getStatusLine().getStatusCode();
					// Any status other than 200 retries with the next count until the limit ends
					// the loop.
					if (n != 200) {
						continue;
					}
					m_iServerType = ServerType.ServerType_DVR4;

					BufferedReader reader = new BufferedReader(
							new InputStreamReader(httpResponse.getEntity()
									.getContent()));
					String strTemp = "";
					while ((strTemp = reader.readLine()) != null) {
						strReturn += strTemp + "\n";
					}
					break;
				} while (true);
			}

			// Runs unless the type is DVR4, whether the digest path set it or an earlier call on
			// this instance did.
			if (m_iServerType != ServerType.ServerType_DVR4) {

				URL url = new URL(strAddress);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				if (conn == null)
					return false;

				conn.setDoInput(true);
				conn.setUseCaches(false);
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				conn.setRequestMethod("GET");
				conn.setRequestProperty("accept", "*/*");
				conn.connect();

				InputStream stream = conn.getInputStream();

				byte[] data = new byte[1024];
				// Only one read of up to 1024 bytes is made, so the reply must fit in that first
				// chunk to be parsed whole.
				int length = stream.read(data);
				if (length == -1) {
					return false;
				}
				strReturn = new String(data, 0, length);

				conn.disconnect();
				stream.close();
			}

			ParseServerInfo(strReturn);

		} catch (MalformedURLException e) {
			return false;
		} catch (IOException e) {
			Log.e("error", e.toString());
			return false;
		} catch (NullPointerException e) {
			Log.e("error", e.toString());
			return false;
		}
		return true;
	}

	/**
	 * Returns the integer between strToFind and the next strSepChar, or 0 if either one is absent.
	 * For example, with the key "NetPort=", the text "NetPort= 6036\n" gives " 6036" from index 8
	 * to 13, which trims to 6036. Text that is not a number makes parseInt throw
	 * NumberFormatException.
	 */
	int GetSubString(String strSouce, String strToFind, String strSepChar) {
		int i = 0;
		int iIndex = strSouce.indexOf(strToFind);

		if (iIndex != -1) {
			int iIndexEnd = strSouce.indexOf(strSepChar, iIndex);
			if (iIndexEnd != -1) {
				String strSubString = strSouce.substring(iIndex
						+ strToFind.length(), iIndexEnd);
				i = Integer.parseInt(strSubString.trim());
			}
		}

		return i;
	}

	void ParseServerInfo(String strContent) {
		// The extra newline gives the last key on the page a terminator.
		strContent += "\n";
		final String SERVER_TYPE = "ServerType=";
		final String SERVER_NET_PORT = "NetPort=";
		final String SERVER_DATA_PORT = "DataPort=";
		final String SERVER_CMD_PORT = "CmdPort=";
		// The type is read from the page only while it is still unknown, so a DVR4 set by the
		// digest path is kept.
		if (m_iServerType == ServerType.ServerType_Unknown) {
			m_iServerType = GetSubString(strContent, SERVER_TYPE, "\n");
		}
		// The listed types take NetPort as the command port. PC DVR splits on CRLF and reads
		// separate data and command ports. Any other type leaves both ports unchanged.
		if (m_iServerType == ServerType.ServerType_DVR2 || m_iServerType == ServerType.ServerType_DVR3 || m_iServerType == ServerType.ServerType_NewIPC
				|| m_iServerType == ServerType.ServerType_DVR4) {
			m_iCommandPort = GetSubString(strContent, SERVER_NET_PORT, "\n");
		} else if (m_iServerType == ServerType.ServerType_PCDVR) {
			m_iDataPort = GetSubString(strContent, SERVER_DATA_PORT, "\r\n");
			m_iCommandPort = GetSubString(strContent, SERVER_CMD_PORT, "\r\n");
		}

	}

	public int GetServerType() {
		return m_iServerType;
	}

	public int GetSeverDataPort() {
		return m_iDataPort;
	}

	public int GetServerCmdPort() {
		return m_iCommandPort;
	}

}
