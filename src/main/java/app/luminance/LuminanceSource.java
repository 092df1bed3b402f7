/*
 * Holds an image's width and height and declares factories for the region filters that subclasses
 * build from them. Pixel access and rotation fail unless a subclass overrides them. toString draws
 * the pixels as text only for sources made with the sized constructor, which sets mode to 1; that
 * path reads every row through getRow.
 */
package app.luminance;

public abstract class LuminanceSource {
    // 1 when created with a size, which enables the pixel dump in toString().
    public final int mode;
    /**
     * Public and mutable; FilteredSource reads width and height as filter parameters.
     */
    public int width;
    public int height;

    public LuminanceSource() {
        this.mode = 0;
    }

    // Subclasses without pixel data inherit these.
    public byte[] getRow(int i, byte[] aByte) {
        throw new AbstractMethodError();
    }

    public byte[] getMatrix() {
        throw new AbstractMethodError();
    }

    public abstract RegionFilter createBinarizer();

    public abstract RegionFilter createHybridBinarizer();

    /**
     * @return true if this implementation supports
     * {@link #rotateCounterClockwise()}
     */
    public boolean isRotateSupported() {
        return false;
    }

    /**
     * Returns a new object with rotated image data by 90 degrees
     * counterclockwise.
     * Only callable if {@link #isRotateSupported()} is true.
     */
    public LuminanceSource rotateCounterClockwise() {
        throw new UnsupportedOperationException("This luminance source does not support rotation by 90 degrees.");
    }

    @Override
    public final String toString() {
        switch(this.mode) {
            default:
                return super.toString();
            case 1: {
                int width = this.width;
                byte[] varByteArray = new byte[width];
                // Each row takes width characters plus a newline, so (1 + width) * height is the
                // exact final length.
                StringBuilder stringBuilder = new StringBuilder(((1 + width) * this.height));
                for(int y = 0; y < this.height; ++y) {
                    // The returned array becomes the buffer for the next row, whichever array
                    // getRow hands back.
                    varByteArray = this.getRow(y, varByteArray);
                    for(int x = 0; x < this.width; ++x) {
                        // Masking gives the unsigned value 0 to 255, mapped in four bands of 64
                        // from '#' for the darkest to ' ' for the brightest; for example, byte -1
                        // is 255 and prints ' ', while 80 prints '+'.
                        int byteValue = varByteArray[x] & 0xff;
                        char varChar;
                        if(byteValue < 64) {
                            varChar = '#';
                        } else if(byteValue < 128) {
                            varChar = '+';
                        } else if(byteValue < 192) {
                            varChar = '.';
                        } else {
                            varChar = ' ';
                        }
                        stringBuilder.append(varChar);
                    }
                    stringBuilder.append('\n');
                }

                String varString = stringBuilder.toString();
                return varString;
            }
        }
    }

    public LuminanceSource(int width, int height) {
        this.mode = 1;
        this.width = width;
        this.height = height;
    }
}
