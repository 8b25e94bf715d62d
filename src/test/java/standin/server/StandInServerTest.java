/*
 * Exercises StandInServer on its own, with no app involved. countryOf is checked against fixed
 * addresses. A form-encoded POST to /register on a running instance must answer 200 with a JSON
 * config and leave the device readable by a fresh instance. DATA_PROPERTY points the data folder
 * at a temporary folder, so every run starts empty.
 */
package standin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The stand-in server on its own: the address table, a registration over HTTP, and the devices
 * it keeps in its data folder across a restart.
 */
public class StandInServerTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void countryComesFromTheAddressTable() throws Exception {
    StandInServer server = new StandInServer();
    assertEquals("US", server.countryOf("127.0.0.1"));
    assertEquals("US", server.countryOf("192.168.1.20"));
    // An address that the table does not cover gives an empty string, not null.
    assertEquals("", server.countryOf("203.0.113.5"));
  }

  @Test
  public void registeredDeviceIsKeptInTheDataFolder() throws Exception {
    System.setProperty(StandInServer.DATA_PROPERTY, folder.getRoot().getPath());
    try {
      StandInServer server = new StandInServer();
      // Port 0 lets the system pick a free port, which port() then reports.
      server.start(0);
      HttpURLConnection connection = (HttpURLConnection)
          new URL("http://127.0.0.1:" + server.port() + "/register").openConnection();
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      try (OutputStream out = connection.getOutputStream()) {
        // device_id is URL-encoded here; the restarted instance must find the device under the
        // decoded key, which contains a space.
        out.write("code=27963&device_id=d%202&version=1.1&country=DE".getBytes(StandardCharsets.UTF_8));
      }
      assertEquals(200, connection.getResponseCode());
      JsonObject answer = JsonParser.parseReader(
          new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
      // The reply must carry a config object that names the ad network for open and close ads.
      assertEquals("admob", answer.getAsJsonObject("config").get("open_close_ads_network").getAsString());
      server.stop();

      StandInServer restarted = new StandInServer();
      assertNotNull(restarted.device("d 2"));
      assertEquals("DE", restarted.device("d 2").get("country").getAsString());
      assertEquals(1, restarted.deviceCount());
    } finally {
      // The system property is global to the JVM, so it is cleared even when an assertion fails.
      System.clearProperty(StandInServer.DATA_PROPERTY);
    }
  }
}
