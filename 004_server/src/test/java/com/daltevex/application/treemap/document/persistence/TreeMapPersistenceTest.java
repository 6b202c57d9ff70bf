/*
 * Checks that tree map settings are read back from an .mtm file onto a document, and that settings
 * naming a column, algorithm, aggregation or palette that is not there are refused with an
 * IOException. The open helper builds the document in the same steps as TreeMapUI.load, but with
 * the Swing factories, so these tests need no Vaadin UI.
 */
package com.daltevex.application.treemap.document.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.daltevex.application.ApplicationModelFactory;
import com.daltevex.application.treemap.document.TreeMapDocument;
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
import com.daltevex.treemap.SimpleTreeMapModel;
import com.daltevex.treemap.TreeMapSettings;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.List;

import nu.xom.Builder;

import org.junit.Test;

public class TreeMapPersistenceTest {

    /**
     * Opens the data set the way JSONResource does, with the given settings in place of the file's when not null.
     */
    public static TreeMapDocument open(URL url, String settings) throws Exception {
        DataSource dataSource = DataSourceFactory.getDataSource(url, "TreeMap");
        // The document is built over the whole table first; the persistence object then applies
        // the settings to it.
        TreeMapDocument document = new TreeMapDocument(url.getFile(), url.toExternalForm(), new TableModelDataFrame(dataSource.load(null)), null,
                SwingFactory.getInstance(), SwingColorMapFactory.getInstance(), SwingImageFactory.getInstance());
        XomElementFactory elementFactory = new XomElementFactory();
        TreeMapPersistence<Color, Font, File> persistence = new TreeMapPersistence<>(document, SwingFactory.getInstance(), SwingFactory.getInstance(),
                AggregationFactory.getInstance(), SwingPaletteFactory.getInstance(), SwingFormatFactory.getInstance(), AlgorithmFactory.getInstance(), elementFactory,
                new DefaultColorMapState<>(SwingFactory.getInstance(), SwingPaletteFactory.getInstance(), elementFactory));
        // Given settings replace the file's entirely; with null the file's treemap element is
        // read, so the file must have one.
        persistence.load(new XomElement(settings != null ? new Builder().build(new StringReader(settings)).getRootElement()
                : dataSource.getDocument(ApplicationModelFactory.TREEMAP_V2018).getRootElement()));
        return document;
    }

    @Test
    public void readsTheSettingsBackFromAFile() throws Exception {
        SimpleTreeMapModel<Integer, String, Color, Font> model = open(getClass().getResource("/samples/World.mtm"), null).getModel();
        TreeMapSettings<String> settings = model.getSettings();
        assertEquals(List.of("Continent"), settings.getGroupingColumns());
        assertEquals("Population (millions)", settings.getSizeColumn());
        assertEquals("GDP per capita (USD)", settings.getColorColumn());
        assertEquals("Country", settings.getLabelColumn());
        // The settings must hold the very instances the factories return for these names, not
        // merely equal ones.
        assertSame(AlgorithmFactory.getInstance().getAlgorithm("Squarified"), settings.getAlgorithm());
        assertSame(AggregationFactory.getInstance().getAggregation("Sum"), settings.getAggregation("Population (millions)"));
        // The palette is found by its entry name in the Swing palette list, and the color map of
        // the color column must use it.
        assertSame(SwingPaletteFactory.getInstance().getEntries().stream().filter(entry -> entry.getName().equals("Red-Yellow-Green")).findFirst().get().getPalette(),
                model.getColorMapping().getCurrentColorMap("GDP per capita (USD)").getPalette());
        // Starts from the first continent so the variable is never null, then the loop replaces it
        // by the one labelled Oceania.
        SimpleTreeMapModel.Node<Integer> oceania = model.getChildren(model.getRoot()).iterator().next();
        for (SimpleTreeMapModel.Node<Integer> continent : model.getChildren(model.getRoot())) {
            oceania = "Oceania".equals(model.getLabel(continent)) ? continent : oceania;
        }
        // Oceania's value is the Sum aggregation of its rows' populations, 26.6 + 5.2 = 31.8,
        // compared within 1e-9 since the doubles may round.
        assertEquals(26.6 + 5.2, ((Number) model.getValueAt(oceania, "Population (millions)")).doubleValue(), 1e-9);
    }

    @Test
    public void refusesSettingsNamingWhatIsNotThere() throws Exception {
        URL url = getClass().getResource("/samples/Sales.mtm");
        // Each string names, in turn, a size column, a grouping column, an algorithm, an
        // aggregation and a palette that the Sales sample or the factories do not have.
        String[] broken = {"<treemap size='Price'/>", "<treemap><group column='Region'/></treemap>", "<treemap algorithm='Spiral'/>",
                "<treemap><aggregation column='Units' name='Median'/></treemap>", "<treemap><colormap palette='Rainbow'/></treemap>"};
        for (String settings : broken) {
            try {
                open(url, settings);
                // AssertionError is not an IOException, so it escapes the catch and fails the test
                // when a broken setting is accepted; any other exception type fails it too.
                throw new AssertionError("read " + settings);
            } catch (IOException e) {
                // expected
            }
        }
    }
}
