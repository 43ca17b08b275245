package com.beldevo.network;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

//HTTP Digest认证 (RFC 2617): 计算response, cnonce和nc计数
public class HttpAuthorization {
	private byte[] m_Response = null;
	private byte[] m_Cnonce = null;
	private int m_iNonceCount = 0;
	private SecureRandom m_Random = new SecureRandom();

	public void SetDigestAuth(String uri, String user, String password,
			String nonce, String realm, String qop, String algorithm) {
		SetDigestAuth(uri, user, password, nonce, realm, qop, algorithm,
				String.format("%08x", m_Random.nextInt()));
	}

	void SetDigestAuth(String uri, String user, String password, String nonce,
			String realm, String qop, String algorithm, String cnonce) {
		m_iNonceCount++;
		String nc = String.format("%08x", m_iNonceCount);
		String ha1 = MD5Hex(user + ":" + realm + ":" + password);
		String ha2 = MD5Hex("GET:" + uri);
		String response;
		if (qop == null || qop.length() == 0) {
			response = MD5Hex(ha1 + ":" + nonce + ":" + ha2);
		} else {
			response = MD5Hex(ha1 + ":" + nonce + ":" + nc + ":" + cnonce + ":"
					+ qop + ":" + ha2);
		}
		m_Response = response == null ? null : response.getBytes();
		m_Cnonce = cnonce.getBytes();
	}

	public byte[] GetResponse() {
		return m_Response;
	}

	public byte[] GetCnonce() {
		return m_Cnonce;
	}

	public int GetNonce() {
		return m_iNonceCount;
	}

	static String MD5Hex(String strText) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					strText.getBytes("ISO-8859-1"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xFF));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			return null;
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}
}
