/*
 * Starts one embedded Jetty server for all tests on a free port, pointed by system property at a
 * temporary folder holding copies of two samples, and drives the REST, page and upload endpoints
 * over HTTP. The folder is shared, so a test that writes to it must remove what it wrote, as the
 * upload test does in its finally block.
 */
package com.daltevex.application.treemap.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each endpoint through the server as TreeMapServer joins the applications, over a folder holding World.mtm (with
 * settings) and sub/Sales.mtm (without).
 */
public class TreeMapServerTest {

    private static Server server;
    private static Path folder;
    /**
     * Base URL with the port the server actually bound, ending in a slash so paths are appended
     * directly.
     */
    private static String root;

    @BeforeClass
    public static void start() throws Exception {
        folder = Files.createTempDirectory("datasets");
        Files.createDirectory(folder.resolve("sub"));
        Files.copy(TreeMapServerTest.class.getResourceAsStream("/samples/World.mtm"), folder.resolve("World.mtm"));
        Files.copy(TreeMapServerTest.class.getResourceAsStream("/samples/Sales.mtm"), folder.resolve("sub/Sales.mtm"));
        // Set before the server is created, as the settings come from system properties;
        // folder.toUri gives a file: URL that VFS resolves.
        System.setProperty("treemap.datasets", folder.toUri().toString());
        System.setProperty("treemap.password", "5f933566e6a228758725650790720349"); // MD5 of "password"
        // Port 0 lets the system pick a free port, read back from the connector below.
        server = TreeMapServer.createServer(0);
        server.start();
        root = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/";
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
        // Cleared so later tests in the same JVM see the defaults again.
        System.clearProperty("treemap.datasets");
        System.clearProperty("treemap.password");
    }

    private static HttpURLConnection request(String method, String path, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(root + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            // Output must be enabled before the body stream is opened; the request goes out when
            // the response code is first read.
            connection.setDoOutput(true);
            connection.getOutputStream().write(body);
        }
        return connection;
    }

    private static String get(String path) throws IOException {
        HttpURLConnection connection = request("GET", path, null);
        // The path doubles as the failure message, naming which request did not answer 200.
        assertEquals(path, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void listsTheFilesOfAFolder() throws Exception {
        // The root listing holds World.mtm alone, without the folder sub, and sub lists its own
        // file.
        assertEquals(new JSONArray().put("World.mtm").toString(), new JSONArray(get("rest/list")).toString());
        assertEquals(new JSONArray().put("Sales.mtm").toString(), new JSONArray(get("rest/list/sub")).toString());
    }

    @Test
    public void getsAFile() throws Exception {
        // The file comes back byte for byte, compared after decoding and re-encoding as UTF-8.
        assertArrayEquals(Files.readAllBytes(folder.resolve("sub/Sales.mtm")), get("rest/get/sub/Sales.mtm").getBytes("UTF-8"));
    }

    @Test
    public void turnsADataSetIntoJSON() throws Exception {
        JSONObject json = new JSONObject(get("rest/json/World.mtm"));
        JSONObject top = json.getJSONObject("root");
        assertEquals(1.0, top.getDouble("width"), 1e-9);
        assertTrue(top.getString("color").matches("#[0-9a-f]{6}"));
        // A data set missing from the folder answers 404.
        assertEquals(404, request("GET", "rest/json/Missing.mtm", null).getResponseCode());
    }

    @Test
    public void storesAnUploadOnlyForTheAdmin() throws Exception {
        byte[] content = Files.readAllBytes(folder.resolve("World.mtm"));
        try {
            System.setProperty("treemap.upload", "true");
            // A wrong user and a wrong password hash both answer 404, so the response does not
            // tell which of the two failed.
            assertEquals(404, request("PUT", "rest/put/New.mtm/someone/5f933566e6a228758725650790720349", content).getResponseCode());
            assertEquals(404, request("PUT", "rest/put/New.mtm/admin/00000000000000000000000000000000", content).getResponseCode());
            assertEquals(204, request("PUT", "rest/put/New.mtm/admin/5f933566e6a228758725650790720349", content).getResponseCode());
            assertArrayEquals(content, Files.readAllBytes(folder.resolve("New.mtm")));
            System.setProperty("treemap.upload", "false");
            // With uploads off, even the admin's correct request fails, here with 500.
            assertEquals(500, request("PUT", "rest/put/Other.mtm/admin/5f933566e6a228758725650790720349", content).getResponseCode());
        } finally {
            System.clearProperty("treemap.upload");
            // Runs even when an assertion fails, so New.mtm never shows up in the root listing
            // that listsTheFilesOfAFolder expects to hold World.mtm alone.
            Files.deleteIfExists(folder.resolve("New.mtm"));
        }
    }

    @Test
    public void servesTheTreeMapPageOfADataSet() throws Exception {
        String page = get("sub/Sales.mtm");
        // For the page sub/Sales.mtm, one folder step gives relativePath ../, and the dataset is
        // that path plus rest/json/sub/Sales.mtm, both URL-encoded in the cookie form toCookie
        // builds.
        assertTrue(page, page.contains("\"relativePath=..%2F; dataset=..%2Frest%2Fjson%2Fsub%2FSales.mtm\""));
        assertTrue(page, page.contains("href=\".././\""));
    }

    @Test
    public void servesTheListPageOfAFolder() throws Exception {
        assertTrue(get("").contains("datasetPath=\""));
        // datasetPath is the folder below the root, empty for the root itself.
        assertTrue(get("sub").contains("datasetPath=sub\""));
    }
}
