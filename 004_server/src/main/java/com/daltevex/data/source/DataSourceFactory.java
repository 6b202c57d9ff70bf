package com.daltevex.data.source;

import java.net.URL;

/**
 * Gives the data source of a URL for an application.
 */
public class DataSourceFactory {

    /**
     * @param application the application that will read it, e.g. "TreeMap"; every application reads .mtm files alike
     */
    public static DataSource getDataSource(URL url, String application) {
        return new DataSource(url);
    }
}
