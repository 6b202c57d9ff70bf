/*
 * Serves the HTML page for one treemap dataset, requested as a path ending in ".mtm". The handler
 * checks whether that file exists under the datasets location and records the result in a property
 * set. It then fills the packaged TreeMap.html template with the relative path, the properties as
 * rendered by TreeMapServerApplication.toCookie, and the default locale. A missing file still
 * yields the page, with "dataset" set to null.
 */
package com.daltevex.application.treemap.server.csr;

import com.daltevex.application.treemap.server.ssr.TreeMapUI;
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

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemManager;
import org.apache.commons.vfs2.NameScope;
import org.apache.commons.vfs2.VFS;

@Path("/{file:.*}.mtm")
public class GetResource {

    @GET
    @Produces("text/html")
    public Response getTreeMapAsResponse(@PathParam("file") String file) {
        InputStream in = null;

        try {
            FileSystemManager fsManager = VFS.getManager();
            FileObject directory = fsManager.resolveFile(TreeMapUI.getDatasetsLocation());
            // NameScope.DESCENDENT makes VFS throw FileSystemException for names that resolve
            // outside the datasets directory, and the catch below turns that into 404.
            FileObject fileObject = directory.resolveFile(file + ".mtm", NameScope.DESCENDENT);

            String relativePath = TreeMapServerApplication.getRelativePath(file);
            MutableProperties<String> properties = new SimpleProperties<>();
            properties.createProperty("relativePath", relativePath);
            if (fileObject != null && fileObject.exists()) {
                // For file "sales/q1" this gives relativePath followed by
                // "rest/json/sales/q1.mtm", the address the JSON resource answers.
                String dataset = relativePath + "rest/json/" + file + ".mtm";
                properties.createProperty("dataset", dataset);
            } else {
                properties.createProperty("dataset", null);
            }

            String template;
            // The name is resolved relative to this class's package, so the template must sit
            // beside this class; its bytes are decoded, and later re-encoded, with the platform
            // default charset.
            try (InputStream resource = getClass().getResourceAsStream("TreeMap.html")) {
                template = new String(resource.readAllBytes());
            }
            template = template.replaceAll("\\{\\{relativePath\\}\\}", relativePath);
            template = template.replaceAll("\\{\\{document.cookie\\}\\}", TreeMapServerApplication.toCookie(properties));
            template = template.replaceAll("\\{\\{locale\\}\\}", Locale.getDefault().toString());
            in = new ByteArrayInputStream(template.getBytes());
        } catch (FileSystemException e) {
            e.printStackTrace();
            throw new WebApplicationException(404);
        } catch (IOException e) {
            e.printStackTrace();
            throw new WebApplicationException(404);
        }

        return Response.ok(in).build();
    }
}
