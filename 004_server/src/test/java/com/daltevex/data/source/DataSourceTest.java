/*
 * Checks reading of an mtm XML file through a DataSource. The table section becomes a TableModel
 * with typed columns, the treemap section comes back as a document, and malformed content must
 * raise an IOException whose message names the file. Each test writes its content to a temporary
 * file first.
 */
package com.daltevex.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.daltevex.application.ApplicationModelFactory;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Date;

import javax.swing.table.TableModel;

import org.junit.Test;

public class DataSourceTest {

    /**
     * Each call writes to a fresh temporary file that is deleted when the JVM exits, then gets the
     * source from that file's URL with the "TreeMap" type.
     */
    private static DataSource write(String content) throws IOException {
        File file = File.createTempFile("test", ".mtm");
        file.deleteOnExit();
        Files.writeString(file.toPath(), content);
        return DataSourceFactory.getDataSource(file.toURI().toURL(), "TreeMap");
    }

    /**
     * Five columns in a fixed order (text, integer, decimal, date, url), so each row needs five v
     * cells in the same order.
     */
    private static String table(String rows) {
        return "<mtm><table><column name='Name' type='text'/><column name='Count' type='integer'/><column name='Share' type='decimal'/>"
                + "<column name='Day' type='date'/><column name='Link' type='url'/>" + rows + "</table></mtm>";
    }

    @Test
    public void readsTypedColumnsAndEmptyCellsAsNull() throws Exception {
        DataSource source = write(table("<row><v>A</v><v>3</v><v>0.5</v><v>2024-01-15</v><v>https://example.org/a</v></row>"
                + "<row><v>B</v><v/><v/><v/><v/></row>"));
        TableModel table = source.load(null);
        assertEquals(2, table.getRowCount());
        assertEquals("Count", table.getColumnName(1));
        assertEquals(URL.class, table.getColumnClass(4));
        assertEquals(Date.class, table.getColumnClass(3));
        assertEquals(3, table.getValueAt(0, 1));
        assertEquals(0.5, table.getValueAt(0, 2));
        assertEquals(new URL("https://example.org/a"), table.getValueAt(0, 4));
        assertNull(table.getValueAt(1, 1));
        // This content has no treemap element, so no settings document is expected.
        assertNull(source.getDocument(ApplicationModelFactory.TREEMAP_V2018));
    }

    @Test
    public void givesTheSettingsAsADocument() throws Exception {
        DataSource source = write("<mtm><table/><treemap algorithm='Squarified'><group column='Name'/></treemap></mtm>");
        assertEquals("Squarified", source.getDocument(ApplicationModelFactory.TREEMAP_V2018).getRootElement().getAttributeValue("algorithm"));
        // An empty table element yields a model with zero columns.
        assertEquals(0, source.load(null).getColumnCount());
    }

    @Test
    public void refusesBrokenFiles() throws Exception {
        // The cases are XML that is not closed, a wrong root element, a row with one cell instead
        // of five, a non-numeric Count, a Day written as 15/01/2024, and an unknown column type.
        String[] broken = {"<mtm><table>", "<other/>", table("<row><v>A</v></row>"), table("<row><v>A</v><v>x</v><v/><v/><v/></row>"),
                table("<row><v>A</v><v/><v/><v>15/01/2024</v><v/></row>"), "<mtm><table><column name='A' type='money'/></table></mtm>"};
        for (String content : broken) {
            try {
                // fail throws an AssertionError rather than an IOException, so the catch below
                // does not swallow it when a load succeeds.
                write(content).load(null);
                fail("read " + content);
            } catch (IOException e) {
                // The ".mtm" suffix of the temporary file must appear in the message. The message
                // also serves as the assertion text.
                assertTrue(e.getMessage(), e.getMessage().contains(".mtm"));
            }
        }
    }
}
