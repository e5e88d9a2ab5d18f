package jp.ralreza.koiohji;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Challenge and answer with the game server: the client's code is the hex SHA-256 of the server's
 * challenge followed by the client's (the primary hash), and the server answers with the hex
 * SHA-256 of that primary hash.
 */
final class HashSigner {
	String clientChallengeCode;

	/**
	 * Makes and keeps a new random client challenge.
	 */
	String generateChallengeCode() {
		clientChallengeCode = UUID.randomUUID().toString();
		return clientChallengeCode;
	}

	String generateCode(String serverChallengeCode) {
		return sha256(serverChallengeCode + clientChallengeCode);
	}

	boolean verifySecondaryHash(String serverChallengeCode, String code) {
		return sha256(generateCode(serverChallengeCode)).equals(code);
	}

	static String sha256(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for(byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch(NoSuchAlgorithmException | UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
