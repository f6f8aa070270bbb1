/*
 * A single-method contract: an implementer gets the selected position, an intensity and a config
 * string, and applies them.
 */
package app.effects.adapter;

/**
 * Applies a filter config to the filter screen's view.
 */
public interface EffectRenderer {
    void applyFilterConfig(int position, int intensity, String config);
}
