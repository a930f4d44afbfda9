package unnamed;

import android.graphics.Matrix;

/**
 * Gives the matrix that flips an image; FlipMatrixProvider gives the vertical flip.
 */
public interface MatrixProvider {
    Matrix createFlipMatrix();
}
