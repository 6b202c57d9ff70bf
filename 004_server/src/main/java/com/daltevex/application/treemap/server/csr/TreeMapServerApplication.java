package com.daltevex.application.treemap.server.csr;

import com.daltevex.properties.Properties;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import javax.ws.rs.core.Application;

/**
 * The client-rendered pages: a data set's tree map and the lists of data sets.
 */
public class TreeMapServerApplication extends Application {

    @Override
    public Set<Class<?>> getClasses() {
        return Set.of(GetResource.class, ListResource.class);
    }

    /**
     * @param path the page's path below the server's root, e.g. "a/b/name" for the page /a/b/name.mtm
     * @return one "../" for each folder step, the way back from the page to the server's root
     */
    public static String getRelativePath(String path) {
        return path == null ? "" : "../".repeat((int) path.chars().filter(c -> c == '/').count());
    }

    /**
     * @return the properties that have a value, as "name=value; ..." with URL-encoded values
     */
    public static String toCookie(Properties<String> properties) {
        StringBuilder cookie = new StringBuilder();
        for (String key : properties.getKeys()) {
            Object value = properties.getProperty(key).getValue();
            if (value != null) {
                cookie.append(cookie.length() > 0 ? "; " : "").append(key).append('=')
                        .append(URLEncoder.encode(value.toString(), StandardCharsets.UTF_8).replace("+", "%20"));
            }
        }
        return cookie.toString();
    }
}
