/*
 * Serves the same TreeMap.html page for any path, passing that path on as the "datasetPath"
 * property and always setting "dataset" to null, so the page opens without data. The template is
 * filled the same way as for the ".mtm" page: relative path, properties rendered as a cookie
 * string, and default locale.
 */
package com.daltevex.application.treemap.server.csr;

import com.daltevex.properties.MutableProperties;
import com.daltevex.properties.implementation.SimpleProperties;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

/**
 * The pattern matches every path, including the empty one; when both csr resources are registered
 * together, JAX-RS prefers the template with more literal characters, so paths ending in ".mtm"
 * reach the dataset page instead.
 */
@Path("/{datasetPath:.*}")
public class ListResource {

    @GET
    @Produces("text/html")
    public Response getListAsResponse(@PathParam("datasetPath") String datasetPath) {
        InputStream in = null;

        try {
            String relativePath = TreeMapServerApplication.getRelativePath(datasetPath);
            MutableProperties<String> properties = new SimpleProperties<>();
            properties.createProperty("relativePath", relativePath);
            properties.createProperty("datasetPath", datasetPath);
            properties.createProperty("dataset", null);

            String template;
            try (InputStream resource = getClass().getResourceAsStream("TreeMap.html")) {
                template = new String(resource.readAllBytes());
            }
            template = template.replaceAll("\\{\\{relativePath\\}\\}", relativePath);
            template = template.replaceAll("\\{\\{document.cookie\\}\\}", TreeMapServerApplication.toCookie(properties));
            template = template.replaceAll("\\{\\{locale\\}\\}", Locale.getDefault().toString());
            in = new ByteArrayInputStream(template.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
            throw new WebApplicationException(404);
        }

        return Response.ok(in).build();
    }
}
