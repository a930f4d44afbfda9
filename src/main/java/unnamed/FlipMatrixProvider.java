/*
 * Returns a new Matrix on each call that mirrors vertically by scaling y by -1.
 */
package unnamed;

import android.graphics.Matrix;

public final class FlipMatrixProvider implements MatrixProvider {
    @Override
    public final Matrix createFlipMatrix() {
        Matrix matrix = new Matrix();
        matrix.setScale(1.0f, -1.0f);
        return matrix;
    }
}
