package com.daltevex.treemap;

/**
 * The ways a group's value is made from its children's values.
 */
public class AggregationFactory {

    private static final AggregationFactory INSTANCE = new AggregationFactory();

    /**
     * Sums the numbers among the values; other values and nulls are skipped.
     */
    public static final Aggregation SUM = new Aggregation() {
        @Override
        public String getName() {
            return "Sum";
        }

        @Override
        public Object aggregate(Iterable<?> values) {
            double sum = 0;
            for (Object value : values) {
                if (value instanceof Number) {
                    sum += ((Number) value).doubleValue();
                }
            }
            return sum;
        }
    };

    public static AggregationFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The aggregation of that name, or null.
     */
    public Aggregation getAggregation(String name) {
        return SUM.getName().equals(name) ? SUM : null;
    }

    public Aggregation getDefaultAggregation() {
        return SUM;
    }

    public interface Aggregation {

        String getName();

        Object aggregate(Iterable<?> values);
    }
}
