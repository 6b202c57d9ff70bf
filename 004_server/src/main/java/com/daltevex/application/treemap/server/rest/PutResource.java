/*
 * Stores an uploaded request body as a file under the datasets location, but only while uploads
 * are enabled. The admin segment must equal TreeMapUI.getAdmin(), and the md5 segment must equal
 * TreeMapUI.getPassword(). Any mismatch, and any file system failure, is answered with 404, while
 * disabled uploads give 500.
 */
package com.daltevex.application.treemap.server.rest;

import com.daltevex.application.treemap.server.ssr.TreeMapUI;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.WebApplicationException;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemManager;
import org.apache.commons.vfs2.NameScope;
import org.apache.commons.vfs2.VFS;

/**
 * Each template variable without a pattern matches exactly one path segment.
 */
@Path("/put/{filename}/{admin}/{md5}")
public class PutResource {

    @PUT
    public void put(@PathParam("filename") String filename, @PathParam("admin") String admin, @PathParam("md5") String md5, byte[] in) {
        if (TreeMapUI.isUploadEnabled()) {
            if (admin == null || !admin.equals(TreeMapUI.getAdmin())) {
                throw new WebApplicationException(404);
            }

            String password = TreeMapUI.getPassword();
            // MessageDigest.isEqual compares the bytes in time that does not depend on where they
            // first differ; the segment is compared with the stored value exactly as given, with
            // no hashing here.
            if (md5 == null || password == null || !MessageDigest.isEqual(md5.getBytes(StandardCharsets.UTF_8), password.getBytes(StandardCharsets.UTF_8))) {
                throw new WebApplicationException(404);
            }

            FileObject file;
            try {
                FileSystemManager fsManager = VFS.getManager();
                FileObject directory = fsManager.resolveFile(TreeMapUI.getDatasetsLocation());
                file = directory.resolveFile(filename, NameScope.DESCENDENT);
                // A missing file is created first so that the content write below has a target; an
                // existing file is overwritten, because getOutputStream without append truncates
                // it.
                if (!file.exists()) {
                    file.createFile();
                }
            } catch (FileSystemException e) {
                e.printStackTrace();
                throw new WebApplicationException(e, 404);
            }

            try {
                OutputStream os = file.getContent().getOutputStream();
                os.write(in);
                os.close();
            } catch (FileSystemException e) {
                e.printStackTrace();
                throw new WebApplicationException(e, 404);
            } catch (IOException e) {
                e.printStackTrace();
                throw new WebApplicationException(e, 404);
            }
        } else {
            throw new WebApplicationException(500);
        }
    }
}
