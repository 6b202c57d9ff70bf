/*
 * Lists, as a JSON array of base names, the readable, non-hidden regular files in the datasets
 * location or in one of its subdirectories. TreeMapUI.getFiles supplies the entries, which are
 * filtered here, and subdirectories themselves are left out. A path that cannot be resolved gives
 * 404.
 */
package com.daltevex.application.treemap.server.rest;

import com.daltevex.application.treemap.server.ssr.TreeMapUI;

import java.net.URI;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriBuilder;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemManager;
import org.apache.commons.vfs2.FileType;
import org.apache.commons.vfs2.NameScope;
import org.apache.commons.vfs2.VFS;
import org.codehaus.jettison.json.JSONArray;

@Path("/list")
public class ListResource {

    /**
     * Injected by the JAX-RS runtime for the current request.
     */
    @Context
    UriInfo uriInfo;

    /**
     * Handles "/list" with no further path by delegating with null, which lists the datasets root
     * itself.
     */
    @GET
    @Produces({MediaType.APPLICATION_JSON})
    public JSONArray getFileNamesAsJsonArray() {
        return getFileNamesAsJsonArray(null);
    }

    @GET
    @Path("{datasetPath:.*}")
    @Produces({MediaType.APPLICATION_JSON})
    public JSONArray getFileNamesAsJsonArray(@PathParam("datasetPath") String datasetPath) {
        JSONArray fileNames = new JSONArray();

        try {
            FileSystemManager fsManager = VFS.getManager();
            FileObject directory = fsManager.resolveFile(TreeMapUI.getDatasetsLocation());
            if (datasetPath != null) {
                // DESCENDENT_OR_SELF accepts the root as well as names below it: for "/list/sales"
                // the "sales" subdirectory is listed, while names that lead outside the root throw
                // FileSystemException and become 404.
                directory = directory.resolveFile(datasetPath, NameScope.DESCENDENT_OR_SELF);
            }

            FileObject[] files = TreeMapUI.getFiles(directory);


            for (FileObject file : files) {
                if (!file.isHidden() && file.isReadable() && file.getType() == FileType.FILE) {
                    UriBuilder ub = uriInfo.getAbsolutePathBuilder();
                    String filename = file.getName().getBaseName();
                    URI fileUri = ub.path(filename).build();
                    fileUri.toASCIIString();
                    // Only the base name is stored, so a file at "sales/q1.mtm" appears as
                    // "q1.mtm".
                    fileNames.put(filename);
                }
            }
        } catch (FileSystemException e) {
            e.printStackTrace();
            throw new WebApplicationException(404);
        }

        return fileNames;
    }
}
