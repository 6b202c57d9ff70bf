/*
 * Checks the two string helpers of the client-rendered pages: the way back to the server's root
 * and the cookie of page properties.
 */
package com.daltevex.application.treemap.server.csr;

import static org.junit.Assert.assertEquals;

import com.daltevex.properties.MutableProperties;
import com.daltevex.properties.implementation.SimpleProperties;

import org.junit.Test;

public class TreeMapServerApplicationTest {

    @Test
    public void relativePathStepsBackOncePerFolder() {
        assertEquals("", TreeMapServerApplication.getRelativePath(null));
        assertEquals("", TreeMapServerApplication.getRelativePath("World"));
        assertEquals("../../", TreeMapServerApplication.getRelativePath("a/b/World"));
        // A trailing slash counts as a step like any other slash.
        assertEquals("../", TreeMapServerApplication.getRelativePath("a/"));
    }

    @Test
    public void cookieEncodesValuesAndLeavesOutNulls() {
        MutableProperties<String> properties = new SimpleProperties<>();
        properties.createProperty("relativePath", "../");
        properties.createProperty("dataset", null);
        properties.createProperty("datasetPath", "a b/c;d=$1");
        // Spaces become %20 rather than +, the null dataset is left out without an extra
        // separator, and the expected order is the order of creation.
        assertEquals("relativePath=..%2F; datasetPath=a%20b%2Fc%3Bd%3D%241", TreeMapServerApplication.toCookie(properties));
    }
}
