/*
 * Handles the reply to the login prepare call and starts the second step of the login handshake.
 * From the reply it takes the server challenge code, then signs and submits it with a new
 * HashSigner. The same signer and code go to LoginSubmitHandler, which checks the submit reply.
 * Failures from either step reach responseHandler unchanged.
 */
package jp.ralreza.koiohji;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginChallengeHandler extends com.b.a.a.n {
	final ApiClient apiClient;
	final com.b.a.a.n responseHandler;
	final String platformId;

	LoginChallengeHandler(ApiClient apiClient, com.b.a.a.n responseHandler, String platformId) {
		this.apiClient = apiClient;
		this.responseHandler = responseHandler;
		this.platformId = platformId;
	}

    @Override
	public void a(int statusCode, org.apache.http.Header[] headers, String responseString,
                          Throwable throwable) {
        responseHandler.a(statusCode, headers, responseString, throwable);

	}

    @Override
	public void a(int statusCode, org.apache.http.Header[] headers, java.lang.Throwable error, JSONObject response) {
        responseHandler.a(statusCode, headers, error, response);
	}

    @Override
	public void a(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
		// A maintenance status arrives through the JSON-only overload. It is passed on to the
		// failure overload as a Throwable whose message is "maintenance", and downstream handlers
		// test for exactly that string.
		if(response.optString("status", "").equals("maintenance")) {
			Throwable dummyException = new Throwable("maintenance");
            responseHandler.a(statusCode, headers, dummyException, response);
        } else{
            // Without server_challenge_code nothing is submitted and responseHandler gets the
            // JSONException through the failure overload.
            try{
                String challengeCode = response.getString("server_challenge_code");
                HashSigner challenge = new HashSigner();
                com.b.a.a.x params = new com.b.a.a.x();
                // The client's own challenge code and the code derived from the server's challenge
                // are both sent, together with platform_id. The register flow sends the same value
                // as "identifier" instead.
                params.a("client_challenge_code", challenge.generateChallengeCode());
                params.a("client_generated_code", challenge.generateCode(challengeCode));
                params.a("platform_id", platformId);
                // The HashSigner instance and the server challenge code go along so that
                // LoginSubmitHandler can verify server_generated_code against the same pair.
                apiClient.a(
                        ApiClient.url("/android/login/submit.json"),
                        params,
                        new LoginSubmitHandler(apiClient, responseHandler, challenge, challengeCode)
                );
            } catch(JSONException e){
                responseHandler.a(statusCode, headers, e, response);
            }
		}
	}
}
