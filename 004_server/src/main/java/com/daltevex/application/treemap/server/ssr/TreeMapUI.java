package com.daltevex.application.treemap.server.ssr;

import com.vaadin.server.VaadinRequest;
import com.vaadin.ui.UI;

import java.util.Arrays;
import java.util.Comparator;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;

/**
 * The server-rendered tree map screen. Its static settings, read by the REST and csr resources, come from system
 * properties: {@code treemap.datasets} (the folder of .mtm files, a path or URL given to VFS; default: the samples
 * shipped with the server), {@code treemap.upload} (true lets PutResource store files; default false),
 * {@code treemap.admin} (default "admin") and {@code treemap.password} (the MD5 hex of the admin's password; no
 * default, so no upload succeeds without it).
 */
public class TreeMapUI extends UI {

    @Override
    protected void init(VaadinRequest request) {
    }

    public static String getDatasetsLocation() {
        return System.getProperty("treemap.datasets", TreeMapUI.class.getResource("/samples").toExternalForm());
    }

    /**
     * @return the children of the folder, sorted by name
     */
    public static FileObject[] getFiles(FileObject directory) throws FileSystemException {
        FileObject[] files = directory.getChildren();
        Arrays.sort(files, Comparator.comparing(file -> file.getName().getBaseName()));
        return files;
    }

    public static boolean isUploadEnabled() {
        return Boolean.getBoolean("treemap.upload");
    }

    public static String getAdmin() {
        return System.getProperty("treemap.admin", "admin");
    }

    public static String getPassword() {
        return System.getProperty("treemap.password");
    }
}
