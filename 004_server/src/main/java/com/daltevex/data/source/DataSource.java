/*
 * Reads an .mtm data set from a URL into a Swing table model whose column classes follow the
 * declared types, and hands out its optional settings element. The parsed XML is kept after the
 * first read, so load and getDocument parse the file at most once between them. Each of them fails
 * with an IOException naming the URL when the file is not well-formed or lacks the mtm root and
 * its table child.
 */
package com.daltevex.data.source;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import nu.xom.Builder;
import nu.xom.Document;
import nu.xom.Element;
import nu.xom.Elements;
import nu.xom.ParsingException;

/**
 * An .mtm file: an {@code <mtm>} element holding a {@code <table>} (its {@code <column name type>}s, then its
 * {@code <row>}s of {@code <v>} cells, an empty cell being null) and, optionally, the {@code <treemap>} settings.
 */
public class DataSource {

    /**
     * Maps each type attribute to the class its cells are parsed into; a type not listed here
     * makes load fail.
     */
    private static final Map<String, Class<?>> TYPES = Map.of("text", String.class, "integer", Integer.class,
            "decimal", Double.class, "date", Date.class, "url", URL.class);

    private final URL url;
    /**
     * Null until read first succeeds; afterwards the parsed tree that every later call reuses.
     */
    private Document document;

    public DataSource(URL url) {
        this.url = url;
    }

    private Document read() throws IOException {
        if (document == null) {
            try (InputStream in = url.openStream()) {
                document = new Builder().build(in);
            } catch (ParsingException e) {
                throw new IOException(url + ": " + e.getMessage(), e);
            }
            // The root must be mtm and hold a table, since load reads the first table child
            // without a further null check.
            if (!document.getRootElement().getLocalName().equals("mtm") || document.getRootElement().getFirstChildElement("table") == null) {
                throw new IOException(url + ": not an .mtm file");
            }
        }
        return document;
    }

    /**
     * @param query unused: an .mtm file holds one table
     * @return the table, each column of the class of its type
     */
    public TableModel load(String query) throws IOException, SQLException {
        Element table = read().getRootElement().getFirstChildElement("table");
        Elements columns = table.getChildElements("column");
        final Vector<String> names = new Vector<>();
        final Class<?>[] classes = new Class<?>[columns.size()];
        for (int i = 0; i < columns.size(); i++) {
            names.add(columns.get(i).getAttributeValue("name"));
            // String.valueOf turns a missing type attribute into the text "null", which is not a
            // key, so the column is reported as having no type; Map.of's get would throw on a null
            // key instead.
            classes[i] = TYPES.get(String.valueOf(columns.get(i).getAttributeValue("type")));
            if (classes[i] == null) {
                throw new IOException(url + ": column " + names.get(i) + " has no type among " + TYPES.keySet());
            }
        }
        Vector<Vector<Object>> rows = new Vector<>();
        Elements rowElements = table.getChildElements("row");
        for (int r = 0; r < rowElements.size(); r++) {
            Elements cells = rowElements.get(r).getChildElements("v");
            // Every row must have exactly one v cell per column; e.g. a row with 2 cells under 3
            // columns is refused, with its 1-based number in the message.
            if (cells.size() != classes.length) {
                throw new IOException(url + ": row " + (r + 1) + " has " + cells.size() + " cells for " + classes.length + " columns");
            }
            Vector<Object> row = new Vector<>();
            for (int c = 0; c < classes.length; c++) {
                try {
                    // Cells are trimmed first, so a cell holding only spaces counts as empty and
                    // becomes null.
                    row.add(parse(cells.get(c).getValue().trim(), classes[c]));
                } catch (Exception e) {
                    // Any parse failure, such as "abc" in an integer column, is rethrown as an
                    // IOException naming the 1-based row and the column.
                    throw new IOException(url + ": row " + (r + 1) + ", column " + names.get(c) + ": " + e.getMessage(), e);
                }
            }
            rows.add(row);
        }
        return new DefaultTableModel(rows, names) {
            @Override
            public Class<?> getColumnClass(int columnIndex) {
                return classes[columnIndex];
            }
        };
    }

    private static Object parse(String text, Class<?> type) throws Exception {
        // Empty text is null for every type, text columns included.
        if (text.isEmpty()) {
            return null;
        } else if (type == Integer.class) {
            return Integer.valueOf(text);
        } else if (type == Double.class) {
            return Double.valueOf(text);
        } else if (type == Date.class) {
            // Dates are ISO yyyy-MM-dd, taken as midnight in the JVM's default time zone, so the
            // stored instant depends on that zone.
            return Date.from(LocalDate.parse(text).atStartOfDay(ZoneId.systemDefault()).toInstant());
        } else if (type == URL.class) {
            return new URL(text);
        }
        // Text columns, the only remaining type, keep the trimmed string.
        return text;
    }

    /**
     * @param model the application model, e.g. ApplicationModelFactory.TREEMAP_V2018
     * @return the settings element of that name as a document of its own, or null when the file has none
     */
    public Document getDocument(String model) throws IOException {
        Element settings = read().getRootElement().getFirstChildElement(model);
        // The copy has no parent, which a new XOM Document needs for its root, and it leaves the
        // cached tree untouched.
        return settings != null ? new Document(settings.copy()) : null;
    }
}
