package jp.ralreza.koiohji;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Points the app at a fresh game-server stand-in, with every tracker off as at install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	GameServer server;

	@Before
	public void startServer() throws Exception {
		server = new GameServer(0);
		ApiClient.server = server.url;
		AnalyticsTracker.getInstance().enabled = false;
		FbEventTracker.getInstance().enabled = false;
		SessionTracker.getInstance().enabled = false;
	}

	@After
	public void stopServer() {
		server.stop();
	}
}
