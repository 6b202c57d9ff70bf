/*
 * Converts a ".mtm" dataset into the JSON form of a treemap document. The handler resolves the
 * file under the datasets location and loads its table through a DataSource. It wraps that table
 * in a TreeMapDocument, applies any saved treemap settings that the source holds as XML, and
 * serialises the result with JavaTreeMapApplication.saveToJSON. The JSON is sent as UTF-8 bytes.
 * Every loading failure, including an SQLException from the data source, is answered with 404.
 */
package com.daltevex.application.treemap.server.rest;

import com.daltevex.application.ApplicationModelFactory;
import com.daltevex.application.treemap.document.JavaTreeMapApplication;
import com.daltevex.application.treemap.document.TreeMapDocument;
import com.daltevex.application.treemap.document.persistence.DefaultColorMapState;
import com.daltevex.application.treemap.document.persistence.TreeMapPersistence;
import com.daltevex.application.treemap.server.ssr.TreeMapUI;
import com.daltevex.colormap.swing.SwingColorMapFactory;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.DataSourceFactory;
import com.daltevex.format.swing.SwingFormatFactory;
import com.daltevex.igraphics.swing.SwingImageFactory;
import com.daltevex.molap.dataframe.swing.TableModelDataFrame;
import com.daltevex.palette.swing.SwingPaletteFactory;
import com.daltevex.persistence.xom.XomElement;
import com.daltevex.persistence.xom.XomElementFactory;
import com.daltevex.treemap.AggregationFactory;
import com.daltevex.treemap.AlgorithmFactory;

import java.awt.Color;
import java.awt.Font;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

import nu.xom.Document;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemManager;
import org.apache.commons.vfs2.NameScope;
import org.apache.commons.vfs2.VFS;

@Path("/json/{file:.*}.mtm")
public class JSONResource {

    @GET
    @Produces("application/json")
    public Response getTreeMapAsResponse(@PathParam("file") String file) {
        InputStream in = null;
        String json = null;

        try {
            FileSystemManager fsManager = VFS.getManager();
            FileObject directory = fsManager.resolveFile(TreeMapUI.getDatasetsLocation());
            // As in the other dataset resources, NameScope.DESCENDENT makes names that leave the
            // datasets directory fail with FileSystemException, which becomes 404.
            FileObject fileObject = directory.resolveFile(file + ".mtm", NameScope.DESCENDENT);
            URL dataURL = fileObject.getURL();
            DataSource dataSource = DataSourceFactory.getDataSource(dataURL, "TreeMap");

            // load(null) reads the data source's table, which is wrapped as a data frame for the
            // document constructor below.
            TableModelDataFrame dataFrame = new TableModelDataFrame(dataSource.load(null));
            // The document gets the URL's path part, its full external form, the data frame and
            // the Swing factory singletons; the fourth argument is left null.
            TreeMapDocument document = new TreeMapDocument(dataURL.getFile(), dataURL.toExternalForm(), dataFrame, null, SwingFactory.getInstance(), SwingColorMapFactory.getInstance(), SwingImageFactory.getInstance());
            // Asks the source for XML in the TREEMAP_V2018 format; null means there are no stored
            // settings, and the document keeps the state it was built with.
            Document xml = dataSource.getDocument(ApplicationModelFactory.TREEMAP_V2018);
            if (xml != null) {
                XomElementFactory elementFactory = new XomElementFactory();
                // The persistence object is bound to this document, so loading the XML root
                // element below changes the same document that is serialised afterwards.
                TreeMapPersistence<Color, Font, File> persistence = new TreeMapPersistence<>(document, SwingFactory.getInstance(), SwingFactory.getInstance(), AggregationFactory.getInstance(),
                        SwingPaletteFactory.getInstance(), SwingFormatFactory.getInstance(), AlgorithmFactory.getInstance(), elementFactory, new DefaultColorMapState(SwingFactory.getInstance(), SwingPaletteFactory.getInstance(), elementFactory));

                if (xml != null) {
                    persistence.load(new XomElement(xml.getRootElement()));
                }
            }
            // This runs whether or not settings were restored, so a dataset without XML still
            // produces JSON.
            json = JavaTreeMapApplication.saveToJSON(document, SwingFactory.getInstance(), SwingFactory.getInstance(), SwingPaletteFactory.getInstance(), SwingFormatFactory.getInstance());
            in = new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
        } catch (SQLException e) {
            e.printStackTrace();
            throw new WebApplicationException(404);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new WebApplicationException(404);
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
