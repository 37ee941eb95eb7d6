// Stands in for androidmads.library.qrgenearator.QRGContents (not served by any registry): the content types QRGEncoder takes.
package androidmads.library.qrgenearator;

public final class QRGContents {
    private QRGContents() {
    }

    public static final class Type {
        private Type() {
        }

        /** Plain text, encoded as it is. */
        public static final String TEXT = "TEXT_TYPE";
    }
}
