package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPSpinner;
import com.daltevex.format.CPFormat;
import com.daltevex.properties.MutableProperty;
import com.vaadin.shared.ui.ValueChangeMode;
import com.vaadin.ui.TextField;

/**
 * Number spinner whose native widget is a Vaadin TextField. The text shows the bound property's
 * value through the format, and a valid text the user enters is written back to the property.
 */
public abstract class AbstractVaadinSpinner<E extends Number> extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPSpinner<com.vaadin.ui.Component, E> {

    /**
     * A plain text field serves as the native component and is created once with the object.
     */
    private final TextField nativeComponent = new TextField();
    private final PropertyBinding<E> binding = new PropertyBinding<>(this::show);
    private CPFormat<E> format;

    protected AbstractVaadinSpinner() {
        // Values are taken when the field loses focus, not on every key stroke.
        nativeComponent.setValueChangeMode(ValueChangeMode.BLUR);
    }

    /**
     * Converts a parsed number to the spinner's type.
     */
    protected abstract E toValue(Number number);

    /**
     * Binding a new property drops the links to the previous one, so the field edits one property
     * at a time.
     */
    @Override
    public void setProperty(MutableProperty<E> property) {
        binding.bind(property, () -> nativeComponent.addValueChangeListener(event -> {
            final E value = parse(event.getValue());
            // Text that does not parse is replaced by the property's value.
            if (value == null) {
                binding.show(property.getValue());
            } else {
                binding.write(value);
            }
        }));
    }

    /**
     * With a bound property the value goes to the property, which the field then shows.
     */
    @Override
    public void setValue(E value) {
        final MutableProperty<E> property = binding.getProperty();
        if (property != null) {
            property.setValue(value);
        } else {
            show(value);
        }
    }

    @Override
    public void setFormat(CPFormat<E> format) {
        this.format = format;
        if (binding.getProperty() != null) {
            binding.show(binding.getProperty().getValue());
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        nativeComponent.setEnabled(enabled);
    }

    @Override
    public void setMinimum(Comparable<E> minimum) {
    }

    @Override
    public void setMaximum(Comparable<E> maximum) {
    }

    private void show(E value) {
        nativeComponent.setValue(value == null ? "" : format != null ? format.format(value) : String.valueOf(value));
    }

    private E parse(String text) {
        try {
            return toValue(format != null ? format.parse(text) : Double.valueOf(text));
        } catch (CPFormat.ParsingException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public com.vaadin.ui.Component getNativeComponent() {
        return nativeComponent;
    }
}
