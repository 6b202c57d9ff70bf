package com.daltevex.application.treemap.server.ssr;

import com.daltevex.application.ApplicationModelFactory;
import com.daltevex.application.treemap.document.TreeMapDocument;
import com.daltevex.application.treemap.document.persistence.DefaultColorMapState;
import com.daltevex.application.treemap.document.persistence.TreeMapPersistence;
import com.daltevex.colormap.vaadin.VaadinColorMapFactory;
import com.daltevex.colormap.vaadin.VaadinColorMapPanel;
import com.daltevex.crossplatform.vaadin.VaadinFactory;
import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.DataSourceFactory;
import com.daltevex.details.VaadinDetails;
import com.daltevex.format.swing.SwingFormatFactory;
import com.daltevex.igraphics.swing.SwingImageFactory;
import com.daltevex.molap.dataframe.swing.TableModelDataFrame;
import com.daltevex.palette.vaadin.VaadinPaletteFactory;
import com.daltevex.persistence.xom.XomElement;
import com.daltevex.persistence.xom.XomElementFactory;
import com.daltevex.treemap.AggregationFactory;
import com.daltevex.treemap.AlgorithmFactory;
import com.daltevex.treemap.SimpleTreeMapModel;
import com.daltevex.treemap.vaadin.VaadinTreeMap;
import com.daltevex.treetable.vaadin.VaadinTreeTable;
import com.vaadin.annotations.Push;
import com.vaadin.annotations.Theme;
import com.vaadin.annotations.Widgetset;
import com.vaadin.shared.ui.ui.Transport;
import com.vaadin.server.VaadinRequest;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.HorizontalSplitPanel;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import nu.xom.Document;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileType;
import org.apache.commons.vfs2.NameScope;
import org.apache.commons.vfs2.VFS;

/**
 * The server-rendered tree map screen. Its static settings, read by the REST and csr resources, come from system
 * properties: {@code treemap.datasets} (the folder of .mtm files, a path or URL given to VFS; default: the samples
 * shipped with the server), {@code treemap.upload} (true lets PutResource store files; default false),
 * {@code treemap.admin} (default "admin") and {@code treemap.password} (the MD5 hex of the admin's password; no
 * default, so no upload succeeds without it).
 */
@Push(transport = Transport.LONG_POLLING)
@Theme("treemap")
@Widgetset("com.daltevex.treemap.vaadin.TreeMapWidgetset")
public class TreeMapUI extends UI {

    final ComboBox<String> choice = new ComboBox<>();
    final Label message = new Label();
    final HorizontalSplitPanel view = new HorizontalSplitPanel();

    /**
     * Lists the data sets to choose from and opens the one the URL's {@code dataset} parameter names, if there.
     */
    @Override
    protected void init(VaadinRequest request) {
        List<String> names = new ArrayList<>();
        try {
            for (FileObject file : getFiles(VFS.getManager().resolveFile(getDatasetsLocation()))) {
                if (file.getType() == FileType.FILE) {
                    names.add(file.getName().getBaseName());
                }
            }
        } catch (FileSystemException e) {
            message.setValue(e.getMessage());
        }
        choice.setItems(names);
        choice.setPlaceholder("Choose a data set");
        choice.setEmptySelectionAllowed(false);
        choice.addValueChangeListener(event -> open(event.getValue()));
        view.setSplitPosition(65);
        VerticalLayout layout = new VerticalLayout(new HorizontalLayout(choice, message), view);
        layout.setSizeFull();
        layout.setExpandRatio(view, 1);
        setContent(layout);

        String dataset = request.getParameter("dataset");
        if (names.contains(dataset)) {
            choice.setValue(dataset);
        } else if (dataset != null) {
            message.setValue("There is no data set " + dataset);
        }
    }

    /**
     * Replaces the view by the tree map of the data set, its tree table, details and color map panel.
     */
    private void open(String name) {
        try {
            SimpleTreeMapModel<Integer, String, Color, Font> model = load(VFS.getManager().resolveFile(getDatasetsLocation()).resolveFile(name, NameScope.DESCENDENT)).getModel();
            VaadinColorMapPanel<String> colorMapPanel = new VaadinColorMapPanel<>();
            colorMapPanel.setModel(model.getColorMapping());
            Component treeTable = new VaadinTreeTable<>(model).getNativeComponent();
            Component details = new VaadinDetails<>(model).getNativeComponent();
            treeTable.setWidth("100%");
            details.setWidth("100%");
            view.setFirstComponent(new VaadinTreeMap<>(model).getNativeComponent());
            Panel side = new Panel(new VerticalLayout(colorMapPanel.getNativeComponent(), treeTable, details));
            side.setSizeFull();
            view.setSecondComponent(side);
            message.setValue("");
        } catch (IOException | SQLException e) {
            message.setValue("Cannot open " + name + ": " + e.getMessage());
        }
    }

    /**
     * Reads the data set with the classes JSONResource reads it with, and applies its tree map settings if it has any.
     */
    static TreeMapDocument load(FileObject file) throws IOException, SQLException {
        URL dataURL = file.getURL();
        DataSource dataSource = DataSourceFactory.getDataSource(dataURL, "TreeMap");
        TreeMapDocument document = new TreeMapDocument(dataURL.getFile(), dataURL.toExternalForm(), new TableModelDataFrame(dataSource.load(null)), null,
                VaadinFactory.getInstance(), VaadinColorMapFactory.getInstance(), SwingImageFactory.getInstance());
        Document xml = dataSource.getDocument(ApplicationModelFactory.TREEMAP_V2018);
        if (xml != null) {
            XomElementFactory elementFactory = new XomElementFactory();
            new TreeMapPersistence<Color, Font, File>(document, VaadinFactory.getInstance(), VaadinFactory.getInstance(), AggregationFactory.getInstance(), VaadinPaletteFactory.getInstance(),
                    SwingFormatFactory.getInstance(), AlgorithmFactory.getInstance(), elementFactory,
                    new DefaultColorMapState<>(VaadinFactory.getInstance(), VaadinPaletteFactory.getInstance(), elementFactory)).load(new XomElement(xml.getRootElement()));
        }
        return document;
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
