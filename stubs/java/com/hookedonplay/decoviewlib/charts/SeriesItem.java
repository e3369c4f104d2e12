// Stand-in for DecoView (not served): only the members this app calls.
package com.hookedonplay.decoviewlib.charts;

/** One arc of a DecoView: colour, value range, current value, line width and cap style. */
public class SeriesItem {
    private final int color;
    private final float minValue, maxValue, initialValue, lineWidth;
    private final boolean capRounded;

    private SeriesItem(Builder b) {
        color = b.color;
        minValue = b.minValue;
        maxValue = b.maxValue;
        initialValue = b.initialValue;
        lineWidth = b.lineWidth;
        capRounded = b.capRounded;
    }

    public int getColor() { return color; }
    public float getMinValue() { return minValue; }
    public float getMaxValue() { return maxValue; }
    public float getInitialValue() { return initialValue; }
    public float getLineWidth() { return lineWidth; }
    public boolean getRoundCap() { return capRounded; }

    public static class Builder {
        private final int color;
        private float minValue = 0f, maxValue = 100f, initialValue = 0f, lineWidth = 30f;
        private boolean capRounded = true;

        public Builder(int color) {
            this.color = color;
        }

        public Builder setRange(float minValue, float maxValue, float initialValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.initialValue = initialValue;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        /** For Kotlin callers passing Anko's dip(..) (an Int) directly. */
        public Builder setLineWidth(int lineWidth) {
            return setLineWidth((float) lineWidth);
        }

        public Builder setCapRounded(boolean capRounded) {
            this.capRounded = capRounded;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
