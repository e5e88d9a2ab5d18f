/*
 * Handles the reply to the login submit call, the second step after LoginChallengeHandler. It
 * passes a JSON reply on through the JSON-only overload only when HashSigner.verifySecondaryHash
 * accepts server_generated_code for the stored challenge code. Every other outcome goes to
 * responseHandler's failure overload.
 */
package jp.ralreza.koiohji;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginSubmitHandler extends com.b.a.a.n {
	final ApiClient apiClient;
	final com.b.a.a.n responseHandler;
	final HashSigner challenge;
	final String challengeCode;

	LoginSubmitHandler(
		ApiClient apiClient,
		com.b.a.a.n responseHandler,
		HashSigner challenge,
		String challengeCode
	) {
		this.apiClient = apiClient;
		this.responseHandler = responseHandler;
		this.challenge = challenge;
		this.challengeCode = challengeCode;
	}

	@Override
	public void a(int statusCode, org.apache.http.Header[] headers, String responseString,
                          java.lang.Throwable throwable) {
        responseHandler.a(statusCode, headers, responseString, throwable);

	}

    @Override
	public void a(int statusCode, org.apache.http.Header[] headers, java.lang.Throwable error, JSONObject response) {
        responseHandler.a(statusCode, headers, error, response);

	}

    @Override
	public void a(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
		// A maintenance status is passed on as a Throwable("maintenance"), the same way as in the
		// prepare step.
		if(response.optString("status", "").equals("maintenance")) {
            Throwable dummyException = new Throwable("maintenance");
            responseHandler.a(statusCode, headers, dummyException, response);
        } else{
			// When server_generated_code is missing, only a stack trace is printed. The empty
			// string then goes to verifySecondaryHash, so the reply still passes through the
			// verification branch below.
			String serverGeneratedCode = "";
			try {
				serverGeneratedCode = response.getString("server_generated_code");
			} catch (JSONException e) {
                e.printStackTrace();
			}

			// When verification fails, responseHandler gets the failure overload.
			if(challenge.verifySecondaryHash(challengeCode, serverGeneratedCode)) {
                responseHandler.a(statusCode, headers, response);
            } else {
                // The message "verification" is not one ConnectErrorHandler checks for, so it ends
                // in that handler's network-failure dialog.
                responseHandler.a(statusCode, headers, new Throwable("verification"), response);
            }
		}
	}
}
